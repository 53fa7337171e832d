/*
 * Shows one advertisement wall post passed in as a fragment argument: its logo, banner image,
 * title, sender type, body, creation date and time, and one row per attachment read from the local
 * database. onCreateView reads the post back, and onViewCreated fills the views and starts a
 * loader keyed by the post's parent message ID. When the loader delivers, onLoadFinished turns the
 * cursor into AdvertisementDetail objects and rebuilds the attachment rows. Tapping knowMore
 * raises the stored click count and opens the sponsor link. Tapping an attachment name raises that
 * attachment's count and, when the network is up, hands the download to DownloadIntentService.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.AdvertisementDetail;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.service.DownloadIntentService;

import java.io.File;
import java.util.ArrayList;

public class AdvertisementDetailFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    private TextView title, sendBy, date, time, description, knowMore;
    private ImageView imageAddView;
    private LinearLayout attachmentLayout;
    private ImageView imageMessageLogo;
    private View view3;
    private WallPost wallPost;
    /**
     * Copied from the WallPost in onViewCreated so that the click listeners can read them later.
     */
    private String logo, localLogo, image, imageLocal, advtUrl = "";
    private DataBaseManager dataBaseManager;
    /**
     * Held as a string, then parsed, incremented and written back on each knowMore tap, so
     * repeated taps keep counting from the last written value rather than from the post's original
     * count.
     */
    private String AdvtUser_ClickCount;
    /**
     * The post's parent message ID, used as the key for both the attachment loader query and the
     * click-count update.
     */
    private String addId;
    /**
     * Filled by fillData and read by attachmentLayoutInflater. It is created in onCreateView, so
     * it is empty rather than null when the rows are first built.
     */
    private ArrayList<AdvertisementDetail> advertisementDetailArrayList;

    /**
     * This method returns an instance of this class
     *
     * @return instance
     */
    public static AdvertisementDetailFragment getInstance(WallPost wallPost) {
        AdvertisementDetailFragment fragment = new AdvertisementDetailFragment();
        Bundle bundle = new Bundle();
        // The post travels as a Serializable in the arguments bundle. onCreateView reads it back
        // under this same "wallPost" key.
        bundle.putSerializable("wallPost", wallPost);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        advertisementDetailArrayList = new ArrayList<>();
        wallPost = (WallPost) getArguments().getSerializable("wallPost");
        return inflater.inflate(R.layout.fragment_advertisement_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: it binds the views and creates dataBaseManager, which initLoader needs
        // because onCreateLoader calls it.
        layoutInitialisation(view);
        logo = wallPost.getAdvtLogo();
        localLogo = wallPost.getAdvtLogoLocalAddress();
        image = wallPost.getAdvtImage();
        imageLocal = wallPost.getAdvtImageLocalAddress();
        advtUrl = wallPost.getAdvtSponsorLink();
        // Turns the int into text, e.g. 3 becomes "3", which the knowMore listener parses back.
        AdvtUser_ClickCount = "" + wallPost.getAdvtUserClickCount();
        addId = wallPost.getMessageParentMessageID();
        getLoaderManager().initLoader(0, null, this);


        // The local logo path is preferred over the remote URL. With neither, the banner image and
        // the view3 separator are hidden, though the image block below may show them again.
        if (localLogo != null) {
            Picasso.with(mActivity).load(localLogo).into(imageMessageLogo);
        } else if (logo != null) {
            Picasso.with(mActivity).load(logo).into(imageMessageLogo);
        } else {
            view3.setVisibility(View.GONE);
            imageAddView.setVisibility(View.GONE);
        }

        // No local copy of the image: fall back to the remote one
        if (imageLocal == null || imageLocal.equalsIgnoreCase("")) {
            if (image != null && !image.equalsIgnoreCase("")) {
                // Encodes spaces so Picasso gets a usable URL, e.g. "a b.jpg" becomes "a%20b.jpg".
                image = image.replaceAll(" ", "%20");
                view3.setVisibility(View.VISIBLE);
                imageAddView.setVisibility(View.VISIBLE);
                Picasso.with(mActivity).load(image).into(imageAddView);
            } else {
                view3.setVisibility(View.GONE);
                imageAddView.setVisibility(View.GONE);
            }
        } else {
            view3.setVisibility(View.VISIBLE);
            imageAddView.setVisibility(View.VISIBLE);
            File mediaFile;
            mediaFile = new File(imageLocal);
            // The stored local path may name a file that no longer exists. In that case the remote
            // URL is loaded with the same space encoding.
            if (mediaFile.exists()) {
                Picasso.with(mActivity).load(imageLocal).into(imageAddView);
            } else if (image != null) {
                image = image.replaceAll(" ", "%20");
                Picasso.with(mActivity).load(image).into(imageAddView);
            } else {
                view3.setVisibility(View.GONE);
                imageAddView.setVisibility(View.GONE);
            }
        }

        title.setText(wallPost.getMessageTitle());
        sendBy.setText(wallPost.getMessageSentType());
        description.setText(wallPost.getMessageBody());
        // Both lines parse the same creation timestamp with this pattern; one shows the date part
        // and the other the time part.
        date.setText(DateFormatter.formatDateForWall("yyyy-MM-dd'T'HH:mm:ss", wallPost.getMessageCreatedOn()));
        time.setText(DateFormatter.formatTimeForWall("yyyy-MM-dd'T'HH:mm:ss", wallPost.getMessageCreatedOn()));
        knowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = 0;
                if (AdvtUser_ClickCount != null) {
                    // For example, "3" becomes 4. That value is written to the database and kept
                    // in the field, so the next tap writes 5.
                    i = Integer.parseInt(AdvtUser_ClickCount);
                    i++;
                }
                dataBaseManager.updateAdvertisement(addId, "" + i);
                AdvtUser_ClickCount = "" + i;
                Log.e("Advertisement", "value inserted at position" + addId);

                // Any exception from parsing the link or starting the viewer, for example when no
                // app can handle the URI, ends in the toast instead of a crash.
                try {
                    Uri uri = Uri.parse(advtUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showToast(mActivity, "Url is not correct");
                }
            }
        });
        // Builds rows from whatever the list holds at this moment. onLoadFinished draws them again
        // once the loader has delivered.
        attachmentLayoutInflater();
    }

    /**
     * Initialisation of layout
     */
    private void layoutInitialisation(View view) {
        title = ((TextView) view.findViewById(R.id.txt_msg_title));
        sendBy = ((TextView) view.findViewById(R.id.txt_msg_subtitle));
        date = ((TextView) view.findViewById(R.id.txt_msg_date));
        time = ((TextView) view.findViewById(R.id.txt_msg_time));
        imageAddView = (ImageView) view.findViewById(R.id.img_add_view);
        description = (TextView) view.findViewById(R.id.txt_msg_description);
        knowMore = (TextView) view.findViewById(R.id.text_knowmore);
        attachmentLayout = (LinearLayout) view.findViewById(R.id.attachment_container);
        view3 = view.findViewById(R.id.view3);
        imageMessageLogo = (ImageView) view.findViewById(R.id.img_msg_logo);

        dataBaseManager = new DataBaseManager(mActivity);
    }

    private void attachmentLayoutInflater() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View attachmentView;

        // Clearing first means the second call from onLoadFinished replaces the rows instead of
        // adding duplicates.
        attachmentLayout.removeAllViews();

        for (AdvertisementDetail advtDetail : advertisementDetailArrayList) {
            attachmentView = inflater.inflate(R.layout.list_item_attachment,
                    attachmentLayout, false);

            ImageView imageView = (ImageView) attachmentView.findViewById(
                    R.id.attachment_type_imageview);
            imageView.setVisibility(View.VISIBLE);
            ImageView imageViewClose = (ImageView) attachmentView.findViewById(
                    R.id.attachment_cancel_imageview);
            imageViewClose.setVisibility(View.VISIBLE);

            TextView attachmentNameTextView = (TextView) attachmentView.findViewById(
                    R.id.attachment_title_textview);
            attachmentNameTextView.setText(advtDetail.getAdvtAttach_ActualName());
            // The tag carries this row's AdvertisementDetail, so the listener works on the tapped
            // row's own object.
            attachmentNameTextView.setTag(advtDetail);
            attachmentNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertisementDetail advtDetail = (AdvertisementDetail) view.getTag();
                    int count = advtDetail.getAdvtAttachStatistics_Count();
                    String url = advtDetail.getAdvtAttach_Attachment();
                    String fileName = advtDetail.getAdvtAttach_ActualName();

                    // The count is incremented, stored in the database, then written back into the
                    // object, so taps on the same row go 2, 3, 4 without rereading the cursor.
                    count++;

                    dataBaseManager.updateAdvertisementAttachment("" + advtDetail.getAdvtAttach_ID(), "" + count);
                    advtDetail.setAdvtAttachStatistics_Count(count);

                    // Without a connection only the toast appears, but the count has already been
                    // raised.
                    if (Utility.isNetConnected(mActivity)) {
                        Intent serviceIntent = new Intent(mActivity, DownloadIntentService.class);
                        serviceIntent.putExtra("fileName", fileName);
                        serviceIntent.putExtra("download_url", url);
                        mActivity.startService(serviceIntent);
                    } else {
                        Utility.showToast(mActivity, "Check your Network connection!");
                    }
                }
            });

            attachmentLayout.addView(attachmentView);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Builds the loader that queries the attachments of this advertisement by its parent
        // message ID.
        return dataBaseManager.getAdvertisementAttachment(addId);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty or null cursor changes nothing, so rows from an earlier delivery stay on
        // screen.
        if (cursor != null && cursor.moveToFirst()) {
            fillData(cursor);
            attachmentLayoutInflater();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * This method is used to call the on onBackPressed when click on back
     * button
     *
     * @param item
     * @return true;
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home button, acts as back.
        mActivity.onBackPressed();
        return true;
    }

    /**
     * Fetch list Data from Cursor
     *
     * @param cursor
     */
    private void fillData(Cursor cursor) {
        // One entry per row. The loader delivers again when the counts change, so the list is
        // refilled.
        advertisementDetailArrayList.clear();
        // Each column is looked up by name on every row. The cursor is moved to the first row
        // again even though onLoadFinished already did so.
        if (cursor.moveToFirst()) {
            do {
                AdvertisementDetail advtDetail = new AdvertisementDetail();
                advtDetail.setAdvtAttach_ID(cursor.getInt(cursor.getColumnIndex("AdvtAttach_ID")));
                advtDetail.setAdvtAttach_ActualName(cursor.getString(cursor.getColumnIndex("AdvtAttach_ActualName")));
                advtDetail.setAdvtAttach_Attachment(cursor.getString(cursor.getColumnIndex("AdvtAttach_Attachment")));
                advtDetail.setAdvtAttachStatistics_Count(cursor.getInt(cursor.getColumnIndex("AdvtAttachStatistics_Count")));
                advtDetail.setAdvtAttach_Attachment_LocalAddress(cursor.getString(cursor.getColumnIndex("AdvtAttach_Attachment_LocalAddress")));
                advtDetail.setAdvtAttach_AdvtID(cursor.getInt(cursor.getColumnIndex("AdvtAttach_AdvtID")));
                advertisementDetailArrayList.add(advtDetail);
            } while (cursor.moveToNext());
        }
    }

    @Override
    public void onSyncComplete() {

    }
}
