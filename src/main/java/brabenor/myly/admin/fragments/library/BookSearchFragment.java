/*
 * Searches library items on the server by keyword and shows the results page by page in a
 * RecyclerView. Submitting a query resets the page and total, then calls searchBook. searchBook
 * posts the keyword with the employee, branch, session and database ids read once in onCreateView.
 * onWebResponse unpacks the compressed result into a SearchResponse, gives its list to the adapter
 * and shows a "shown/total" count. Scrolling near the end calls loadMoreData, which asks for the
 * next page; isLoading stops the scroll listener from starting another page while one is still
 * pending.
 */
package brabenor.myly.admin.fragments.library;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.CompressUtility;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.adapters.BookSearchAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.fragments.BaseFragment;
import brabenor.myly.admin.model.lib.Book;
import brabenor.myly.admin.model.lib.SearchResponse;
import brabenor.myly.admin.model.sync.SyncResponse;

import java.io.Reader;
import java.util.List;

import org.json.JSONObject;

public class BookSearchFragment extends BaseFragment implements WebRequestCallback {
    private BookSearchAdapter adapter;
    private SearchView searchView;
    private RecyclerView recyclerView;
    /**
     * The zero-based page sent as PageNumber. It is reset on submit, raised by loadMoreData and
     * lowered again by onWebError.
     */
    private int pageNo = 0;
    private String sessionId,databaseId,empId,branchId;
    private boolean isLoading;
    /**
     * resultCount holds the server's TotalRecords, with 0 meaning no total is known yet. With
     * visibleThreshold 2, the next page is requested once the last visible item is within 2 of the
     * end.
     */
    private int resultCount=0, totalItemCount, lastVisibleItem, visibleThreshold = 2;
    private TextView resultCountTextView;
    public static BaseFragment getInstance() {
        return new BookSearchFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PreferenceManager manager = PreferenceManager.getInstance(mActivity);
        databaseId = manager.getDatabaseId();
        empId = manager.getTeacherId() + "";
        branchId = manager.getBranchId();
        Cursor cursor = new DataBaseManager(mActivity).getSessionDetail(0);
        // With no session row, sessionId stays null, and JSONObject.put with a null value leaves
        // SelectedSessionMasterID out of the request.
        if (cursor.moveToFirst()) sessionId = cursor.getString(cursor.getColumnIndex("ID"));
        cursor.close();

        return inflater.inflate(R.layout.fragment_book_search, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        resultCountTextView = view.findViewById(R.id.book_search_count_tv);
        recyclerView = view.findViewById(R.id.book_search_recyclerview);
        searchView = view.findViewById(R.id.book_search_edittext);
        // Reaches the SearchView's inner text field by id to recolour its text and hint.
        AutoCompleteTextView autoCompleteTextView = searchView.findViewById(R.id.search_src_text);
        adapter = new BookSearchAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Keeps the search field expanded without focus, so the keyboard does not open on entry.
        searchView.setFocusable(false);
        searchView.setIconified(false);
        searchView.clearFocus();
        autoCompleteTextView.setTextColor(getResources().getColor(R.color.colorBlack));
        autoCompleteTextView.setHintTextColor(getResources().getColor(R.color.text_color_dark));
        autoCompleteTextView.setThreshold(0);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The count below subtracts one from getItemCount, so the adapter is treated as
                // holding one extra row beyond the books.
                adapter.showLoading(true);
                adapter.notifyDataSetChanged();
                searchView.setFocusable(false);
                searchView.setIconified(false);
                searchView.clearFocus();
                // Clearing the list and zeroing resultCount and pageNo makes the new query start
                // at page 0. loadMoreData then does not compare against the previous query's
                // total.
                adapter.clearList();
                resultCount = 0;
                pageNo = 0;
                searchBook(query);
                // Returning true tells SearchView the submit was handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                resultCountTextView.setVisibility(View.GONE);
                // Hides the old count as soon as the text is edited.
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This check runs on scroll-state changes, not on every scrolled pixel. With 10
                // items and item 8 the last visible, 10 <= 8 + 2 is true, so a page load starts.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    isLoading = true;
                    loadMoreData();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(getString(R.string.book_search));
        }
    }

