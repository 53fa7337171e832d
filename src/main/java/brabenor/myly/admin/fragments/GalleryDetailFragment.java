/*
 * Shows one gallery album and lets the user edit or delete it. The header date and poster come
 * from the Gallery passed in the arguments. Two cursor loaders read the album's images (id 0) and
 * its own row (id 1) from the local database into a three-column grid and the text fields.
 * onResume clears the image list, restarts both loaders and reads the current session dates, which
 * the delete button then checks against the album's creation date. Online deletion posts a request
 * and removes local rows only when the reply's Status is "1"; offline it updates the local rows
 * and closes the activity, while downloadImage saves one image file on a background thread.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.activities.OptionDetailActivity;
import brabenor.myly.admin.adapters.GalleryDetailAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.gallery.Gallery;
import brabenor.myly.admin.model.gallery.GalleryDetail;
import brabenor.myly.admin.view.WrapContentGridLayoutManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryDetailFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, WebRequestCallback, RecyclerClickListener {
    private TextView galleryCreatedDate, galleryPostedBy, galleryTitle, galleryDetail;
    private String galleryId;
    private ArrayList<GalleryDetail> galleryDetailArrayList;
    private RecyclerView recyclerView;
    private Gallery gallery;
    private GalleryDetailAdapter galleryDetailAdapter;
    private DataBaseManager dataBaseManager;
    private GridLayoutManager gridLayoutManager;
    private PreferenceManager preferenceManager;
    private Button editButton, deleteButton;
    private RelativeLayout cardBackground;
    /**
     * sessionId starts as "0" and the session dates as null, and they keep these values if
     * getSessionDetail finds no row, so a delete request then sends "0" as the session.
     */
    private String sessionId = "0", sessionStartDate = null, sessionEndDate = null, albumName, createDate;
    /**
     * Starts true so deletion is allowed when the session dates or the creation date are unknown
     * and checkSessionRage never sets it.
     */
    private boolean isInSessionRange = true;
    /**
     * isDraft, isEdit and createDate come from the album row (loader 1); imageCount is the row
     * count of the image cursor (loader 0).
     */
    private int isDraft, isEdit,imageCount;

    /**
     * onViewCreated reads the album back from the "gallery" argument, so the fragment must be
     * built through this method or with that same key.
     */
    public static GalleryDetailFragment getInstance(Gallery gallery) {
        GalleryDetailFragment galleryDetailFragment = new GalleryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gallery", gallery);
        galleryDetailFragment.setArguments(bundle);
        return galleryDetailFragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The "Album" title is set only when the host layout has detail_toolbar; the options menu
        // is enabled either way by the call after this block.
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {
                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle("Album");
                setHasOptionsMenu(true);
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Id 0 yields the album's image rows, any other id the album row itself; onLoadFinished
        // branches on the same ids.
        if (id == 0) {
            return dataBaseManager.getGalleryDetail(galleryId);
        } else {
            return dataBaseManager.getGallery(galleryId);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // Runs after either loader, so the title is rewritten each time and shows the most recent
        // values from both, e.g. albumName "Trip" with 5 image rows gives "Trip (5)".
        if (loader.getId() == 0) {
            if (cursor != null) {
                imageCount=cursor.getCount();
                fillGalleryDetailData(cursor);
            }
        } else {
            // Only the first row of the album cursor is used.
            if (cursor != null && cursor.moveToFirst()) {
                albumName=cursor.getString(cursor.getColumnIndex("AlbumName"));
                galleryDetail.setText(cursor.getString(cursor.getColumnIndex("GalleryDescription")));
                isDraft = cursor.getInt(cursor.getColumnIndex("IsDraft"));
                isEdit = cursor.getInt(cursor.getColumnIndex("IsEdited"));
                createDate = cursor.getString(cursor.getColumnIndex("CreatedOn"));
            }
        }
        galleryTitle.setText(albumName+" ("+imageCount+")");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a positive "galleryId" extra replaces the current id; a missing extra reads as 0
        // and leaves galleryId unchanged. The request code is not checked, so any OK result is
        // handled this way.
        if (resultCode == Activity.RESULT_OK) {

            int id = data.getIntExtra("galleryId", 0);

            if (id > 0) {
                galleryId = "" + id;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onSyncComplete() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here, before onViewCreated, because the adapter built there needs the list, and
        // the loaders need the database manager.
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        galleryDetailArrayList = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_gallery_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header date, poster and the starting galleryId come from the argument object, not
        // from the database.
        gallery = (Gallery) getArguments().getSerializable("gallery");
        galleryTitle = (TextView) view.findViewById(R.id.text_gallery_title);
        galleryCreatedDate = (TextView) view.findViewById(R.id.text_gallery_created_on);
        galleryPostedBy = (TextView) view.findViewById(R.id.gallery_posted_by_textView);
        galleryDetail = (TextView) view.findViewById(R.id.text_gallery_details);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        editButton = (Button) view.findViewById(R.id.btn_editgallery);
        deleteButton = (Button) view.findViewById(R.id.btn_delete_gallery);
        cardBackground = (RelativeLayout) view.findViewById(R.id.gallery_detail_card_bg);
        galleryDetail.setTextIsSelectable(true);
        galleryCreatedDate.setText(DateFormatter.getDateForWall("dd-MMM-yyyy hh:mm a", gallery.getCreatedOn()));
        galleryPostedBy.setText(gallery.getPostedby());
        galleryId = gallery.getGallaryID();

        // Three images per grid row.
        gridLayoutManager = new WrapContentGridLayoutManager(mActivity, 3);
        galleryDetailAdapter = new GalleryDetailAdapter(mActivity, galleryDetailArrayList, this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(galleryDetailAdapter);

        // onResume restarts both loaders right after these calls; the clear there keeps
        // redelivered rows from being added twice.
        getLoaderManager().initLoader(0, null, this);
        getLoaderManager().initLoader(1, null, this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // The cast requires the card layout's background to be a GradientDrawable; its border is
        // set to 1 dp converted to pixels.
        GradientDrawable gradientDrawable = (GradientDrawable) cardBackground.getBackground();
        gradientDrawable.setStroke((int) Utility.getDpToPx(1, mActivity.getResources()), getResources().getColor(R.color.card_bg_gallery));

        // A block flag of 1 hides both buttons, so neither the delete nor the edit path in onClick
        // can be reached.
        if (gallery.getGallery_IsBlock() == 1) {
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            Utility.showToast(mActivity,getString(R.string.gallery_block));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // fillGalleryDetailData only appends, so without this clear each resume, e.g. after
        // returning from the edit screen, would show every image again.
        galleryDetailArrayList.clear();
        galleryDetailAdapter.notifyDataSetChanged();
        getLoaderManager().restartLoader(1, null, this);
        getLoaderManager().restartLoader(0, null, this);
        // Read synchronously here so the session dates are present before the delete button is
        // pressed.
        getSessionDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, including the home/up arrow, acts as back.
        mActivity.onBackPressed();
        return true;
    }


    /**
     * Only the first row is read; with no row or a null cursor the earlier values stay in place.
     */
    private void getSessionDetail() {
        Cursor cursor = dataBaseManager.getSessionDetail(0);
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                sessionStartDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                sessionEndDate = cursor.getString(cursor.getColumnIndex("EndDate"));
                sessionId = cursor.getString(cursor.getColumnIndex("ID"));
            }
            cursor.close();
        }
    }

    /**
     * Does nothing unless both session dates are non-null, and keeps the previous isInSessionRange
     * when createDate is null.
     */
    private void checkSessionRage() {
        if (sessionStartDate != null)
            if (sessionEndDate != null) {

                // Replaces the "T" between date and time with a space so the text matches
                // "yyyy-MM-dd HH:mm:ss". The fields themselves are overwritten, so onClick later
                // formats the spaced form.
                sessionStartDate = sessionStartDate.replace("T", " ");
                sessionEndDate = sessionEndDate.replace("T", " ");

                if (createDate != null) {
                    isInSessionRange = DateFormatter.checkDateRange(createDate,
                            sessionStartDate, sessionEndDate, "dd-MMM-yyyy hh:mm a", "yyyy-MM-dd HH:mm:ss");
                }
            }
    }


    /**
     * Adds one GalleryDetail per row and marks each as uploaded. An empty cursor adds nothing. The
     * insert notice starting at 0 matches the adapter only because the list was emptied in
     * onResume.
     */
    private void fillGalleryDetailData(Cursor cursor) {
        if (cursor.moveToFirst()) {

            do {
                GalleryDetail galleryDetail = new GalleryDetail();
                galleryDetail.setGallaryDetailID(cursor.getInt(cursor.getColumnIndex("GallaryDetailID")));
                galleryDetail.setGallaryDetail_GalleryID(cursor.getInt(cursor.getColumnIndex("GallaryDetail_GalleryID")));
                galleryDetail.setGallaryImage(cursor.getString(cursor.getColumnIndex("GallaryImage")));
                galleryDetail.setGallaryImageOffLine(cursor.getString(cursor.getColumnIndex("GallaryImageOffLine")));
                galleryDetail.setGallaryOriginalImageOffline(cursor.getString(cursor.getColumnIndex("GallaryOriginalImageOffline")));
                galleryDetail.setGallaryOriginalImage(cursor.getString(cursor.getColumnIndex("GallaryOriginalImage")));
                galleryDetail.setIsActive(cursor.getString(cursor.getColumnIndex("IsActive")));
                galleryDetail.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                galleryDetail.setFile_name(cursor.getString(cursor.getColumnIndex("file_name")));
                galleryDetail.setFile(cursor.getString(cursor.getColumnIndex("file")));
                galleryDetail.setUploaded(true);
                galleryDetailArrayList.add(galleryDetail);
            } while (cursor.moveToNext());
        }
        galleryDetailAdapter.notifyItemRangeInserted(0, galleryDetailArrayList.size());
    }

    @Override
    public void onClick(View view) {

        // Online deletion checks the session range and asks for confirmation first; offline
        // deletion skips both and acts immediately.
        if (view.getId() == R.id.btn_delete_gallery) {

            if (Utility.isNetConnected(mActivity)) {
                checkSessionRage();
                if (!isInSessionRange) {
                    // Converts the session bounds to short "dd-MMM-yy" text for the out-of-session
                    // message; the input already has the "T" replaced by checkSessionRage.
                    String startDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                    String endDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                    Utility.showMessage(mActivity, getString(R.string.error_session_out, startDate, endDate));
                } else {
                    Utility.showMessage(mActivity, "Yes", "No", "Are you sure you want to delete this Album?", new DialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            sendDeleteRequest();
                        }
                    });
                }
            } else {
                // Offline path: calls three local update methods for this gallery, the class one
                // with 0, then shows a toast and closes the activity. No web request is sent here.
                dataBaseManager.updateGallery(galleryId);
                dataBaseManager.updateGalleryDetail(galleryId);
                dataBaseManager.updateGalleryClass(galleryId, 0);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showToast(mActivity, "Successfully Deleted !!");
                    }
                });
                mActivity.finish();
            }
        } else if (view.getId() == R.id.btn_editgallery) {

            // Passes the loaded image list and album fields to the edit screen. Request code 1
            // routes its result to onActivityResult, which may replace galleryId before onResume
            // reloads.
            Intent intent = new Intent(mActivity, OptionDetailActivity.class);
            intent.putExtra("OptionType", "EditGallery");
            intent.putExtra("GalleryDetail", galleryDetailArrayList);
            intent.putExtra("GalleryTitle", albumName);
            intent.putExtra("GalleryId", galleryId);
            intent.putExtra("createDate", createDate);
            intent.putExtra("isDraft", isDraft);
            intent.putExtra("IsEdited", isEdit);
            intent.putExtra("GalleryDescription", galleryDetail.getText().toString());
            startActivityForResult(intent, 1);
        }

    }
    /**
     * Builds the body from galleryId, the session id read in getSessionDetail and the stored
     * database id. A JSONException is only printed, so the request is still sent. The reply
     * arrives in onWebResponse or onWebError on this fragment.
     */
    public void sendDeleteRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GalleryID", galleryId);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showProgress(true);
        RequestHandler requestHandler = new RequestHandler();
        requestHandler.postAsync(mActivity.getResources().getString(R.string.web_service_new) + "PostTeacherDeleteAlbum", jsonObject, this);

    }
    @Override
    public <T> void onWebResponse(T response, String apiMethod, Bundle outState) {
        showProgress(false);
        if (response != null) {
            String result = response.toString();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.getString("Message");
                String status = jsonObject.getString("Status");

                Log.e("Status and message", status + " " + message);

                if (status.equalsIgnoreCase("1")) {

                    dataBaseManager.deleteGallery(galleryId);
                    dataBaseManager.deleteGalleryDetail(galleryId);
                    dataBaseManager.deleteGalleryClass(galleryId);

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utility.showToast(mActivity, getString(R.string.ablum_deleted_successfully));
                        }
                    });

                    mActivity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWebError(String error) {
        // Both the progress change and the toast are posted to the UI thread, so this works
        // whichever thread RequestHandler calls back on.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showToast(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }


    /**
     * Saves the full-size image into the public Downloads directory under the AppFolder string.
     * The file name is the text after the last "/" of the image URL, e.g. "img/a.jpg" gives
     * "a.jpg"; a URL with no "/" yields the whole string.
     */
    public void downloadImage(GalleryDetail galleryDetail) {
        Log.e("downloadImage ", galleryDetail.getGallaryImage() + "");
        final String destFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
        // The context, database manager and id are captured in final locals because the callback
        // runs later on the download thread.
        final DataBaseManager dataBaseManager = new DataBaseManager(getContext());
        final Context context = getContext();
        final String detailId = galleryDetail.getGallaryDetailID() + "";
        String fileUrl = galleryDetail.getGallaryImage();
        final String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());

        // The database update and the scan request run on the download thread once the file is in
        // place.
        downloadImage(destFilePath, fileUrl, fileName, new Runnable() {
            @Override
            public void run() {
                dataBaseManager.updateGalleryDetail(detailId, destFilePath + fileName, fileName);

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(destFilePath + fileName));
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            }
        });
    }

    /**
     * Overload without a completion callback.
     */
    private void downloadImage(final String destFilePath, final String fileUrl, final String fileName) {
        downloadImage(destFilePath, fileUrl, fileName, null);
    }

    /**
     * Creates the folder on the calling thread, then starts a new thread per call. If the target
     * file already exists, nothing is downloaded but onSaved still runs. Otherwise onSaved runs
     * only after a full save.
     */
    private void downloadImage(final String destFilePath, final String fileUrl, final String fileName, final Runnable onSaved) {
        createFolder();

        Thread downloadThread = new Thread() {
            @Override
            public void run() {

                File file = new File(destFilePath + fileName);
                if (!file.exists()) {
                    URLConnection urlConnection = null;
                    InputStream is = null;
                    OutputStream os = null;
                    boolean saved = false;
                    try {

                        URL url = new URL(fileUrl);
                        // rebuild through URI so characters such as spaces in the path get escaped
                        URL uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef()).toURL();

                        // Bytes are read from a separate stream opened by openStream;
                        // urlConnection is held so the finally block can disconnect it when it is
                        // HTTP.
                        urlConnection = uri.openConnection();
                        urlConnection.connect();

                        is = new BufferedInputStream(uri.openStream());

                        os = new FileOutputStream(destFilePath + fileName);
                        // Copies in 1024-byte chunks; count is how many bytes of the buffer are
                        // valid, and -1 marks end of stream.
                        byte data[] = new byte[1024];
                        int count;
                        while ((count = is.read(data)) != -1) {
                            os.write(data, 0, count);
                        }

                        os.flush();
                        os.close();
                        // saved becomes true only after the output was flushed and closed, so any
                        // exception before this point leaves it false.
                        saved = true;
                        is.close();

                    } catch (MalformedURLException | URISyntaxException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing again after a successful close does no harm; these calls matter
                        // when an exception skipped the earlier closes.
                        try { if (os != null) os.close(); } catch (IOException ignored) { }
                        try { if (is != null) is.close(); } catch (IOException ignored) { }
                        if (urlConnection instanceof HttpURLConnection) {
                            ((HttpURLConnection) urlConnection).disconnect();
                        }
                        // Removes a partly written file so the exists check above does not treat
                        // it as finished on the next call.
                        if (!saved) {
                            file.delete();
                        }
                    }
                    if (saved && onSaved != null) {
                        onSaved.run();
                    }
                } else if (onSaved != null) {
                    onSaved.run();
                }
            }
        };
        downloadThread.start();
    }

    /**
     * Builds the AppFolder path with "Advertisement/" appended and creates any missing
     * directories; the result of mkdirs is ignored.
     */
    private void createFolder() {
        String destFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder) + "Advertisement/";
        File file = new File(destFilePath);

        if (!file.exists())
            file.mkdirs();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only taps on the thumbnail view open the slider; the tapped position is passed along
        // with the whole list.
        if (view.getId() == R.id.galleryDetailThumbImageView) {
            Intent intent = new Intent(mActivity, OptionDetailActivity.class);
            intent.putExtra("OptionType", "sliderImageGallery");
            intent.putExtra("galleryDetail", galleryDetailArrayList);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int position, WallPost wallPost) {

    }

}
