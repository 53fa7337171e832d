/*
 * Full-screen image pager for a list of gallery images, with previous/next/done buttons, a
 * position counter and a share action. getInstance packs the list and the start index into
 * arguments, and onViewCreated unpacks them into the pager and its ImageSilderPageAdapter. Sharing
 * uses a local copy of the original image when a non-empty file exists. Otherwise a background
 * thread downloads it while a progress dialog is shown, and the share intent is sent from the UI
 * thread once the file is present. The adapter is refreshed after page changes and after each
 * download so pages can pick up the new offline paths.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.adapters.ImageSilderPageAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.dialog.HorizontalProgressDialog;
import brabenor.myly.admin.model.gallery.GalleryDetail;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class GallerySliderFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout topContainer;
    private RelativeLayout bottomContainer;
    private TextView imageCount;
    private boolean isFullScreen = false;
    /**
     * Zero-based index of the shown image; the counter text displays it plus one.
     */
    private int selectedPosition;
    private ViewPager viewPager;
    private ArrayList<GalleryDetail> galleryDetailArrayList;
    private ImageSilderPageAdapter imageSilderPageAdapter;
    /**
     * Written by the download thread and used as the data of the media-scanner broadcast.
     */
    private Uri currentImagePath;
    /**
     * Created only for share downloads; the worker thread updates and dismisses it through
     * runOnUiThread.
     */
    private HorizontalProgressDialog progressDialog;

    /**
     * Arguments are used instead of constructor parameters so the list and position are available
     * when the fragment reaches onViewCreated.
     */
    public static GallerySliderFragment getInstance(ArrayList<GalleryDetail> galleryDetailArrayList, int selectedPosition) {
        GallerySliderFragment sliderFragment = new GallerySliderFragment();
        Bundle args = new Bundle();
        args.putSerializable("galleryDetail", galleryDetailArrayList);
        args.putInt("position", selectedPosition);
        sliderFragment.setArguments(args);
        return sliderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        galleryDetailArrayList = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_gallery_slider, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView prevImageView = view.findViewById(R.id.slider_prev_imageview);
        ImageView nextImageView = view.findViewById(R.id.slider_next_imageview);
        ImageView shareImageView = view.findViewById(R.id.slider_share_imageview);
        Button doneButton = view.findViewById(R.id.slider_done_button);
        viewPager = view.findViewById(R.id.dialog_view_pager);
        topContainer = view.findViewById(R.id.slider_button_container);
        bottomContainer = view.findViewById(R.id.slider_bottom_container);
        imageCount = view.findViewById(R.id.slider_image_count_textview);
        // Replaces the empty list made in onCreateView with the one passed to getInstance; the
        // adapter and counter must use this one.
        galleryDetailArrayList = (ArrayList<GalleryDetail>) getArguments().getSerializable("galleryDetail");
        selectedPosition = getArguments().getInt("position");
        imageSilderPageAdapter = new ImageSilderPageAdapter(mActivity, galleryDetailArrayList, this);

        prevImageView.setOnClickListener(this);
        nextImageView.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        viewPager.setAdapter(imageSilderPageAdapter);
        // Counter format: start index 2 in a list of 7 shows "3/7".
        imageCount.setText((selectedPosition + 1) + "/" + galleryDetailArrayList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether by swipe or by button, lands here, so the counter
                // always ends up matching the pager's current item.
                selectedPosition = viewPager.getCurrentItem();
                imageCount.setText((selectedPosition + 1) + "/" + galleryDetailArrayList.size());
                imageSilderPageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the listener is added so moving to the start page goes through the same
        // counter update.
        viewPager.setCurrentItem(selectedPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSyncComplete() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.slider_done_button) {
            mActivity.onBackPressed();

        } else if (view.getId() == R.id.slider_next_imageview) {
            // Re-reads the pager instead of trusting the field, since swipes also move the current
            // item.
            selectedPosition = viewPager.getCurrentItem();
            if (selectedPosition + 1 <= galleryDetailArrayList.size()) {
                viewPager.setCurrentItem(selectedPosition + 1);
                imageCount.setText((selectedPosition + 1) + "/" + galleryDetailArrayList.size());
            }
        } else if (view.getId() == R.id.slider_prev_imageview) {
            selectedPosition = viewPager.getCurrentItem();
            if (selectedPosition > 0) {
                viewPager.setCurrentItem(selectedPosition - 1);
                imageCount.setText((selectedPosition + 1) + "/" + galleryDetailArrayList.size());
            }
        } else if (view.getId() == R.id.slider_share_imageview) {
            // Shares whatever image is showing at the moment of the tap.
            handleShareClick(galleryDetailArrayList.get(viewPager.getCurrentItem()));
        }
    }

    /**
     * Sets both the top and the bottom control bars to visible.
     */
    public void toggleFullScreen() {
        topContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the local target from the public Downloads directory, the app folder string, and
     * "ORG_" plus the URL's last path segment. For example, ".../img/photo.jpg" becomes
     * "ORG_photo.jpg". When sharing and a non-empty file already exists there, it records that
     * path and shares right away. Otherwise it starts the threaded download and stores the target
     * path in the database for this detail id.
     */
    public void downloadImage(GalleryDetail galleryDetail, boolean isShare) {
        Log.e("downloadImage ", "" + galleryDetail.getGallaryOriginalImage());
        String destFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
        DataBaseManager dataBaseManager = new DataBaseManager(getContext());
        String url = galleryDetail.getGallaryOriginalImage();
        String fileName = "ORG_" + url.substring(url.lastIndexOf("/") + 1, url.length());
        File dir = new File(destFilePath + fileName);
        if (dir.exists() && dir.length() > 0 && isShare) {
            galleryDetail.setGallaryOriginalImageOffline(dir.getAbsolutePath());
            sendShareIntent(galleryDetail);
        } else {
            if (isShare) {
                // The dialog must exist before the thread starts, because the worker posts
                // progress to it.
                progressDialog = HorizontalProgressDialog.showDialog(mActivity);
            }
            downloadImage(galleryDetail, destFilePath, url, fileName, isShare);
            dataBaseManager.updateGallerySliderImage("" + galleryDetail.getGallaryDetailID(), destFilePath + fileName);
        }
    }

    /**
     * @param destFilePath = Destination folder path
     * @param fileUrl      = Url path of the file
     * @param fileName     = Name of the file
     */
    private void downloadImage(final GalleryDetail info, final String destFilePath, final String fileUrl, final String fileName, final boolean isShare) {
        // Downloads fileUrl into destFilePath + fileName on a new thread, and skips the network
        // when a non-empty file already exists. A failed or interrupted download deletes the
        // partial file, so a zero-length or missing file means nothing usable was saved. UI work,
        // including progress, dismissal, sharing and adapter refresh, is posted back with
        // runOnUiThread.
        createFolder();
        new Thread() {
            public void run() {
                final File f = new File(destFilePath + fileName);
                currentImagePath = Uri.fromFile(f);
                if (!f.exists() || f.length() < 1) {
                    InputStream is = null;
                    OutputStream os = null;
                    boolean saved = false;
                    try {
                        final URL url1 = new URL(fileUrl);
                        // The multi-argument URI constructor quotes characters that are illegal in
                        // a URI, such as spaces in the path, before the URL is opened.
                        URI uri = new URI(url1.getProtocol(), url1.getUserInfo(), url1.getHost(), url1.getPort(), url1.getPath(), url1.getQuery(), url1.getRef());
                        final URL url = uri.toURL();
                        //create the new connection
                        URLConnection ucon = url.openConnection();

                        //connect to URL
                        ucon.connect();
                        // Returns -1 when the server sends no length; progress updates are then
                        // skipped.
                        int fileLength = ucon.getContentLength();

                        //this will be used to write the downloaded data into the file we created
                        is = new BufferedInputStream(url.openStream());
                        os = new FileOutputStream(destFilePath + fileName);

                        byte[] buffer = new byte[1024];
                        long total = 0;
                        int byteCount;
                        while ((byteCount = is.read(buffer)) != -1) {
                            total += byteCount;
                            os.write(buffer, 0, byteCount);
                            if (isShare && fileLength > 0) {
                                // Computed in long arithmetic before the cast, so large files do
                                // not overflow. For example, 524288 of 2097152 bytes gives 25.
                                int progress = (int) (total * 100 / fileLength);
                                updateProgress(progress);
                            }
                        }
                        os.flush();
                        os.close();
                        // Set only after the output is flushed and closed, so the finally block
                        // keeps the file only when the whole stream was written.
                        saved = true;
                        is.close();
                        // Asks the media scanner to index the new file so it appears in gallery
                        // apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(currentImagePath);
                        getContext().sendBroadcast(intent);
                    } catch (MalformedURLException | URISyntaxException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes whatever stream is still open when an exception skipped the
                        // explicit close calls.
                        closeQuietly(os);
                        closeQuietly(is);
                        if (!saved) {
                            f.delete();
                        }
                    }
                }
                // The offline path is recorded only when a non-empty file is present.
                if (f.exists() && f.length() > 0) {
                    info.setGallaryOriginalImageOffline(f.getAbsolutePath());
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShare) {
                            // Dismissed in every share case, even when the download failed; the
                            // share runs only if a usable file exists.
                            progressDialog.dismiss();
                            if (f.exists() && f.length() > 0) {
                                sendShareIntent(info);
                            }
                        }
                        imageSilderPageAdapter.notifyDataSetChanged();
                    }
                });
            }

            public void updateProgress(final int progress) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.updateProgress(progress);
                    }
                });
            }
        }.start();
    }

    /**
     * Null-safe close that logs rather than propagates an IOException, so cleanup in a finally
     * block cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void createFolder() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder) + "Advertisement/");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Shares the stored offline copy when its path is non-blank and the file is non-empty; a
     * missing path, missing file or empty file falls back to downloading with sharing enabled.
     */
    private void handleShareClick(GalleryDetail detailArrayList) {
        if (detailArrayList.GallaryOriginalImageOffline != null && detailArrayList.GallaryOriginalImageOffline.trim().length() >= 1) {
            File file = new File(detailArrayList.GallaryOriginalImageOffline);
            if (file.exists() && file.length() > 0) {
                sendShareIntent(detailArrayList);
            } else {
                downloadImage(detailArrayList, true);
            }
        } else {
            downloadImage(detailArrayList, true);
        }
    }

    private void sendShareIntent(GalleryDetail galleryDetail) {
        Uri imageUri = Uri.fromFile(new File(galleryDetail.GallaryOriginalImageOffline));
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setType("image/*");
        getContext().startActivity(Intent.createChooser(sharingIntent, "Share"));
    }
}
