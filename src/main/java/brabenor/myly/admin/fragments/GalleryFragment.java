/*
 * Shows a gallery album list for one chosen class, or for all classes, and opens an album's detail
 * screen when it is tapped. onSyncComplete fills the class spinner from the database, reads
 * whether the branch has gallery access, and either shows the list or an access message. When
 * access is granted, loader 0 is restarted. onCreateLoader builds its query from selectedClassId,
 * and onLoadFinished refills galleryArrayList, the same list object the GalleryAdapter was given,
 * so only change notifications are needed. Spinner selection updates selectedClassId and restarts
 * the same loader.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.activities.OptionDetailActivity;
import brabenor.myly.admin.adapters.GalleryAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.gallery.Gallery;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class GalleryFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener, RecyclerClickListener {

    private LinearLayoutManager linearLayoutManager;
    private ArrayList<Gallery> galleryArrayList;
    /**
     * Spinner data; index 0 is the synthetic "All Classes" entry whenever the class cursor has at
     * least one row.
     */
    private ArrayList<brabenor.myly.admin.model.Class> classArrayList;
    private RecyclerView recyclerView;
    private GalleryAdapter galleryAdapter;
    private DataBaseManager dataBaseManager;
    private Spinner spinnerClass;
    private TextView accessTextView;
    /**
     * Class filter for the loader; stays 0 until the spinner reports a selection.
     */
    private int selectedClassId = 0;
    private View cardView;
    /**
     * Result of the branch-association check in onSyncComplete; onResume reuses it rather than
     * querying again.
     */
    private boolean isVisible = false;

    public static GalleryFragment getInstance() {
        return new GalleryFragment();
    }

    public GalleryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here rather than in onViewCreated because onSyncComplete and the loader
        // callbacks all depend on it.
        dataBaseManager = new DataBaseManager(mActivity);
        galleryArrayList = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        classArrayList = new ArrayList<>();
        spinnerClass = view.findViewById(R.id.select_class_spinner_gallery_fragment);
        recyclerView = view.findViewById(R.id.fragment_gallery_recycler_view);
        accessTextView = view.findViewById(R.id.gallery_access_textview);
        cardView = view.findViewById(R.id.card_view);
        // The adapter holds this list instance, so galleryArrayList must be cleared and refilled,
        // never reassigned.
        galleryAdapter = new GalleryAdapter(mActivity, galleryArrayList, this);
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(galleryAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        spinnerClass.setOnItemSelectedListener(this);
        // On finger-up with no classes loaded, a message is shown and true consumes the event so
        // the dropdown does not open.
        spinnerClass.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (classArrayList.isEmpty()) {
                    Utility.showMessage(mActivity, getString(R.string.no_classes));
                    return true;
                }
            }
            return false;
        });
        // Runs the first class load and access check immediately, before any sync has happened.
        onSyncComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the last known access state and reloads the albums, so returning to the
        // screen shows fresh data without a new access query.
        if (isVisible) {
            cardView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
            getLoaderManager().restartLoader(0, null, this);
        } else {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // ArrayAdapter reports each row's id as its position, so id indexes classArrayList
        // directly; position 0 gives -1 for "All Classes".
        selectedClassId = classArrayList.get((int) id).getClassId();
        Log.e("GalleryFrag", "onItemSelected*********  started");
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Rebuilds classArrayList from the class cursor, adding the "All Classes" entry first, then
     * one entry per row from Class_ID and ClassSectionName. An empty or null cursor leaves the
     * list empty, which the touch listener relies on. The cursor is closed whenever it is
     * non-null.
     */
    private void getClassList() {
        classArrayList.clear();
        brabenor.myly.admin.model.Class classModel;
        Log.e("GalleryFrag", "getClassList*********  started");
        Cursor classCursor = dataBaseManager.getClasses(false);
        if (classCursor != null) {
            if (classCursor.moveToFirst()) {

                //	Add All Classes for show Gallery of all classes
                classModel = new brabenor.myly.admin.model.Class();
                classModel.setClassId(-1);
                classModel.setClassName("All Classes");
                classArrayList.add(classModel);

                do {
                    classModel = new brabenor.myly.admin.model.Class();
                    classModel.setClassId(classCursor.getInt(classCursor.getColumnIndex("Class_ID")));
                    classModel.setClassName(classCursor.getString(classCursor.getColumnIndex("ClassSectionName")));
                    classArrayList.add(classModel);
                } while (classCursor.moveToNext());
            }
            classCursor.close();
        }
        Log.e("GalleryFrag", "getClassList*********  finish");
    }

    @Override
    public void onSyncComplete() {
        getClassList();
        // A new adapter is bound each time so the spinner shows the list just rebuilt by
        // getClassList.
        ArrayAdapter<brabenor.myly.admin.model.Class> classArrayAdapter = new ArrayAdapter<>(mActivity, R.layout.simple_spinner_item, classArrayList);
        classArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerClass.setAdapter(classArrayAdapter);
        spinnerClass.setSelection(0);

        // The string key passed here selects which branch feature is checked; false hides the list
        // and shows the access text instead.
        isVisible = dataBaseManager.getBranchAssociation("Gallary");
        if (isVisible) {
            cardView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
            getLoaderManager().restartLoader(0, null, this);
        } else {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The id is passed as text, along with a flag that is true only for a real class. For
        // example, "All Classes" gives ("-1", false), the initial state gives ("0", false), and
        // class 12 gives ("12", true).
        return dataBaseManager.getGallery("" + selectedClassId, selectedClassId > 0);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Log.e("GalleryFrag", "onLoadFinished*********  finished");
        // The old size is captured before clearing so the removal notice covers every old row. For
        // example, 5 old albums give notifyItemRangeRemoved(0, 5) before the new rows are
        // inserted.
        int size = galleryArrayList.size();
        galleryArrayList.clear();
        galleryAdapter.notifyItemRangeRemoved(0, size);
        if (cursor != null) {
            fillGalleryData(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Maps each cursor row to a Gallery by column name, appends it to the shared list, then
     * announces every row as inserted from index 0. This assumes the list was emptied just before,
     * as onLoadFinished does. An empty cursor still sends an insert notice, with a count of 0.
     */
    public void fillGalleryData(Cursor galleryCursor) {
        if (galleryCursor.moveToFirst()) {
            do {
                Gallery gallery = new Gallery();
                gallery.setGallaryID(galleryCursor.getString(galleryCursor
                        .getColumnIndex("GallaryID")));
                gallery.setAlbumName(galleryCursor.getString(galleryCursor
                        .getColumnIndex("AlbumName")));
                gallery.setGallaryImage(galleryCursor.getString(galleryCursor
                        .getColumnIndex("GallaryImage")));
                gallery.setSchoolName(galleryCursor.getString(galleryCursor
                        .getColumnIndex("SchoolName")));
                gallery.setImagesCount(galleryCursor.getInt(galleryCursor
                        .getColumnIndex("ImagesCount")));
                gallery.setCreatedOn(galleryCursor.getString(galleryCursor
                        .getColumnIndex("CreatedOn")));
                gallery.setGalleryDescription(galleryCursor.getString(galleryCursor
                        .getColumnIndex("GalleryDescription")));
                gallery.setPostedby(galleryCursor.getString(galleryCursor
                        .getColumnIndex("Postedby")));
                gallery.setClass_ID(galleryCursor.getInt(galleryCursor
                        .getColumnIndex("Class_ID")));
                gallery.setIsAlbumName(galleryCursor.getString(galleryCursor
                        .getColumnIndex("isAlbumName")));
                gallery.setGalleryIsActive(galleryCursor.getString(galleryCursor
                        .getColumnIndex("GalleryIsActive")));
                gallery.setGallaryImageOffLine(galleryCursor.getString(galleryCursor
                        .getColumnIndex("GallaryImageOffLine")));
                gallery.setIsDraft(galleryCursor.getInt(galleryCursor
                        .getColumnIndex("IsDraft")));
                gallery.setIsDeleted(galleryCursor.getInt(galleryCursor
                        .getColumnIndex("IsDeleted")));
                gallery.setIsEdited(galleryCursor.getInt(galleryCursor
                        .getColumnIndex("IsEdited")));
                gallery.setGallery_IsBlock(galleryCursor.getInt(galleryCursor
                        .getColumnIndex("Gallery_IsBlock")));
                galleryArrayList.add(gallery);
            } while (galleryCursor.moveToNext());

        }
        Log.e("onSyncComplete", "" + "galleryArrayList " + galleryArrayList.size());
        galleryAdapter.notifyItemRangeInserted(0, galleryArrayList.size());
    }

    @Override
    public void onItemClick(int position, WallPost wallPost) {
    }

    @Override
    public void onItemClick(int position, View v) {
        // Only the two image views open the detail screen; taps on other child views of a row are
        // ignored.
        if (v.getId() == R.id.gallery_view_imageview || v.getId() == R.id.fragment_gallery_image_view) {
            Intent in = new Intent(mActivity, OptionDetailActivity.class);
            in.putExtra("OptionType", "GalleryDetail");
            // The selected Gallery is put into the intent as an extra, so OptionDetailActivity
            // receives the album that is at this position in the current filtered list.
            in.putExtra("gallery", galleryArrayList.get(position));
            startActivity(in);
        }
    }

}
