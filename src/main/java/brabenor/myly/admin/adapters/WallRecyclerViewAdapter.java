/*
 * Feeds a RecyclerView with wall post cards, optionally preceded by one header row holding an
 * offline sync button and followed by one footer row. getItemViewType and getItemCount shift
 * positions around the header and footer. onBindViewHolder subtracts the header before indexing
 * the post list, resets the recycled card, then picks the texts, actions, icon and accent colour
 * from the post's category, falling back to its card type. During binding, each clickable card
 * view is tagged with the list index. WallPostViewHolder sends that index through onItemClick,
 * which drops Class Access cards before handing off to the RecyclerClickListener. Callers set the
 * header and footer flags, and only setHasHeader refreshes the list itself.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.model.WallPost;

import java.util.ArrayList;

/**
 * Several WallPost fields are reused per category. For library items the body holds the penalty,
 * the notes the status, the attachment the end of the issue period and the sent type the return
 * date. For substitutions the attachment holds the substitution date and the notes the time slot.
 */
public class WallRecyclerViewAdapter extends RecyclerView.Adapter<WallRecyclerViewAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; header
     * and footer codes only occur when their flags are set.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_NORMAL = 2;
    private final Context context;
    /**
     * The caller's list, held by reference and read on every bind and count, so edits to it show
     * once the caller notifies the adapter; a null list makes the adapter report zero rows.
     */
    private final ArrayList<WallPost> wallPostArrayList;
    /**
     * Receives the clicks forwarded by onItemClick, with a post-list index for cards and 0 for the
     * header's sync button.
     */
    private final RecyclerClickListener clickListener;
    /**
     * Both flags start false, so by default every row is a post card.
     */
    private boolean hasFooter = false;
    private boolean hasHeader = false;

    public WallRecyclerViewAdapter(Context context, ArrayList<WallPost> wallPostArrayList, RecyclerClickListener clickListener) {
        this.wallPostArrayList = wallPostArrayList;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (i == VIEW_TYPE_FOOTER) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wall_footer_item, viewGroup, false);
            return new ViewHolder(view);
        } else if (i == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wall_header_item, viewGroup, false);
            return new HeaderViewHolder(view, this);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_wall, viewGroup, false);
            return new WallPostViewHolder(view, this);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        // Only card holders are bound here; header and footer rows keep their inflated content
        // unchanged.
        if (viewHolder instanceof WallPostViewHolder) {
            // Adapter positions count the header row, so one is subtracted to get the list index;
            // with a header, position 1 binds post 0.
            if (hasHeader)
                i--;

            // 8dp converted to pixels for the current screen density; the icon padding is
            // reapplied on every bind.
            final int wallpadding = (int) Utility.getDpToPx(8.0f, context.getResources());
            final int strokeWidth = (int) Utility.getDpToPx(1.0f, context.getResources());
            final WallPostViewHolder holder = (WallPostViewHolder) viewHolder;
            final WallPost wallPost = wallPostArrayList.get(i);
            // Hides every optional part and rewrites the click tags before the category branch
            // runs, so a recycled holder shows nothing left over from the post it bound before.
            resetItem(holder, i);

            holder.wallIconImageView.setPadding(wallpadding, wallpadding, wallpadding, wallpadding);
            // Cancels any logo load still pending for this icon from an earlier advertisement
            // bind, then clears the image, so a late load cannot land on a different post.
            Picasso.with(context).cancelRequest(holder.wallIconImageView);
            holder.wallIconImageView.setImageResource(0);

            holder.wallTitleTextView.setText(wallPost.getMessageTitle());
            String cardcategory = wallPost.getMessageCategory();
            String messageBody = wallPost.getMessageBody();

            String cardType = wallPost.getMessageCardType();

            // Replace <br/> tags and escaped line breaks with new lines
            messageBody = messageBody != null ? messageBody : "";
            messageBody = messageBody.replace("<br />", "\n");
            messageBody = messageBody.replace("<br/>", "\n");
            messageBody = messageBody.replace("\\n", "\n");
            holder.wallTitleTextView.setText(wallPost.getMessageTitle());

            holder.wallPostedByTextView.setText(wallPost.getMessageSentType());
            String createdOn = wallPost.getMessageCreatedOn();


            // Picks the parse pattern by whether the timestamp carries fractional seconds: a time
            // ending in :30.250 uses the .SSS pattern, one ending in :30 the plain one. A null
            // createdOn takes the plain pattern and is passed on unchanged.
            String sourcePattern = createdOn != null && createdOn.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
            // Reset on each bind because the TimeTable and SubstitutionMessage branches hide the
            // byline.
            holder.wallPostedByTextView.setVisibility(View.VISIBLE);
            holder.wallPostDateTextView.setText(DateFormatter.getDateForWall(sourcePattern, createdOn));
            // Reset to three lines on each bind because several branches lift the limit to
            // Integer.MAX_VALUE and the holder is reused.
            holder.wallPostDeatilTextView.setMaxLines(3);

            // The category is tested first and case-insensitively. The card type is consulted only
            // when no category matches, and a post matching neither keeps the reset, mostly hidden
            // card.
            if (cardcategory.equalsIgnoreCase("Message")) {


                // Notes are appended directly to the body with no separator between them.
                String messageNotes = messageBody + wallPost.getParentMessageNotes();
                holder.wallPostDeatilTextView.setText(messageNotes);
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_message));
                holder.wallIconImageView.setImageResource(R.drawable.ic_student_msg_white);
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                holder.wallBottomIconContainer.setVisibility(View.VISIBLE);
                holder.wallAttachmentImageView.setImageResource(R.drawable.ic_reply);
                holder.wallAttachmentCountTextView.setText("Reply");
                holder.wallBottomIconContainer3.setVisibility(View.VISIBLE);
                holder.wallUpdateImageView.setImageResource(R.drawable.ic_view);
                holder.wallUpdateTextView.setText("View");

                // The critical marker shows when the flag reads "true" in any case or exactly "1";
                // resetItem hid it beforehand.
                if (wallPost.getMessageIsCritical() != null && (wallPost.getMessageIsCritical().equalsIgnoreCase("true") || wallPost.getMessageIsCritical().equals("1"))) {
                    holder.criticalMsgImageView.setVisibility(View.VISIBLE);

                }

            } else if (cardcategory.equalsIgnoreCase("NewsLetter")) {

                String messageNotes = messageBody + wallPost.getParentMessageNotes();

                holder.wallPostDeatilTextView.setText(messageNotes);
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_circular));
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                // Newsletters offer only the single View action in the second bottom container.
                holder.wallBottomIconContainer2.setVisibility(View.VISIBLE);
                holder.wallReplyImageView.setImageResource(R.drawable.ic_view);
                holder.wallIconImageView.setImageResource(R.drawable.ic_newsletter_white);
                holder.wallReplyTextView.setText("View");
            } else if (cardcategory.equalsIgnoreCase("Assignment")) {
                String messageNotes = messageBody + wallPost.getParentMessageNotes();
                holder.wallPostDeatilTextView.setText(messageNotes);
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                holder.wallBottomIconContainer2.setVisibility(View.VISIBLE);
                holder.wallReplyImageView.setImageResource(R.drawable.ic_view);
                holder.wallReplyTextView.setText("View");
                holder.wallIconImageView.setImageResource(R.drawable.ic_assignment_white);
                // Work type 1 is classwork, everything else homework
                if (wallPost.getAssignmentWorkType() == 1) {
                    holder.wallTitleTextView.setText("Classwork- " + wallPost.getMessageTitle());
                    setCardColor(holder, context.getResources().getColor(R.color.card_bg_assignment_classwork));
                } else {
                    holder.wallTitleTextView.setText("Homework- " + wallPost.getMessageTitle());
                    setCardColor(holder, context.getResources().getColor(R.color.card_bg_assignment_homework));
                }
                // Sets the detail text again with the prepared body (line breaks replaced). The
                // notes column carries the due date here, so it is left out.
                holder.wallPostDeatilTextView.setText(messageBody);

            } else if (cardcategory.equalsIgnoreCase("Parent Message")) {

                String messageNotes = messageBody + wallPost.getParentMessageNotes();
                holder.wallPostDeatilTextView.setText(messageNotes);
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                // Leaves the Reply container and the View container as the card's two actions.
                holder.wallBottomIconContainer2.setVisibility(View.GONE);
                holder.wallBottomIconContainer.setVisibility(View.VISIBLE);
                holder.wallAttachmentImageView.setImageResource(R.drawable.ic_reply);
                holder.wallAttachmentCountTextView.setText("Reply");
                holder.wallBottomIconContainer3.setVisibility(View.VISIBLE);

                holder.wallUpdateImageView.setImageResource(R.drawable.ic_view);
                holder.wallUpdateTextView.setText("View");
                // The title shows the employee name in place of the message title.
                holder.wallTitleTextView.setText(wallPost.getEmployeeName());
                holder.wallIconImageView.setImageResource(R.drawable.ic_student_msg_white);
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_compose_message));

            } else if (cardcategory.equalsIgnoreCase("Staff Message")) {

                String messageNotes = messageBody + wallPost.getParentMessageNotes();
                holder.wallPostDeatilTextView.setText(messageNotes);
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_staff_message));
                holder.wallIconImageView.setImageResource(R.drawable.ic_staff_msg_white);
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                // An active flag of "0" gives both Reply and View actions; any other value gives
                // only View.
                if (wallPost.getMessageIsActive().equalsIgnoreCase("0")) {
                    holder.wallBottomIconContainer.setVisibility(View.VISIBLE);
                    holder.wallBottomIconContainer3.setVisibility(View.VISIBLE);
                    holder.wallUpdateImageView.setImageResource(R.drawable.ic_view);
                    holder.wallAttachmentImageView.setImageResource(R.drawable.ic_reply);
                    holder.wallUpdateTextView.setText("View");
                    holder.wallAttachmentCountTextView.setText("Reply");
                } else {
                    holder.wallBottomIconContainer2.setVisibility(View.VISIBLE);
                    holder.wallReplyImageView.setImageResource(R.drawable.ic_view);
                    holder.wallReplyTextView.setText("View");
                }

            } else if (cardcategory.equalsIgnoreCase("TimeTable") ) {

                // Timetable cards show a fixed string resource instead of the post body, with no
                // line limit and no byline.
                holder.wallPostDeatilTextView.setText(context.getString(R.string.timetable_body));
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_timetable));
                holder.wallIconImageView.setImageResource(R.drawable.ic_time_table_white);
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                holder.wallBottomIconContainer2.setVisibility(View.VISIBLE);
                holder.wallPostedByTextView.setVisibility(View.GONE);

                holder.wallReplyImageView.setImageResource(R.drawable.ic_view);
                holder.wallReplyTextView.setText("View");
                holder.wallPostDeatilTextView.setMaxLines(Integer.MAX_VALUE);
            } else if (cardcategory.equalsIgnoreCase("SubstitutionMessage") ) {


                String strSubstitutionDate = "";
                String tempDate = wallPost.getAttachment();
                // Drops everything from the last dot so fractional seconds do not break the
                // pattern below; a time ending in :00.5 becomes one ending in :00. Null stays
                // null.
                tempDate = tempDate != null && tempDate.contains(".") ? tempDate.substring(0, tempDate.lastIndexOf(".")) : tempDate;
                // Reformats the substitution date into a weekday, day, month and year form for
                // display.
                strSubstitutionDate = DateFormatter.formatDate("yyyy-MM-dd'T'hh:mm:ss", "EEE, dd MMM yyyy", tempDate);
                // Builds HTML with bold labels and <br> breaks, rendered by Html.fromHtml below.
                // The time slot comes from the notes, the class from the sent category and the
                // subject from the message-for field.
                messageBody += "<br><b>Substitution Date:</b> " + strSubstitutionDate + "<br><b>Time-slot:</b> " + wallPost.getParentMessageNotes()
                        + "<br><b>Substitution for:</b> " + wallPost.getEmployeeName() + "<br><b>Class:</b>" + wallPost.getMessageSentCategory()
                        + "<br><b>Subject:</b> " + wallPost.getMessageFor();

                holder.wallPostDeatilTextView.setText(Html.fromHtml(messageBody));
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_substitution));
                holder.wallIconImageView.setImageResource(R.drawable.ic_time_table_white);
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);

                // Substitution cards have no byline and no bottom action containers, so only the
                // card itself reacts to clicks.
                holder.wallPostedByTextView.setVisibility(View.GONE);

                holder.wallPostDeatilTextView.setMaxLines(Integer.MAX_VALUE);
            } else if (cardcategory.equalsIgnoreCase("Notice")) {
                String messageNotes = messageBody + wallPost.getParentMessageNotes();
                holder.wallPostDeatilTextView.setText(messageNotes);
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_notice));
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                holder.wallBottomIconContainer2.setVisibility(View.VISIBLE);
                holder.wallReplyImageView.setImageResource(R.drawable.ic_view);
                holder.wallIconImageView.setImageResource(R.drawable.ic_notice_white);
                holder.wallReplyTextView.setText("View");

            } else if (cardcategory.equalsIgnoreCase("LibraryItem")) {

                // Library items build their detail text from scratch rather than showing the
                // message body.
                StringBuilder message = new StringBuilder();

                String strIssueDate = createdOn;
                // Both this value and the attachment are handed to compareDate with the same dd
                // MMM yy pattern.
                String strExpiryDate = DateFormatter.getDate("dd MMM yy");
                String strPenalty = wallPost.getMessageBody();

                // Stays 0 unless the status is Issued, so only issued items can ever show as
                // overdue.
                int isOverdue = 0;

                String status = wallPost.getParentMessageNotes();


                if (status.equalsIgnoreCase("Issued")) {

                    // A positive result is treated as overdue on the status line below.
                    isOverdue = DateFormatter.compareDate(strExpiryDate, wallPost.getAttachment(), "dd MMM yy");

                }

                // Shows Overdue only when the comparison was positive and no return date is
                // recorded in the sent type; otherwise the stored status text is shown as is.
                message.append("Status: ").append(isOverdue > 0 && TextUtils.isEmpty(wallPost.getMessageSentType()) ? "Overdue" : wallPost.getParentMessageNotes()).append("\n");
                // The period starts at the post's creation timestamp reformatted, and ends with
                // the attachment text appended exactly as stored.
                message.append("Issue Period: ").append(DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yy", strIssueDate));
                message.append(" - ").append(wallPost.getAttachment()).append("\n");
                // A return date, when present, takes precedence and hides the penalty. A penalty
                // appears only when it is non-blank and not exactly "0.00".
                if (wallPost.getMessageSentType() != null && wallPost.getMessageSentType().trim().length() > 0) {
                    message.append("Returned On: ").append(DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yy", wallPost.getMessageSentType()));
                } else if (strPenalty != null && strPenalty.trim().length() > 0 && !strPenalty.equals("0.00")) {
                    message.append("Penalty: ").append(strPenalty);
                }
                holder.wallPostDeatilTextView.setText(message.toString());
                // The return date is in the detail; the card's byline is the author.
                holder.wallPostedByTextView.setText(wallPost.getEmployeeName());


                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_library_item));
                holder.wallIconImageView.setImageResource(R.drawable.ic_lib_item_white);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                holder.wallBottomIconContainer2.setVisibility(View.VISIBLE);
                holder.wallReplyImageView.setImageResource(R.drawable.ic_view);
                holder.wallReplyTextView.setText("View");
            } else if (cardcategory.equalsIgnoreCase("LibraryReceipt")) {


                // Receipts show the raw body without the line-break replacements applied to
                // messageBody, and their single action uses the attachment icon.
                holder.wallPostDeatilTextView.setText(wallPost.getMessageBody());
                holder.wallPostedByTextView.setText(wallPost.getEmployeeName());

                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                holder.wallBottomIconContainer2.setVisibility(View.VISIBLE);
                holder.wallReplyImageView.setImageResource(R.drawable.ic_attachment);
                holder.wallReplyTextView.setText("Attachment");
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_fee_receipt));
                holder.wallIconImageView.setImageResource(R.drawable.ic_fee_receipt);

            } else if (cardType.equalsIgnoreCase("Leave")
                    || cardType.equalsIgnoreCase("Special Request")) {

                // Reached only when no category matched. Leave and Special Request share a layout
                // and differ only in icon and colour.
                String messageNotes;
                String parentMsgNote = wallPost.getParentMessageNotes();
                // Notes get their own labelled line only when they contain non-whitespace text.
                if (parentMsgNote != null && parentMsgNote.trim().length() > 0)
                    messageNotes = messageBody + "\nNotes: " + wallPost.getParentMessageNotes();
                else
                    messageNotes = messageBody;

                holder.wallPostDeatilTextView.setText(messageNotes);
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                holder.wallReplyDividerView.setVisibility(View.VISIBLE);
                holder.wallBottomIconContainer2.setVisibility(View.VISIBLE);

                holder.wallReplyImageView.setImageResource(R.drawable.ic_view);

                holder.wallReplyTextView.setText("View");

                holder.wallPostDeatilTextView.setMaxLines(Integer.MAX_VALUE);


                if (cardType.equalsIgnoreCase("Leave")) {
                    holder.wallIconImageView.setImageResource(R.drawable.ic_leave_white);
                    setCardColor(holder, context.getResources().getColor(R.color.card_bg_mq));
                } else {
                    holder.wallIconImageView.setImageResource(R.drawable.ic_special_request_white);
                    setCardColor(holder, context.getResources().getColor(R.color.card_bg_special_request));
                }

            } else if (cardType.equalsIgnoreCase("Class Access")) {
                // Class Access cards get no bottom actions, and onItemClick ignores clicks on
                // them.
                String messageNotes = messageBody + wallPost.getParentMessageNotes();
                holder.wallPostDeatilTextView.setText(messageNotes);
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_class_access));
                holder.wallIconImageView.setImageResource(R.drawable.ic_message_white);
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
            }
			else if (cardType.equalsIgnoreCase("Advertisement")) {
			
                // Advertisements show no action containers; only the icon differs, loaded from the
                // logo address.
                String messageNotes = messageBody + wallPost.getParentMessageNotes();
                holder.wallPostDeatilTextView.setText(messageNotes);
                holder.wallPostDeatilTextView.setVisibility(View.VISIBLE);
                setCardColor(holder, context.getResources().getColor(R.color.card_bg_advertisement));
                // Spaces in the logo address are percent-encoded before loading, so an address
                // containing a space still loads. An advertisement without a logo shows no icon.
                if (!TextUtils.isEmpty(wallPost.getAdvtLogo()))
                    Picasso.with(context).load(wallPost.getAdvtLogo().replaceAll(" ", "%20")).into(holder.wallIconImageView);
			}
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The header, when enabled, is always position 0.
        if (hasHeader && position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (hasFooter) {
            // Example with 3 posts: with header and footer, positions are 0 header, 1 to 3 normal
            // and 4 footer (4 > 3). With only a footer, positions 0 to 2 are normal and 3 is the
            // footer (3 >= 3).
            boolean hasFooterWithHeader = hasHeader && (hasFooter && position > wallPostArrayList.size());
            boolean hasFooterWithoutHeader = (!hasHeader && hasFooter && position >= wallPostArrayList.size());

            if (hasFooterWithHeader || hasFooterWithoutHeader)
                return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows even when the header or footer flag is set.
        if (wallPostArrayList == null)
            return 0;
        int count = wallPostArrayList.size();
        // Adds one row each for header and footer, so 3 posts with both give 5.
        if (hasHeader)
            count++;
        return hasFooter ? count + 1 : count;
    }

    private void getTextCount(String text, final TextView textView) {
        textView.setText(text);
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int lineCount = textView.getLineCount();
                // Truncate to three lines with an ellipsis
                if (lineCount > 3) {
                    int endIndex = textView.getLayout().getLineEnd(2);
                    String subText = textView.getText().subSequence(0, endIndex - 3) + "...";
                    textView.setText(subText);
                }
                textView.setTextIsSelectable(true);


            }
        }, 50);
    }

    /**
     * The position is the list index from the tag for card clicks and 0 for the sync button.
     * Sync-button clicks are forwarded by view id without looking up a post.
     */
    public void onItemClick(int position, View view) {

        if (view.getId() == R.id.offline_sync_button) {
            clickListener.onItemClick(position, view);
        } else {
            WallPost wallPost = wallPostArrayList.get(position);

            String category = wallPost.getMessageCategory();
            // Clicks on Class Access cards stop here and never reach the listener.
            if (wallPost.getMessageCardType().equalsIgnoreCase("Class Access")) {
                return;
            } else {
                clickListener.onItemClick(position, view);
            }
        }

    }

    /**
     * Unlike setHasHeader, this does not call notifyDataSetChanged, so the footer appears or
     * disappears only once the caller notifies the adapter.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        // A header change shifts every card position by one, so the whole list is rebound.
        notifyDataSetChanged();
    }

    /**
     * Paints the title divider, icon background and reply divider with the accent colour, then
     * gives the container and the three action icons a 1dp border in that colour.
     */
    private void setCardColor(WallPostViewHolder holder, int color) {
        holder.wallTitleDivider.setBackgroundColor(color);
        holder.wallIconImageView.setBackgroundColor(color);
        holder.wallReplyDividerView.setBackgroundColor(color);

        try {
            // mutate gives this view its own drawable state, so changing the stroke does not
            // recolour other cards sharing the same background resource.
            GradientDrawable bgShape = (GradientDrawable) holder.wallContainer.getBackground().mutate();
            int strokeWidth = (int) Utility.getDpToPx(1.0f, context.getResources()); // 1dp border width
            int strokeColor = color; // border color
            bgShape.setStroke(strokeWidth, strokeColor);

            bgShape = (GradientDrawable) holder.wallAttachmentImageView.getBackground().mutate();
            bgShape.setStroke(strokeWidth, strokeColor);

            bgShape = (GradientDrawable) holder.wallReplyImageView.getBackground().mutate();
            bgShape.setStroke(strokeWidth, strokeColor);

            bgShape = (GradientDrawable) holder.wallUpdateImageView.getBackground().mutate();
            bgShape.setStroke(strokeWidth, strokeColor);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tags store the list index, not the adapter position; WallPostViewHolder.onClick reads it
     * back and passes it to onItemClick.
     */
    private void resetItem(WallPostViewHolder holder, int position) {
        //set visible false for every child
        holder.wallPostDeatilTextView.setVisibility(View.GONE);
        holder.wallReplyDividerView.setVisibility(View.GONE);
        holder.wallBottomIconContainer2.setVisibility(View.GONE);
        holder.wallBottomIconContainer3.setVisibility(View.GONE);
        holder.wallBottomIconContainer.setVisibility(View.GONE);
        holder.wallAdvtImageView.setVisibility(View.GONE);
        holder.criticalMsgImageView.setVisibility(View.GONE);

        //set tag for every child
        holder.rootView.setTag(Integer.valueOf(position));
        holder.criticalMsgImageView.setTag(Integer.valueOf(position));
        holder.wallBottomIconContainer2.setTag(Integer.valueOf(position));
        holder.wallBottomIconContainer3.setTag(Integer.valueOf(position));
        holder.wallBottomIconContainer.setTag(Integer.valueOf(position));
    }

    /**
     * Looks up every card view once at creation and sends clicks on the card and its three action
     * containers through onClick. The critical marker opens a popup instead.
     */
    public static class WallPostViewHolder extends ViewHolder implements View.OnClickListener {

        protected final WallRecyclerViewAdapter adapter;
        protected final TextView wallTitleTextView;
        protected final TextView wallPostedByTextView;
        protected final TextView wallPostDateTextView;
        protected final TextView wallPostDeatilTextView;
        protected final TextView wallReplyTextView;
        protected final TextView wallAttachmentCountTextView;
        protected final TextView wallUpdateTextView;
        protected final View rootView;
        protected final ImageView wallIconImageView;
        protected final ImageView wallAttachmentImageView;
        protected final ImageView wallAdvtImageView;
        protected final ImageView wallReplyImageView;
        protected final ImageView wallUpdateImageView;
        protected final ImageView criticalMsgImageView;
        protected final View wallBottomIconContainer;
        protected final View wallBottomIconContainer2;
        protected final View wallBottomIconContainer3;
        protected final View wallReplyDividerView;
        protected final View wallTitleDivider;
        protected final View wallContainer;

        public WallPostViewHolder(View view, WallRecyclerViewAdapter adapter) {
            super(view);
            this.adapter = adapter;

            rootView = view.findViewById(R.id.wall_cardview);
            wallIconImageView = (ImageView) view.findViewById(R.id.wall_icon_imageview);
            wallAttachmentImageView = (ImageView) view.findViewById(R.id.wall_advt_attachment_imageview);
            wallAdvtImageView = (ImageView) view.findViewById(R.id.wall_advt_imageview);
            wallReplyImageView = (ImageView) view.findViewById(R.id.wall_reply_imageview);
            wallUpdateImageView = (ImageView) view.findViewById(R.id.wall_update_imageview);
            criticalMsgImageView = (ImageView) view.findViewById(R.id.wall_critical_msg_iv);
            wallTitleTextView = (TextView) view.findViewById(R.id.wall_title_textview);
            wallPostedByTextView = (TextView) view.findViewById(R.id.wall_posted_by_textView);
            wallPostDateTextView = (TextView) view.findViewById(R.id.wall_post_date_textView);
            wallPostDeatilTextView = (TextView) view.findViewById(R.id.wall_post_deatil_textview);
            wallReplyTextView = (TextView) view.findViewById(R.id.wall_reply_text_view);
            wallAttachmentCountTextView = (TextView) view.findViewById(R.id.wall_attachment_count_textview);
            wallUpdateTextView = (TextView) view.findViewById(R.id.wall_update_textview);
            wallBottomIconContainer = view.findViewById(R.id.wall_bottom_icon_container);
            wallBottomIconContainer2 = view.findViewById(R.id.wall_bottom_icon_container2);
            wallBottomIconContainer3 = view.findViewById(R.id.wall_bottom_icon_container3);
            wallReplyDividerView = view.findViewById(R.id.wall_reply_divider_view);
            wallTitleDivider = view.findViewById(R.id.wall_title_divider);
            wallContainer = view.findViewById(R.id.wall_container);


            // All four views share one handler, which relies on the Integer tag written by
            // resetItem during binding.
            wallBottomIconContainer2.setOnClickListener(this);
            wallBottomIconContainer3.setOnClickListener(this);
            wallBottomIconContainer.setOnClickListener(this);
            // The critical marker opens its own popup and never calls onItemClick.
            criticalMsgImageView.setOnClickListener(clickView -> showCriticalMsg(clickView));
            rootView.setOnClickListener(this);


        }

        /**
         * Shows the critical-message popup anchored below the marker icon.
         */
        void showCriticalMsg(View view) {
            try {
                LayoutInflater layoutInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.layout_critical_msg, (ViewGroup) criticalMsgImageView.getParent(), false);
                // Measured with UNSPECIFIED before showing, so its natural width is known for the
                // offset below.
                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                // Shifts the popup left by its extra width so its right edge lines up with the
                // marker's; a 300px popup under a 48px marker gives an x offset of -252.
                int difference = popupView.getMeasuredWidth() - view.getWidth();
                int xOffset = -difference;

                // Focusable window that wraps its content in both directions.
                PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A background drawable lets the window close on an outside touch on older
                // platform versions.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.showAsDropDown(criticalMsgImageView, xOffset, 0);
                mPopupWindow.setOutsideTouchable(true);
            } catch (Exception e) {
                // Inflation or display failures are printed and the popup is simply not shown.
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            // Reads the list index stored by resetItem; the tag is rewritten on each bind, so a
            // recycled card reports its current post.
            int position = ((Integer) view.getTag()).intValue();
            adapter.onItemClick(position, view);
        }
    }

    /**
     * Common base so the adapter can hold header, footer and card holders in one type; footer rows
     * use it directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Wires only the offline sync button; the rest of the header layout has no click handling.
     */
    public static class HeaderViewHolder extends ViewHolder implements View.OnClickListener {

        protected final WallRecyclerViewAdapter adapter;
        protected Button offlineSyncButton;

        public HeaderViewHolder(View view, WallRecyclerViewAdapter adapter) {
            super(view);
            this.adapter = adapter;
            offlineSyncButton = (Button) view.findViewById(R.id.offline_sync_button);
            offlineSyncButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Fixed position 0; onItemClick forwards sync-button clicks by view id without using
            // it as a list index.
            int position = 0;
            adapter.onItemClick(position, view);
        }

    }

}
