/*
 * Shows the detail screen for one wall card. It chooses a detail fragment from the CardType extra
 * and reads that fragment's ids or WallPost from the other extras. While resumed it listens for
 * local sync broadcasts: Logout sends the user to LoginActivity and DataReset closes the screen.
 * Any other broadcast, as well as a new intent, asks the first hosted fragment to refresh through
 * onSyncComplete. onResume sends a logged-out user to the login screen before the receiver is
 * registered.
 */
package brabenor.myly.admin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.github.clans.fab.FloatingActionMenu;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.fragments.AssignmentDetailFragment;
import brabenor.myly.admin.fragments.BaseFragment;
import brabenor.myly.admin.fragments.EventDetailFragment;
import brabenor.myly.admin.fragments.LeaveDetailFragment;
import brabenor.myly.admin.fragments.MessageDetailFragment;
import brabenor.myly.admin.fragments.NewsletterDetailFragment;
import brabenor.myly.admin.fragments.NoticeDetailFragment;
import brabenor.myly.admin.fragments.ParentMessagesFragment;
import brabenor.myly.admin.fragments.PaymentReminderDetailFragment;
import brabenor.myly.admin.fragments.TestReminderDetailFragment;
import brabenor.myly.admin.fragments.library.LibraryItemDetailFragment;
import brabenor.myly.admin.model.WallPost;

