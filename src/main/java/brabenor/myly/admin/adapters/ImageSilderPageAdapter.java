/*
 * Pages through gallery images at full size for GallerySliderFragment, inflating one page per
 * position when the pager asks for it. instantiateItem adds the page to the container and returns
 * the page view itself as the key. isViewFromObject matches that key by identity, and destroyItem
 * removes it. Tapping an image asks the fragment to toggle full-screen mode.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import brabenor.myly.admin.R;
import brabenor.myly.admin.fragments.GallerySliderFragment;
import brabenor.myly.admin.model.gallery.GalleryDetail;

import java.io.File;
import java.util.ArrayList;

public class ImageSilderPageAdapter extends  PagerAdapter {


    private Context context;
    private ArrayList<GalleryDetail> galleryDetailArrayList;
    private LayoutInflater layoutInflater;


    private GallerySliderFragment sliderFragment;

    private final float imageHeight;
    private int position;

    public ImageSilderPageAdapter(Context context, ArrayList<GalleryDetail> mediaArrayList, GallerySliderFragment sliderFragment) {
        this.context = context;
        this.galleryDetailArrayList = mediaArrayList;
        layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sliderFragment = sliderFragment;

        imageHeight = this.context.getResources().getDimension(R.dimen.gallery_grid_item_height);


    }

    @Override
    public int getCount() {
        // The list must be non-null, and its size is the page count.
        return this.galleryDetailArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = layoutInflater.inflate(R.layout.list_item_image_slider, container, false);

        final GalleryDetail media  = galleryDetailArrayList.get(position);

        final ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        container.addView(view);

        String imagePath = media.getGallaryOriginalImageOffline();

        // Prefer the local copy; fall back to the remote image when it is missing
        if (null == imagePath || imagePath.trim().length() < 1) {
            imagePath = media.getGallaryOriginalImage();
            // Spaces in the remote URL are encoded as %20 before loading.
            imagePath = imagePath.replaceAll(" ", "%20");

        } else {

            // A recorded local path whose file no longer exists also falls back to the remote
            // original, so the page still shows an image.
            File imgFile = new File(imagePath);

            if (!imgFile.exists()) {
                imagePath = media.getGallaryOriginalImage();
                imagePath = imagePath.replaceAll(" ", "%20");
            }
        }


        // Glide loads either the local path or the encoded URL as a bitmap into this page's image
        // view.
        Glide.with(this.context).load(imagePath).asBitmap().centerCrop().fitCenter().into(imageView);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSilderPageAdapter.this.sliderFragment.toggleFullScreen();
            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The cast requires the root of list_item_image_slider to be a RelativeLayout. Any other
        // root type would throw ClassCastException here.
        container.removeView((RelativeLayout) object);

    }
}
