/*
 * Binds a list of EventPost records into event cards for a RecyclerView. Each card shows the
 * title, the creator, the creation time, the day and month of the event start, and a description
 * with its line breaks restored. onBindViewHolder fills the views and picks an accent colour and
 * icon from the card type, and setCardColor applies that colour to the borders and dividers.
 * Clicks on a card or on its bottom icon container go to the shared RecyclerClickListener, along
 * with the position stored in the clicked view's tag.
 */
package brabenor.myly.admin.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.model.EventPost;

import java.util.ArrayList;

public class EventRecyclerViewAdapter extends RecyclerView.Adapter<EventRecyclerViewAdapter.ViewHolder> {

    /**
     * onCreateViewHolder compares against these view-type codes. The footer code gets a plain
     * ViewHolder, which onBindViewHolder leaves unbound.
     */
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_NORMAL = 2;
    private final ArrayList<EventPost> wallPostArrayList;
    private final Context context;
    private final RecyclerClickListener clickListener;

    public EventRecyclerViewAdapter(Activity context, ArrayList<EventPost> wallPostArrayList, RecyclerClickListener clickListener) {
        this.wallPostArrayList = wallPostArrayList;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wall_footer_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event, parent, false);
            return new EventRecyclerViewHolder(view, clickListener);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Only event holders are filled in. A footer holder is the base ViewHolder type and has no
        // fields to bind.
        if (viewHolder instanceof EventRecyclerViewHolder) {

            final EventRecyclerViewHolder holder = (EventRecyclerViewHolder) viewHolder;

            EventPost wallPost = this.wallPostArrayList.get(position);

            // The position is stored on both clickable views so EventRecyclerViewHolder.onClick
            // can read it back. It is rewritten on every bind, so a recycled holder reports the
            // row it currently shows.
            holder.rootView.setTag(position);
            holder.wallBottomIconContainer2.setTag(position);

            holder.wallTitleTextView.setText(wallPost.getEventTitle());

            String imageUrl = wallPost.getEventDescription();

            // Event start is expected as "day-month-..."
            String eventDate = wallPost.getEventFrom();
            // The first dash-separated piece becomes the date text and the second becomes the
            // month text. eventFrom must be non-null and contain at least one dash, or the split
            // indexing throws.
            String day = eventDate.split("-")[0];
            String month = eventDate.split("-")[1];

            holder.wallEventDate.setText(day);
            holder.wallEventMonth.setText(month);

            holder.wallPostedByTextView.setText(wallPost.getEventCreatedBy());

            // A missing description is shown as empty text instead of failing on replace.
            if(imageUrl == null ){
                imageUrl = "";
            }

            // Both spacings of the HTML break tag, and the two-character sequence backslash-n, are
            // turned into real newlines. For example, "a<br/>b" shows as two lines.
            String postMessage = imageUrl.replace("<br />", "\n");
            postMessage = postMessage.replace("<br/>", "\n");
            postMessage = postMessage.replace("\\n", "\n");

            holder.wallPostDeatilTextView.setText(postMessage);
            String createdOn = wallPost.getEventCreatedOn();
            String pattern = "yyyy-MM-dd'T'HH:mm:ss";
            // A timestamp with a fractional-seconds part after a dot needs the .SSS pattern, and
            // one without a dot is parsed to whole seconds. createdOn must be non-null.
            if (createdOn.contains(".")) {
                pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS";
            }

            holder.wallPostDateTextView.setText(DateFormatter.getDateForWall(pattern, createdOn));

            // The default colour and event icon stay unless the card type matches one of the two
            // reminder names, ignoring case. getCardType must be non-null.
            int bgColor = this.context.getResources().getColor(R.color.card_bg_event);
            if (wallPost.getCardType().equalsIgnoreCase("Test Reminder")) {
                bgColor = this.context.getResources().getColor(R.color.card_bg_test_reminder);
                holder.iconImageView.setImageResource(R.drawable.ic_test_white);
            } else if (wallPost.getCardType().equalsIgnoreCase("Payment Reminder")) {
                bgColor = this.context.getResources().getColor(R.color.card_bg_payment_reminder);
                holder.iconImageView.setImageResource(R.drawable.ic_payment_white);
            } else {
                holder.iconImageView.setImageResource(R.drawable.ic_event_white);
            }

            setCardColor(holder, bgColor);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return ((this.wallPostArrayList == null) ? 0 : this.wallPostArrayList.size());
    }

    private void setCardColor(EventRecyclerViewHolder holder, int color) {

        // Each background is mutated before a 1 dp stroke is set, so the change stays on this view
        // instead of the drawable state shared with other views inflated from the same resource.
        // If a background is not a GradientDrawable, the cast throws, the exception is printed and
        // the remaining colour steps are skipped.
        try {

            ((GradientDrawable) holder.wallContainer.getBackground().mutate()).setStroke((int) Utility.getDpToPx(1, this.context.getResources()), color);
            ((GradientDrawable) holder.wallReplyImageView.getBackground().mutate()).setStroke((int) Utility.getDpToPx(1, this.context.getResources()), color);
            holder.iconImageView.setBackgroundColor(color);
            holder.replyDivider.setBackgroundColor(color);
            holder.titleDivider.setBackgroundColor(color);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the normal type, so each row is built with the event layout and
        // EventRecyclerViewHolder.
        return VIEW_TYPE_NORMAL;
    }

    public static class EventRecyclerViewHolder extends ViewHolder implements View.OnClickListener {
        protected final View rootView;
        protected final View wallBottomIconContainer2;
        protected final View wallContainer;
        protected final ImageView wallReplyImageView;
        protected final TextView wallTitleTextView;
        protected final TextView wallPostedByTextView;
        protected final TextView wallPostDateTextView;
        protected final TextView wallPostDeatilTextView;
        protected final TextView wallEventDate;
        protected final TextView wallEventMonth;
        protected ImageView iconImageView;
        protected View titleDivider;
        protected View replyDivider;
        protected final RecyclerClickListener clickListener;


        public EventRecyclerViewHolder(View view, RecyclerClickListener clickListener) {
            super(view);
            this.clickListener = clickListener;
            rootView = view.findViewById(R.id.wall_cardview);
            wallReplyImageView = (ImageView) view.findViewById(R.id.wall_reply_imageview);
            wallTitleTextView = (TextView) view.findViewById(R.id.wall_title_textview);
            wallPostedByTextView = (TextView) view.findViewById(R.id.wall_posted_by_textView);
            wallPostDateTextView = (TextView) view.findViewById(R.id.wall_post_date_textView);
            wallPostDeatilTextView = (TextView) view.findViewById(R.id.wall_post_deatil_textview);
            iconImageView = (ImageView) view.findViewById(R.id.wall_icon_imageview);
            titleDivider = view.findViewById(R.id.wall_title_divider);
            replyDivider = view.findViewById(R.id.wall_reply_divider_view);
            wallBottomIconContainer2 = view.findViewById(R.id.wall_bottom_icon_container2);
            wallContainer = view.findViewById(R.id.wall_container);
            // Both clickable views send clicks to this holder's onClick. Their tags are set later,
            // in onBindViewHolder.
            wallBottomIconContainer2.setOnClickListener(this);
            rootView.setOnClickListener(this);
            wallEventDate = (TextView) view.findViewById(R.id.event_date_textview);
            wallEventMonth = (TextView) view.findViewById(R.id.event_month_textview);
        }

        @Override
        public void onClick(View view) {
            // The tag holds the bound position as an Integer and is unboxed here. The clicked view
            // is passed along too, so the listener can tell the card from the icon container.
            clickListener.onItemClick((Integer) view.getTag(), view);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
