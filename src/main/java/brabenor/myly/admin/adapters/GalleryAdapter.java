/*
 * Fills album cards in a RecyclerView from a list of Gallery records: the album name, the poster,
 * the creation time formatted through DateFormatter, and a cover image that Picasso loads while a
 * progress bar shows. The ViewHolder constructor wires the cover image and the view icon to the
 * shared RecyclerClickListener. onBindViewHolder stores the row position in both views' tags so
 * those listeners can report it, and it draws both borders as a 1 dp stroke in the gallery colour.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.model.gallery.Gallery;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Gallery> galleryArrayList;
    private RecyclerClickListener recyclerClickListener;


    public GalleryAdapter(Context context, ArrayList<Gallery> subCategoryArrayList, RecyclerClickListener recyclerClickListener) {

        this.context = context;
        this.galleryArrayList = subCategoryArrayList;
        this.recyclerClickListener = recyclerClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gallery, parent, false);

        return new ViewHolder(view, this, recyclerClickListener);


    }


    /**
     * Holds one album card's views. It also keeps the adapter reference that onCreateViewHolder
     * passes in.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView galleryTitle;
        protected TextView galleryPostDate;
        protected TextView galleryPublishedBy;
        protected ImageView galleryImageView;
        protected LinearLayout gallery_card_ll;
        protected ImageView galleryView;

        protected ProgressBar progressBar;
        protected GalleryAdapter galleryAdapter;


        public ViewHolder(View itemView, final GalleryAdapter imageAdapter, final RecyclerClickListener clickListener) {
            super(itemView);

            galleryTitle = (TextView) itemView.findViewById(R.id.txt_gallery_title);
            galleryPostDate = (TextView) itemView.findViewById(R.id.gallery_post_date_textView);
            galleryPublishedBy = (TextView) itemView.findViewById(R.id.gallery_published_by_textView);
            galleryImageView = (ImageView) itemView.findViewById(R.id.fragment_gallery_image_view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            gallery_card_ll = (LinearLayout) itemView.findViewById(R.id.gallery_card_ll);
            galleryView = (ImageView) itemView.findViewById(R.id.gallery_view_imageview);


            // Both clickable views report the position stored in their tag during
            // onBindViewHolder, together with the view itself, so the listener can tell the cover
            // from the view icon.
            galleryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = (Integer) view.getTag();

                    clickListener.onItemClick(position, view);
                }
            });

            galleryImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer) view.getTag();

                    clickListener.onItemClick(position, view);
                }
            });
            galleryAdapter = imageAdapter;

        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Gallery gallery = galleryArrayList.get(position);

        // Tags are refreshed on every bind, so recycled holders report the row they currently
        // show.
        holder.galleryView.setTag(position);
        holder.galleryImageView.setTag(position);

        holder.galleryTitle.setText(gallery.getAlbumName());

        holder.galleryPublishedBy.setText(gallery.getPostedby());

        // The pattern and the raw creation string are both handed to DateFormatter, which produces
        // the displayed text.
        holder.galleryPostDate.setText(DateFormatter.getDateForWall("dd-MMM-yyyy hh:mm a", gallery.getCreatedOn()));

        String imagePath = gallery.getGallaryImage();
        // Only a non-blank cover path is loaded. Spaces are encoded as %20, so "my album.jpg"
        // becomes "my%20album.jpg".
        if (imagePath != null && imagePath.trim().length() > 0) {
            imagePath = imagePath.replaceAll(" ", "%20");
            // An album saved offline has its cover as a local path.
            if (imagePath.startsWith("/")) imagePath = "file://" + imagePath;
            // The cover is scaled to fit within 600 by 200 pixels and keeps its aspect ratio. The
            // memory cache is neither read nor written, so every bind loads the image again. The
            // progress bar is hidden whether the load succeeds or fails.
            Picasso.with(context).load(imagePath).resize(600, 200).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.galleryImageView, new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    holder.progressBar.setVisibility(View.GONE);
                }
            });
        }

        ((GradientDrawable) holder.gallery_card_ll.getBackground()).setStroke((int) Utility.getDpToPx(1, this.context.getResources()), this.context.getResources().getColor(R.color.card_bg_gallery));
        ((GradientDrawable) holder.galleryView.getBackground()).setStroke((int) Utility.getDpToPx(1, this.context.getResources()), this.context.getResources().getColor(R.color.card_bg_gallery));


    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because there is no null check here, unlike in the event
        // adapter.
        return this.galleryArrayList.size();
    }
}
