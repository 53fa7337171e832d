/*
 * Shows staff messages as cards with sender, posting time, body text and one tappable row per
 * attachment, plus an optional header row after the last message. setHasHeader turns the header on
 * or off; getItemCount then adds one row, and getItemViewType marks the position equal to the list
 * size as the header. Only message holders are bound with data, while the header holder just
 * forwards its clicks to the RecyclerClickListener. Tapping an attachment opens its local file
 * when that file exists; otherwise, if the network is connected, it starts DownloadIntentService
 * for the attachment's URL.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.StaffMessage;
import brabenor.myly.admin.service.DownloadIntentService;

import java.io.File;
import java.util.ArrayList;

public class StaffMessageRecyclerViewAdapter extends RecyclerView.Adapter<StaffMessageRecyclerViewAdapter.ViewHolder> {

    private final ArrayList<StaffMessage> messageList;
    private final Context context;
    private final RecyclerClickListener clickListener;
    /**
     * View type codes; the header type is only produced while hasHeader is true.
     */
    private static final int VIEW_TYPE_NORMAL = 2;
    private static final int VIEW_TYPE_HEADER = 1;
    /**
     * Off by default and changed only through setHasHeader, which also refreshes the whole list.
     */
    private boolean hasHeader = false;

    public StaffMessageRecyclerViewAdapter(Context context, ArrayList<StaffMessage> messageList,RecyclerClickListener clickListener) {
        this.messageList = messageList;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Header rows get the chat header layout and the click listener. Every other type gets a
     * message card whose row click is not wired.
     */
    @Override
    public StaffMessageRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //call viewHolder according to viewType
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(context).
                    inflate(R.layout.item_chat_header, parent, false);
            return new StaffMessageRecyclerViewAdapter.ViewHolder(v,clickListener);
        } else{
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_message, parent, false);
            return new StaffMessageViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(StaffMessageRecyclerViewAdapter.ViewHolder holder, int position) {

        // Header holders are plain ViewHolders, so this check skips them. It also keeps
        // messageList.get from being called with the header position, which equals the list size.
        if(holder instanceof StaffMessageViewHolder){
            StaffMessageViewHolder viewHolder = (StaffMessageViewHolder)holder;
            StaffMessage staffMessage = messageList.get(position);

            viewHolder.postedByTextView.setText(staffMessage.getSentBy());

            String formattedDate = staffMessage.getMessageDate();
            String textMessage = staffMessage.getMessageBody();
            // A null body is shown as an empty message.
            if(textMessage == null)
                textMessage = "";
            // HTML line breaks in both spellings and literal backslash-n sequences become real
            // newlines, so "Hi<br />All" shows on two lines.
            textMessage = textMessage.replace("<br />", "\n");
            textMessage = textMessage.replace("<br/>", "\n");
            textMessage = textMessage.replace("\\n","\n");

            String date1 = formattedDate;
            // Text from the first dot onwards is dropped so the timestamp matches the
            // yyyy-MM-dd'T'HH:mm:ss pattern used below.
            if(formattedDate.contains("."))
                date1 = date1.substring(0, formattedDate.indexOf("."));

            String msgDate = DateFormatter.getDateForWall("yyyy-MM-dd'T'HH:mm:ss", date1);
            viewHolder.postDateTextView.setText(msgDate);
            viewHolder.messageTextView.setText(textMessage);
            // Attachment rows are rebuilt on every bind because the reused holder may have shown
            // another message before.
            bindAttachments(staffMessage.getAttachmentArrayList(), viewHolder.attachmentContainer);

            // The stroke is set without a guard, so the message_container background must be a
            // GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) viewHolder.cardBackground.getBackground();
            drawable.setStroke((int)Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.card_bg_staff_message));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With a header, the last position is the header. For example, 5 messages give positions 0
        // to 4 as messages and 5 as the header.
        if(hasHeader) {
            if (position == messageList.size())
                return VIEW_TYPE_HEADER;
            else
                return VIEW_TYPE_NORMAL;
        }else{
            return VIEW_TYPE_NORMAL;
        }
    }
    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the header.
        if (messageList == null) return 0;
        int totalCount = messageList.size();
        if(hasHeader)
            totalCount++;
        return totalCount;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every click on the row calls the listener with position 0, wherever the row sits.
         * Message cards pass null here, so their rows ignore clicks.
         */
        public ViewHolder(View v, final RecyclerClickListener listener) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(0,v);
                    }
                }
            });
        }
    }

    public static class StaffMessageViewHolder extends ViewHolder{
        public LinearLayout cardBackground;
        public TextView messageTextView;
        public TextView postedByTextView;
        public TextView postDateTextView;
        public LinearLayout attachmentContainer;

        public StaffMessageViewHolder(View itemView){
            super(itemView,null);
            this.messageTextView = (TextView) itemView.findViewById(R.id.message_title_textview);
            this.postedByTextView = (TextView) itemView.findViewById(R.id.message_posted_by_textview);
            this.postDateTextView = (TextView) itemView.findViewById(R.id.message_post_date_textview);
            this.attachmentContainer = (LinearLayout)itemView.findViewById(R.id.message_attachment_container);
            this.cardBackground = (LinearLayout)itemView.findViewById(R.id.message_container);
            // Lets users select and copy the message text.
            messageTextView.setTextIsSelectable(true);
        }
    }

    /**
     * Clears the container first, then adds one inflated row per attachment, each with a title, a
     * type icon and a click handler. A null or empty list leaves the container empty.
     */
    private void bindAttachments(ArrayList<Attachment> attachmentArrayList, final LinearLayout attachmentContainer){
        attachmentContainer.removeAllViews();

        if(attachmentArrayList == null || attachmentArrayList.isEmpty()){
            return;
        }
        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(Attachment attachment: attachmentArrayList) {
            View layout = vi.inflate(R.layout.list_item_attachment, attachmentContainer, false);

            final TextView attachmentTitle = (TextView) layout.findViewById(R.id.attachment_title_textview);
            final ImageView attachmentIcon = (ImageView) layout.findViewById(R.id.attachment_type_imageview);

            attachmentTitle.setText(attachment.getFileName() + "(" + attachment.getFileSize() + ")");
            // The attachment is stored in the row's tag so the click handler reads the item
            // belonging to that row.
            layout.setTag(attachment);
            attachmentContainer.addView(layout);

            attachmentIcon.setVisibility(View.VISIBLE);
            // The extension is the text after the last dot. A name with no dot gives the whole
            // name, which matches no type and keeps the default icon.
            String extension = attachment.getFileName().substring(attachment.getFileName().lastIndexOf(".") + 1, attachment.getFileName().length());
            // Default icon for extensions that match none of the types below; the comparisons
            // ignore case, so PDF and pdf pick the same icon.
            int iconResId = R.drawable.textview;
            if(extension.equalsIgnoreCase("pdf"))
                iconResId = R.drawable.ic_pdf;
            else if(extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx"))
                iconResId = R.drawable.ic_docx;
            else if(extension.equalsIgnoreCase("png"))
                iconResId = R.drawable.ic_png;
            else if(extension.equalsIgnoreCase("xls"))
                iconResId = R.drawable.ic_xls;
            else if(extension.equalsIgnoreCase("zip"))
                iconResId = R.drawable.ic_zip;
            else if(extension.equalsIgnoreCase("rar"))
                iconResId = R.drawable.ic_rar;
            else if(extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg"))
                iconResId = R.drawable.ic_jpeg;
            else if(extension.equalsIgnoreCase("gif"))
                iconResId = R.drawable.ic_gif;
            else if(extension.equalsIgnoreCase("bmp"))
                iconResId = R.drawable.ic_bmp;
            else if(extension.equalsIgnoreCase("text"))
                iconResId = R.drawable.ic_text;
            else if(extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a"))
                iconResId = R.drawable.ic_audio;
            else if(extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv") || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("wmv") || extension.equalsIgnoreCase("amv") || extension.equalsIgnoreCase("mpeg") || extension.equalsIgnoreCase("3gp")|| extension.equalsIgnoreCase("video"))
                iconResId = R.drawable.ic_video_black;
            attachmentIcon.setImageResource(iconResId);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Attachment attachment1 = (Attachment)v.getTag();
                    String localPath = attachment1.getLocalPath();
                    // An existing local copy is opened with ACTION_VIEW, using the MIME type
                    // looked up from its lowercased extension. NEW_TASK is set because the context
                    // need not be an Activity. If no app can handle the file, a toast is shown
                    // instead.
                    if (localPath != null && localPath.trim().length() > 0) {
                        File file = new File(localPath);
                        if (file.exists()) {
                            String extension = localPath.substring(localPath.lastIndexOf(".") + 1, localPath.length());
                            extension = extension.toLowerCase();
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            String type = mime.getMimeTypeFromExtension(extension);
                            intent.setDataAndType(Uri.fromFile(file), type);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Utility.showToast(context, "No handler for this type of file.");
                                e.printStackTrace();
                            }
                            // Returning here skips the download once the local file has been
                            // handed off, even when no app opened it.
                            return;
                        }
                    }

                    String urlString = attachment1.getUrl();
                    // The file name is taken from the last slash onwards and keeps that slash, so
                    // .../docs/a.pdf gives /a.pdf. It is passed to the service together with the
                    // full URL.
                    String fileName = urlString.substring(urlString.lastIndexOf("/"), urlString.length());
                    // Without a connection no download is started, and a toast asks the user to
                    // check the network.
                    if (Utility.isNetConnected(context)) {
                        Intent intent = new Intent(context, DownloadIntentService.class);
                        intent.putExtra("fileName", fileName);
                        intent.putExtra("download_url", urlString);
                        context.startService(intent);
                    } else {
                        Utility.showToast(context, "Check your Network connection!");
                    }
                }
            });
        }
    }

    public boolean isHasHeader() {
        return hasHeader;
    }

    /**
     * notifyDataSetChanged is needed because this flag changes both the item count and the type of
     * the last row.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        notifyDataSetChanged();
    }
}
