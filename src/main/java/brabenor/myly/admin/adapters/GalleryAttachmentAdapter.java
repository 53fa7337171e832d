/*
 * Shows thumbnails of the gallery images chosen for an album, each with a cancel icon whose click
 * reports the row position to the RecyclerClickListener. Binding happens in the payload overload
 * of onBindViewHolder. That overload loads the local file when one is recorded and the remote
 * image otherwise.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.model.gallery.GalleryDetail;

import java.util.ArrayList;
import java.util.List;

public class GalleryAttachmentAdapter extends RecyclerView.Adapter<GalleryAttachmentAdapter.ViewHolder> {


    private Context context;
    private ArrayList<GalleryDetail> galleryDetailArrayList;
    private RecyclerClickListener clickListener;

    public GalleryAttachmentAdapter(Context context, ArrayList<GalleryDetail> subCategoryArrayList, RecyclerClickListener clickListener) {

        this.context = context;
        galleryDetailArrayList = subCategoryArrayList;
        this.clickListener = clickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gallery_attachment, parent, false);

        return new ViewHolder(view, clickListener);

    }

    // Binding is done in the payload overload below.
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return galleryDetailArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageView attachmentImageView;
        protected ImageView cancelImageView;

        public ViewHolder(View itemView, final RecyclerClickListener clickListener) {
            super(itemView);

            attachmentImageView = (ImageView) itemView.findViewById(R.id.attachment_image);
            cancelImageView = (ImageView) itemView.findViewById(R.id.image_cancel);

            // The position comes from the tag set on the cancel icon at bind time, which tells the
            // listener which attachment to act on.
            cancelImageView.setOnClickListener(view -> {

                int position = (Integer) view.getTag();

                clickListener.onItemClick(position, view);
            });

        }
    }

    /**
     * RecyclerView calls this overload for every bind, with or without payloads. Payloads are
     * ignored here and the whole row is redrawn.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, List<Object> payloads) {
        final GalleryDetail galleryDetail = galleryDetailArrayList.get(position);


        holder.cancelImageView.setTag(position);

        if (galleryDetail.getGallaryImageOffLine() == null) {
            String imagePath = galleryDetail.getGallaryImage();
            imagePath = imagePath.replaceAll(" ", "%20");
            Picasso.with(context).load(imagePath).resize(500, 500).centerInside().into(holder.attachmentImageView);
        } else {
            Picasso.with(context).load("file://" + galleryDetail.getGallaryImageOffLine()).resize(500, 500).centerInside().into(holder.attachmentImageView);
        }




    }


}
