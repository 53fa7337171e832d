/*
 * Fills a RecyclerView with parent messages, binding each list entry into a card that shows the
 * sender, the formatted send time, the message text with line-break markup turned into newlines,
 * and one row per attachment. When hasHeader is set, one extra item is counted after the last
 * message and inflated as a header whose taps go to the RecyclerClickListener. Tapping an
 * attachment row opens an existing local file through an ACTION_VIEW intent, or, when the device
 * is online, starts DownloadIntentService with the attachment's URL. setHasHeader refreshes the
 * whole list so the count and view types are recomputed.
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
import brabenor.myly.admin.model.parentMessages.ParentMessage;
import brabenor.myly.admin.service.DownloadIntentService;

import java.io.File;
import java.util.ArrayList;

public class ParentMessageAdapter extends RecyclerView.Adapter<ParentMessageAdapter.ViewHolder> {

    Context context;
    ArrayList<ParentMessage> parentMessageArrayList;
    /**
     * When true, getItemCount reports one item more than the list holds, and getItemViewType maps
     * that trailing position (index equal to the list size) to the header type.
     */
    private boolean hasHeader = false;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_NORMAL = 2;
    private final RecyclerClickListener clickListener;

    public ParentMessageAdapter(Context context, ArrayList<ParentMessage> parentMessageArrayList, RecyclerClickListener clickListener) {
        this.parentMessageArrayList = parentMessageArrayList;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Only the header holder receives clickListener; message rows are built with a null listener,
     * so tapping a message card reports nothing.
     */
    @Override
    public ParentMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_header, parent, false);
            viewHolder = new HeaderViewHolder(view, clickListener);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_parent_message, parent, false);
            viewHolder = new ChatMessageViewHolder(view);
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ParentMessageAdapter.ViewHolder holder, int position) {
        if (holder instanceof ChatMessageViewHolder) {
            ChatMessageViewHolder chatMessageViewHolder = (ChatMessageViewHolder) holder;
            // Holders are recycled, so attachment rows left from a previously bound message must
            // be cleared before new ones are added.
            chatMessageViewHolder.attachmentContainer.removeAllViews();

            // The position indexes the list directly; the header only ever sits at position ==
            // size and is never a ChatMessageViewHolder, so this branch never reads past the end.
            ParentMessage parentMessage = parentMessageArrayList.get(position);
            String sms = parentMessage.getParentMessage();
            // Both "<br />" and "<br/>" tags, and the two-character text backslash-n (the regex
            // "\\\\n" matches one backslash then n), become real newlines, e.g. "Hi<br/>there"
            // shows as two lines.
            sms = sms.replaceAll("<br />", "\n");
            sms = sms.replaceAll("<br/>", "\n");
            sms = sms.replaceAll("\\\\n", "\n");
            chatMessageViewHolder.messageText.setText(sms);
            chatMessageViewHolder.sendBy.setText(parentMessage.getParentMessageSendBy());
            // The stored send date is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS;
            // DateFormatter produces the displayed text.
            chatMessageViewHolder.dateTime.setText(DateFormatter.getDateForWall("yyyy-MM-dd'T'HH:mm:ss.SSS", parentMessage.getParentMessageSendDate()));
            // Attachment rows are built only when the flag equals 1; for any other value the
            // container stays empty after the clear above.
            if (parentMessage.getParentMessageHasAttachment() == 1)
                bindAttachment(parentMessage.getAttachmentArrayList(), chatMessageViewHolder);

            // Type "SM" (any case) gets a 1dp stroke in card_bg_message, any other type
            // card_bg_compose_message; mutate() keeps the stroke change from spreading to other
            // cards sharing the same background drawable state. A failure here, such as a
            // background that is not a GradientDrawable, is printed and binding still completes.
            try {
                if (parentMessage.getParentMessageType().equalsIgnoreCase("SM")) {
                    ((GradientDrawable) chatMessageViewHolder.parent_message_card_view.getBackground().mutate()).setStroke((int) Utility.getDpToPx(1.0F, context.getResources()), context.getResources().getColor(R.color.card_bg_message));
                } else {
                    ((GradientDrawable) chatMessageViewHolder.parent_message_card_view.getBackground().mutate()).setStroke((int) Utility.getDpToPx(1.0F, context.getResources()), context.getResources().getColor(R.color.card_bg_compose_message));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == parentMessageArrayList.size()) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, even when hasHeader is set.
        if (parentMessageArrayList == null) {
            return 0;
        }
        if (hasHeader) {
            return parentMessageArrayList.size() + 1;
        }
        return parentMessageArrayList.size();
    }

    /**
     * Inflates one list_item_attachment row per attachment into the holder's container and tags it
     * with its Attachment, which the click handler reads back from the tapped view.
     */
    private void bindAttachment(ArrayList<Attachment> attachmentArrayList, ChatMessageViewHolder holder) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (Attachment attachment : attachmentArrayList) {

            String downloadUrl = attachment.getFileName();
            View view = inflater.inflate(R.layout.list_item_attachment, holder.attachmentContainer, false);
            TextView downloadButtonTextview = (TextView) view.findViewById(R.id.attachment_title_textview);
            ImageView imageView = (ImageView) view.findViewById(R.id.attachment_type_imageview);
            view.setTag(attachment);

            // The label is the file name followed directly by the size in parentheses, e.g.
            // "report.pdf(2 MB)".
            downloadButtonTextview.setText(downloadUrl + "(" + attachment.getFileSize() + ")");
            imageView.setVisibility(View.VISIBLE);
            // The extension is the text after the last dot; with no dot, lastIndexOf gives -1 and
            // the whole name is used, e.g. "notes" stays "notes" and falls through to the default
            // icon.
            String ext = downloadUrl.substring((downloadUrl.lastIndexOf(".") + 1), downloadUrl.length());

            // Pick the icon by file extension
            imageView.setImageResource((ext.equalsIgnoreCase("pdf")) ? R.drawable.ic_pdf
                    : (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx")) ? R.drawable.ic_docx
                    : (ext.equalsIgnoreCase("png") ? R.drawable.ic_png
                    : (ext.equalsIgnoreCase("xls") ? R.drawable.ic_xls
                    : (ext.equalsIgnoreCase("zip") ? R.drawable.ic_zip
                    : (ext.equalsIgnoreCase("rar") ? R.drawable.ic_rar
                    : (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")) ? R.drawable.ic_jpeg
                    : (ext.equalsIgnoreCase("gif") ? R.drawable.ic_gif
                    : (ext.equalsIgnoreCase("bmp") ? R.drawable.ic_bmp
                    : (ext.equalsIgnoreCase("text") ? R.drawable.ic_text
                    : (ext.equalsIgnoreCase("mp3") || ext.equalsIgnoreCase("m4a")) ? R.drawable.ic_audio
                    : (ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("mov") || ext.equalsIgnoreCase("flv") ||
                    ext.equalsIgnoreCase("mkv") || ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("wmv")
                    || ext.equalsIgnoreCase("amv") || ext.equalsIgnoreCase("mpeg") || ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("video")
                    ? R.drawable.ic_video_black
                    : R.drawable.textview)))))))));

            // A non-blank local path means the file is opened in place; if that path is set but
            // the file no longer exists, the tap does nothing. A blank or null path triggers a
            // download instead.
            view.setOnClickListener(v -> {

                Attachment attachment1 = (Attachment) v.getTag();
                String localPath = attachment1.getLocalPath();
                if (localPath != null && localPath.trim().length() > 0) {
                    File file = new File(localPath);
                    if (file.exists()) {
                        // The extension is lower-cased before the MIME lookup; for an extension
                        // MimeTypeMap does not know, the type is null and the intent carries only
                        // the file URI.
                        String fileExtension = localPath.substring((localPath.lastIndexOf(".") + 1), localPath.length()).toLowerCase();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        String type = mime.getMimeTypeFromExtension(fileExtension);
                        Uri uri = Uri.fromFile(file);
                        intent.setDataAndType(uri, type);
                        // NEW_TASK lets startActivity run from a context that is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // When no installed app handles the file type, the exception is caught and
                        // a toast is shown instead.
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Utility.showToast(context, "No handler for this type of file.");
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (Utility.isNetConnected(context)) {
                        String s = attachment1.getUrl();
                        // The name keeps the leading slash: a URL ending in /files/a.pdf gives
                        // "/a.pdf".
                        String fileName = s.substring(s.lastIndexOf("/"), s.length());
                        Intent intent = new Intent(context, DownloadIntentService.class);
                        intent.putExtra("fileName", fileName);
                        intent.putExtra("download_url", s);
                        // The service reads the name and URL from the extras keyed "fileName" and
                        // "download_url".
                        context.startService(intent);
                    } else {
                        Utility.showToast(context, "Check your Network connection!");
                    }
                }
            });

            holder.attachmentContainer.addView(view);
        }
    }

    public boolean isHasHeader() {
        return hasHeader;
    }

    /**
     * notifyDataSetChanged is needed because toggling the header changes both the item count and
     * the view type at the last position.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        notifyDataSetChanged();
    }

    /**
     * Base holder that routes a tap on the whole item view to the listener, always reporting
     * position 0; with a null listener taps are ignored.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        final RecyclerClickListener clickListener;

        public ViewHolder(View itemView, RecyclerClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(0, v);
                    }
                }
            });
        }
    }

    /**
     * Sets the same click behaviour as the base class again, replacing the listener installed by
     * super; the result is identical.
     */
    public class HeaderViewHolder extends ViewHolder {
        final RecyclerClickListener clickListener;

        public HeaderViewHolder(View itemView, RecyclerClickListener clickListener) {
            super(itemView, clickListener);
            this.clickListener = clickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(0, v);
                    }
                }
            });
        }
    }

    /**
     * Caches the message card's views; the null listener passed to super leaves taps on the card
     * unreported.
     */
    public class ChatMessageViewHolder extends ParentMessageAdapter.ViewHolder {

        protected TextView sendBy;
        protected TextView dateTime;
        protected TextView messageText;
        protected LinearLayout parent_message_card_view;
        protected LinearLayout attachmentContainer;

        public ChatMessageViewHolder(View v) {
            super(v, null);

            messageText = (TextView) v.findViewById(R.id.message_text);
            sendBy = (TextView) v.findViewById(R.id.messageSendBy);
            dateTime = (TextView) v.findViewById(R.id.postedDateTime);
            parent_message_card_view = (LinearLayout) v.findViewById(R.id.parent_message_card_view);
            attachmentContainer = (LinearLayout) v.findViewById(R.id.parent_message_attachment_container);

            // Lets the user select and copy message text.
            messageText.setTextIsSelectable(true);
        }
    }
}