public class WallDetailsActivity extends AppCompatActivity {
    /**
     * Extra keys for the launching intent. Depending on the card type, ARG_MESSAGE_ID also carries
     * an event or library item id, and ARG_GROUP_ID carries a branch id or, for parent messages,
     * an int message type.
     */
    public static final String ARG_MESSAGE_ID = "MessageId";
    public static final String ARG_GROUP_ID = "GroupId";
    public static final String ARG_WALL_POST = "WallPost";
    public static final String ARG_CARD_TYPE = "CardType";
    public static final String ARG_IS_REPLY = "IsReply";
    /**
     * Created in onCreate and registered only between onResume and onPause.
     */
    private BroadcastReceiver syncReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_details);
        // Reply screens resize around the keyboard so the input stays visible; others start with
        // the keyboard hidden.
        boolean isReply = getIntent().getBooleanExtra(ARG_IS_REPLY, false);
        String cardType = getIntent().getStringExtra(ARG_CARD_TYPE);

        if (isReply) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        FloatingActionMenu floatingMenu = findViewById(R.id.floating_menu);
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }

        BaseFragment fragment = null;

        // With no card type there is nothing to show, so the activity closes before any fragment
        // is chosen.
        if (cardType == null) {
            finish();
            return;
        }
        // The menu is hidden up front, so it stays hidden for every card type, including branches
        // that do not hide it again.
        floatingMenu.setVisibility(View.GONE);
        // Card types are compared without case. An unknown type leaves fragment null, and the
        // container stays empty.
        if (cardType.equalsIgnoreCase("Message")) {
            String messageId = getIntent().getStringExtra(ARG_MESSAGE_ID);
            String groupId = getIntent().getStringExtra(ARG_GROUP_ID);
            fragment = MessageDetailFragment.getInstance(messageId, groupId);
            floatingMenu.setVisibility(View.GONE);

        } else if (cardType.equalsIgnoreCase("Assignment")) {
            WallPost wallPost = (WallPost) getIntent().getSerializableExtra(ARG_WALL_POST);
            fragment = AssignmentDetailFragment.getInstance(wallPost);
            floatingMenu.setVisibility(View.GONE);
        } else if (cardType.equalsIgnoreCase("NewsLetter")) {
            WallPost wallPost = (WallPost) getIntent().getSerializableExtra(ARG_WALL_POST);
            fragment = NewsletterDetailFragment.getInstance(wallPost);
            floatingMenu.setVisibility(View.GONE);
        } else if (cardType.equalsIgnoreCase("Notice")) {
            WallPost wallPost = (WallPost) getIntent().getSerializableExtra(ARG_WALL_POST);
            fragment = NoticeDetailFragment.getInstance(wallPost);
            floatingMenu.setVisibility(View.GONE);
        }else if (cardType.equalsIgnoreCase("Event Detail")) {
            String eventId = getIntent().getStringExtra(ARG_MESSAGE_ID);
            String branchId = getIntent().getStringExtra(ARG_GROUP_ID);
            fragment = EventDetailFragment.getInstance(eventId, branchId);

        } else if (cardType.equalsIgnoreCase("Parent Message")) {
            String messageId = getIntent().getStringExtra(ARG_MESSAGE_ID);
            // For parent messages the group id key holds an int, read with a default of 0, and the
            // subject comes from the "Title" extra.
            int messageType = getIntent().getIntExtra(ARG_GROUP_ID, 0);
            String subject = getIntent().getStringExtra("Title");
            fragment = ParentMessagesFragment.getInstance(messageId, messageType, subject);
            floatingMenu.setVisibility(View.GONE);

        } else if (cardType.equalsIgnoreCase("Leave") || cardType.equalsIgnoreCase("Special Request")) {
            WallPost wallPost = (WallPost) getIntent().getSerializableExtra(ARG_WALL_POST);
            fragment = LeaveDetailFragment.getInstance(wallPost);
            floatingMenu.setVisibility(View.GONE);

        } else if (cardType.equalsIgnoreCase("Test Reminder Detail")) {
            String eventId = getIntent().getStringExtra(ARG_MESSAGE_ID);
            String branchId = getIntent().getStringExtra(ARG_GROUP_ID);
            fragment = TestReminderDetailFragment.getInstance(eventId, branchId);

        } else if (cardType.equalsIgnoreCase("Payment Reminder Detail")) {
            String eventId = getIntent().getStringExtra(ARG_MESSAGE_ID);
            String branchId = getIntent().getStringExtra(ARG_GROUP_ID);
            fragment = PaymentReminderDetailFragment.getInstance(eventId, branchId);

        } else if (cardType.equalsIgnoreCase("LibraryItem")) {
            String eventId = getIntent().getStringExtra(ARG_MESSAGE_ID);
            fragment = LibraryItemDetailFragment.getInstance(eventId);
        }

        // A fragment restored with a recreated activity is kept and not added a second time.
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.item_detail_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.item_detail_container, fragment).commit();
        }

        // Runs on the main thread for each sync broadcast received while the activity is resumed.
        syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getStringExtra("brabenor.myly.admin.Action");
                // Logout opens the login screen with isLogout set and finishes. Returning here
                // skips the refresh for a screen that is closing.
                if (action != null && action.equalsIgnoreCase("Logout")) {
                    Intent loginIntent = new Intent(WallDetailsActivity.this, LoginActivity.class);
                    loginIntent.putExtra("isLogout", true);
                    startActivity(loginIntent);
                    finish();
                    return;
                } else if (action != null && action.equalsIgnoreCase("DataReset")) {
                    finish();
                    return;
                }
                refreshData();
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        // Fragments added with a back stack entry are popped one per press; the activity finishes
        // only when the stack is empty.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            Log.e("onBackPressed", "onBackPressed ");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume returns before registering when the user is logged out. The unregister can
        // therefore target a receiver that was never registered, which the local broadcast manager
        // ignores.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isFinishing check keeps an activity that is already closing from opening another
        // login screen.
        if (!isFinishing() && !PreferenceManager.getInstance(this).isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // Registered on every resume and removed in onPause, so broadcasts sent while the screen
        // is paused are not delivered here.
        IntentFilter intentFilter = new IntentFilter("com.voicegateway.admin.pozo.SYNC_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, intentFilter);
    }

    private void refreshData() {
        // Only the first fragment the manager lists is refreshed, and the cast requires it to be a
        // BaseFragment. Nothing happens while finishing or when no fragment is attached.
        if (getSupportFragmentManager().getFragments() != null
                && !getSupportFragmentManager().getFragments().isEmpty() && !isFinishing()) {
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().getFragments().get(0);
            fragment.onSyncComplete();
        }
    }
}