    @Override
    public void onSyncComplete() {

    }

    void searchBook(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                Utility.showMessage(mActivity, "Enter minimum 1 characters to search.");
                return;
            }

            JSONObject obj = new JSONObject();
            obj.put("Keyword", str);
            obj.put("PageNumber", pageNo);
            obj.put("EmpID", empId);
            obj.put("BranchID", branchId);
            obj.put("SelectedSessionMasterID", sessionId);
            obj.put("DatabaseID", databaseId);
            // The fragment itself receives the reply through onWebResponse or onWebError.
            new RequestHandler().postAsync(getString(R.string.web_service_new) + "GetItemDetailsForIssue", obj, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public <T> void onWebResponse(T response, String responseCode, Bundle headers) {
        try {
            // A null or blank reply does nothing except reset isLoading at the end.
            if (response != null && response.toString().trim().length() > 0) {
                showProgress(false);
                Gson gson = new Gson();
                SyncResponse syncResult = gson.fromJson(response.toString(), SyncResponse.class);
                if (syncResult != null) {
                    if (syncResult.getStatus() == 1) {
                        // The payload is decompressed twice: once as a Reader for Gson and once as
                        // a String for the log.
                        Reader stream = CompressUtility.decompressAsReader(syncResult.getCompressedResult());
                        String json = CompressUtility.decompressAsString(syncResult.getCompressedResult());
                        Log.e("BookSearch",json);
                        SearchResponse searchResponse = gson.fromJson(stream, SearchResponse.class);
                        if (searchResponse != null) {

                            // The adapter and views change only on the main thread, since this
                            // callback may arrive on another thread.
                            mActivity.runOnUiThread(() -> {
                                adapter.showLoading(false);
                                adapter.notifyDataSetChanged();
                                resultCount = searchResponse.getTotalRecords();
                                List<Book> list=searchResponse.getList();

                                if(list==null || list.isEmpty()){
                                    Utility.showMessage(mActivity,"No matching items found");
                                }else {
                                    adapter.setBookList(searchResponse.getList());
                                    resultCountTextView.setVisibility(View.VISIBLE);
                                }
                                // Example: 20 books plus the extra row gives 21 - 1 = 20, so with
                                // TotalRecords 57 the text reads "20/57".
                                resultCountTextView.setText((adapter.getItemCount() - 1) + "/" + resultCount);
                            });
                        } else {
                            showSearchFailed();
                        }
                    } else {
                        showSearchFailed();
                    }
                } else {
                    showSearchFailed();
                }
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, BookSearchFragment.class.getSimpleName(), "onWebResponse");
            Crashlytics.logException(e);
            showSearchFailed();
        }
        // Reset after every outcome, exceptions included, so the scroll listener can start the
        // next page.
        isLoading = false;
    }

    @Override
    public void onWebError(String errorResponse) {
        try {
            mActivity.runOnUiThread(() -> {
                showProgress(false);
                Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
                adapter.showLoading(false);
                adapter.notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stepping back means the failed page is requested again on the next scroll; pageNo never
        // drops below 0.
        if (pageNo > 0) pageNo--;
        isLoading = false;
    }

    private void showSearchFailed() {
        mActivity.runOnUiThread(() -> {
            adapter.showLoading(false);
            adapter.notifyDataSetChanged();
            Utility.showMessage(mActivity, "Unable to load search results.");
        });
    }

    void loadMoreData() {
        // With no query there is nothing to page, so the flag set by the scroll listener is
        // released.
        if(TextUtils.isEmpty(searchView.getQuery())){
            isLoading = false;
            return;
        }
        // Before the first reply resultCount is 0, so this stop applies only once a total is
        // known. With 57 total and 57 books shown (58 items), 57 >= 57 stops paging.
        if (resultCount != 0) {
            if (adapter.getItemCount() - 1 >= resultCount) {
                isLoading = false;
                return;
            }
        }
        adapter.showLoading(true);
        adapter.notifyDataSetChanged();
        // pageNo is raised before the request; onWebError undoes the rise if the request fails.
        pageNo++;
        searchBook(searchView.getQuery().toString());
    }
}
