/*
 * Shows a swipeable intro pager with a row of dot indicators, then hands the user over to
 * LoginActivity. The skip label, the next arrow on the page at index 4, a drag past index 3 and
 * any scroll-state change while index 4 is current all call startLogin. startLogin opens login
 * once and closes this screen. onPageSelected keeps one indicator dot highlighted to match the
 * current page; the first dot is highlighted by hand in onCreate because no selection event fires
 * for the starting page.
 */
package brabenor.myly.admin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import brabenor.myly.admin.R;
import brabenor.myly.admin.adapters.WelcomePagerAdapter;

public class InductionActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private LinearLayout pagerIndexContainer;
    /**
     * Set by the first startLogin call, so later triggers do not open LoginActivity again and
     * finish a second time; scroll callbacks can fire many times per swipe.
     */
    private boolean loginStarted;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_induction);

        WelcomePagerAdapter adapter = new WelcomePagerAdapter(this);

        pagerIndexContainer = (LinearLayout) findViewById(R.id.pager_index_container);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        findViewById(R.id.skip_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLogin();
            }
        });
        findViewById(R.id.arrow_next_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentIndex = viewPager.getCurrentItem();
                // Index 4 is treated as the last page: the arrow there opens login, and on any
                // other page it advances by one, e.g. from 2 to 3.
                if (currentIndex == 4 )
                {
                    startLogin();
                } else {
                    viewPager.setCurrentItem(++currentIndex);
                }

            }
        });

        ((ImageView) pagerIndexContainer.getChildAt(0)).setImageResource(R.drawable.white_circle_with_border);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly while dragging; a position above 3 means the pager is at or
                // past index 4, so swiping on from there leads to login.
                if (position > 3) {
                    startLogin();
                }
            }
            @Override
            public void onPageSelected(int position) {
                ImageView tempImageView;
                // Resets every dot to gray, then highlights the one whose index equals the
                // selected page; every child of the container must be an ImageView for the cast to
                // hold.
                for (int index = 0; index < pagerIndexContainer.getChildCount(); index++) {
                    tempImageView = (ImageView) pagerIndexContainer.getChildAt(index);
                    tempImageView.setImageResource(R.drawable.gray_circle);
                    if (index == position) {
                        tempImageView.setImageResource(R.drawable.white_circle_with_border);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (viewPager.getCurrentItem() == 4) {
                        startLogin();
                }
            }
        });
    }

    private void startLogin() {
        if (loginStarted) {
            return;
        }
        loginStarted = true;
        Intent mIntent = new Intent(InductionActivity.this, LoginActivity.class);
        startActivity(mIntent);
        finish();
    }
}
