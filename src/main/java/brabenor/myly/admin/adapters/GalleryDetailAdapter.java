/*
 * Shows a grid of gallery image thumbnails, each with its own progress bar. Picasso loads each
 * image from a local copy when one is recorded and from the remote URL otherwise. The thumbnail
 * size is read from resources once, when the adapter is built, and reused for every bind. Each
 * thumbnail click reports its row position to the shared RecyclerClickListener; the position is
 * stored in the image view's tag during binding.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.model.gallery.GalleryDetail;

import java.util.ArrayList;

public class GalleryDetailAdapter extends RecyclerView.Adapter<GalleryDetailAdapter.ViewHolder> {

    private Context context;
    private ArrayList<GalleryDetail> galleryDetailArrayList;
    private RecyclerClickListener clickListener;
    /**
     * The grid item height in pixels, because getDimension converts the dimension resource for the
     * current display. It sets both the width and the height of the resize.
     */
    private final float imageHeight;


    public GalleryDetailAdapter(Context context, ArrayList<GalleryDetail> subCategoryArrayList, RecyclerClickListener clickListener) {

        this.context = context;
        galleryDetailArrayList = subCategoryArrayList;
        this.clickListener = clickListener;

        Resources resources = (this.context).getResources();
        imageHeight = resources.getDimension(R.dimen.gallery_grid_item_height);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gallery_detail, parent, false);

        return new ViewHolder(view, this, clickListener);


    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView imageView;
        protected ProgressBar progressBar;
        protected GalleryDetailAdapter galleryDetailAdapter;

        public ViewHolder(View itemView, final GalleryDetailAdapter imageAdapter, final RecyclerClickListener clickListener) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.galleryDetailThumbImageView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag read here is set in onBindViewHolder, so the reported position
                    // follows the row the holder currently shows.
                    int position = (Integer) v.getTag();

                    clickListener.onItemClick(position, v);
                }
            });

            galleryDetailAdapter = imageAdapter;


        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        final GalleryDetail galleryDetail = galleryDetailArrayList.get(position);


        holder.imageView.setTag(position);

        // A null offline path selects the remote image, with spaces encoded as %20. For example,
        // "a b.jpg" becomes "a%20b.jpg".
        if (galleryDetail.getGallaryImageOffLine() == null) {
            String imagePath = galleryDetail.getGallaryImage();

            imagePath = imagePath.replaceAll(" ", "%20");

            // The float height is truncated to int pixels, and the image is scaled to fit a square
            // of that size. The memory cache is neither read nor written, so each bind reloads the
            // image. The progress bar is hidden on success or failure.
            Picasso.with(context).load(imagePath).resize((int) this.imageHeight, (int) this.imageHeight).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    holder.progressBar.setVisibility(View.GONE);
                }
            });


        } else {
            // A recorded offline path is loaded as a local file, with the same size, cache policy
            // and progress handling as the remote branch.
            Picasso.with(context).load("file://" + galleryDetail.getGallaryImageOffLine()).resize((int) this.imageHeight, (int) this.imageHeight).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.imageView, new Callback() {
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
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return galleryDetailArrayList.size();
    }


}
