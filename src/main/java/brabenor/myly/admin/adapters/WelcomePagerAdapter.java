/*
 * Feeds the welcome ViewPager with pages built from three parallel arrays of images, message
 * strings and background colors, all indexed by page position, plus one extra page at the end.
 * instantiateItem inflates a page, fills it when the position has an entry, adds it to the
 * container and returns the view itself as the page key. isViewFromObject then matches that key by
 * identity, and destroyItem removes it from the container.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brabenor.myly.admin.R;

public class WelcomePagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * message and background need at least as many entries as this array, since every position
     * below its length indexes all three.
     */
    private final int[] mResources = {
            R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4
    };
    private int[] message = {
            R.string.welcome_msg_one,
            R.string.welcome_msg_two,
            R.string.welcome_msg_three,
            R.string.welcome_msg_four
    };
    private int[] background = {
            R.color.purpose_of_the_app,
            R.color.messaging,
            R.color.attachment,
            R.color.reply_and_update
    };

    public WelcomePagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One page more than there are images: with four images there are five pages, positions 0
        // to 3 filled and position 4 left as the plain layout.
        return mResources.length+1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact view instantiateItem returned for that page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.list_item_welcome, container, false);

        // The extra last page is shown without image, message or background
        if(position < mResources.length){
            LinearLayout imageLinearLayout = (LinearLayout) itemView.findViewById(R.id.welcome_pager_container);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.welcome_imageView);
            TextView imgMessage = (TextView) itemView.findViewById(R.id.welcome_mesg_textview);

            imageView.setImageResource(mResources[position]);
            imgMessage.setText(message[position]);
            imageLinearLayout.setBackgroundResource(background[position]);
        }
        // The page is attached to the container here, as PagerAdapter requires, and destroyItem
        // removes that same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
