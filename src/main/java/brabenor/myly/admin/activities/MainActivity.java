/*
 * Hosts the signed-in staff home screen: a four-page pager driven by a bottom icon bar, a floating
 * menu of create and search actions, and the start-up sync flow. onCreate shows the loading dialog
 * and registers a local broadcast receiver. It then uploads any off-line rows through
 * OfflineDateUploadManager before asking SyncIntentService for master data. The service's
 * broadcasts come back to the receiver, which hides progress, rebuilds the menu from the stored
 * feature list, refreshes the pages and opens push-notification details. Push bundles from the
 * launch intent or onNewIntent go through handleIntent, which either syncs first or opens the
 * detail screen directly.
 */
package brabenor.myly.admin.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.DialogButtonClickListnerBothButtons;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.task.AsyncTaskCallback;
import brabenor.myly.admin.Utility.task.CheckUpdateTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.Utility.uploader.OfflineDateUploadManager;
import brabenor.myly.admin.Utility.uploader.SyncCallBack;
import brabenor.myly.admin.adapters.SectionsPagerAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.dialog.LoadingDialog;
import brabenor.myly.admin.dialog.PermissionDialog;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.service.RegistrationIntentService;
import brabenor.myly.admin.service.SyncIntentService;
import brabenor.myly.admin.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the four bottom-bar views; the floating-menu buttons
 * get their own listeners in setMenuListener.
 */
public class MainActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private FloatingActionMenu floatingMenu;
    /**
     * Created in code rather than inflated, so the same instances can be removed from and re-added
     * to floatingMenu each time updateMenu runs.
     */
    private FloatingActionButton attendanceButton, staffAttendanceButton, messageButton, staffMessageButton, assignmentButton, addReminderButton, galleryButton, newsletterButton, bookSearchButton;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private CustomViewPager mViewPager;
    private ImageView icHomeImageView, icEventImageView, icGalleryImageView, icNoneDotImageView;
    private TextView newMessageTextView, eventIconDateTextView, redDotTextView;
    private BroadcastReceiver syncReceiver;
    /**
     * Arms the double-back exit: the first back press clears it and shows a toast, and
     * dispatchTouchEvent sets it again on any touch, so only two back presses with no touch
     * between them close the screen.
     */
    private boolean isFirstBackPress = true;
    private PreferenceManager preferenceManager;
    private ProgressBar progressBar;
    private LoadingDialog loadingDialog;
    /**
     * Mirrors the pager index last chosen through setCurrentIndex or onCreate, from 0 to 3.
     */
    private int currentPagerIndex;
    /**
     * Held only while an off-line upload runs; the completion callback sets it back to null.
     */
    private OfflineDateUploadManager uploadManager;
    /**
     * Lets onRequestPermissionsResult tell this screen's storage request apart from requests made
     * by the hosted fragments.
     */
    private final int PERMISSIONS_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferenceManager = PreferenceManager.getInstance(this);
        // The identifier is built from the stored teacher id plus a fixed suffix, so crash reports
        // can be grouped per signed-in user.
        Crashlytics.setUserIdentifier("" + preferenceManager.getTeacherId() + " @ 27");
        loadingDialog = new LoadingDialog(this);
        // Shown before any view work; it stays up until the sync broadcast, the off-line branch of
        // startSync or showNotificationDetail dismisses it.
        loadingDialog.show();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        // The toolbar carries a custom layout, so the default home icon and title are turned off
        // and the content insets are zeroed to let that layout span the full width.
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        newMessageTextView = findViewById(R.id.new_message_textview);
        eventIconDateTextView = findViewById(R.id.title_date_textview);
        floatingMenu = findViewById(R.id.floating_menu);
        progressBar = findViewById(R.id.progressBar);
        redDotTextView = findViewById(R.id.home_read_dot_textview);
        // The event icon shows today's day of the month, formatted with the "dd" pattern.
        eventIconDateTextView.setText(DateFormatter.getDate("dd"));
        // Create the adapter that will return a fragment for each section.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Keeping two pages on each side alive means switching between pages does not rebuild
        // their fragments.
        mViewPager.setOffscreenPageLimit(2);
        // Swiping is disabled, so pages change only through setCurrentIndex, which also keeps the
        // bottom-bar icons in step.
        mViewPager.setPagingEnabled(false);
        mViewPager.setCurrentItem(0);
        icHomeImageView = findViewById(R.id.ic_home_imageview);
        icEventImageView = findViewById(R.id.ic_event_imageview);
        icGalleryImageView = findViewById(R.id.ic_gallery_imageview);
        icNoneDotImageView = findViewById(R.id.ic_nine_dot_imageview);
        View icHomeView = findViewById(R.id.ic_home_view);
        View icEventView = findViewById(R.id.ic_event_view);
        View icGalleryView = findViewById(R.id.ic_gallery_view);
        View icNoneDotView = findViewById(R.id.ic_nine_dot_view);
        icHomeView.setOnClickListener(this);
        icEventView.setOnClickListener(this);
        icGalleryView.setOnClickListener(this);
        icNoneDotView.setOnClickListener(this);
        // All nine buttons are added here, so the menu shows every action until the first
        // updateMenu narrows it to the stored features.
        initMenuButton();
        currentPagerIndex = 0;
        showNineDot();
        // A push bundle in the launch intent may start its own sync here, before startSync below.
        handleIntent(getIntent());
        SyncCall();
        try {
            // The one-time notice clears the first-login flag from its dismiss callback, so it
            // shows again on the next launch if it is never dismissed.
            if (preferenceManager.getIsfirstTimeLogin()) {
                Utility.showMessage(this, getString(R.string.first_sync_msg), () -> preferenceManager.setIsfirstTimeLogin(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is BroadCast For the SyncService
        syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast that arrives while the screen is closing is ignored, so no activity
                // is started from a finishing screen.
                if (isFinishing()) {
                    return;
                }
                try {
                    String syncMessage = intent.getStringExtra("brabenor.myly.admin.Action");
                    if (syncMessage != null && syncMessage.equalsIgnoreCase("Logout")) {
                        Intent i = new Intent(MainActivity.this, LoginActivity.class);
                        i.putExtra("isLogout", true);
                        startActivity(i);
                        finish();
                    } else if (syncMessage != null && syncMessage.equalsIgnoreCase("BaseDataUpdated")) {
                        showProgress("", false);
                        mSectionsPagerAdapter.onSyncComplete("baseData");
                    } else {
                        showProgress("", false);
                        // A sync can end with the user signed out; in that case the service is
                        // stopped and the login screen replaces this one.
                        if (!preferenceManager.isLogin()) {
                            Intent loginIntent = new Intent(MainActivity.this, SyncIntentService.class);
                            stopService(loginIntent);
                            Intent i = new Intent(MainActivity.this, LoginActivity.class);
                            i.putExtra("isLogout", true);
                            startActivity(i);
                            finish();
                        } else {
                            Bundle pushBundle = intent.getBundleExtra("pushBundle");
                            String pushMessageType;
                            if (pushBundle != null) {
                                pushMessageType = pushBundle.getString("MessageType");
                            } else {
                                pushMessageType = null;
                            }
                            // No MessageType means a plain sync: the menu is rebuilt from the
                            // fresh feature rows, the pages are refreshed, and the badges appear
                            // only if the service reported new messages.
                            if (pushMessageType == null) {
                                boolean hasNewMessage = intent.getBooleanExtra("hasNewMessage", false);
                                updateMenu();
                                mSectionsPagerAdapter.onSyncComplete("");
                                if (hasNewMessage) {
                                    newMessageTextView.setVisibility(View.VISIBLE);
                                    redDotTextView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showProgress("", false);
                                // A MessageType means the sync was started for a notification, so
                                // its detail screen opens now that the data is local.
                                showNotificationDetail(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Registered before startSync begins the master sync whose end this receiver handles; it
        // is removed again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new IntentFilter("com.voicegateway.admin.pozo.SYNC_BROADCAST"));
        startSync();
        // Skipped when the login screen started this one, as flagged by the "isFromLogin" extra,
        // so the permission prompt appears only on later launches.
        if (!getIntent().getBooleanExtra("isFromLogin", false)) {
            checkPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so being signed out while the app was in the background sends
        // the user to login and stops the sync service.
        if (!preferenceManager.isLogin()) {
            stopService(new Intent(this, SyncIntentService.class));
            Intent mainIntent = new Intent(this, LoginActivity.class);
            mainIntent.putExtra("isLogout", true);
            startActivity(mainIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // An open floating menu takes the back press first, and closing it does not count toward
        // the double-back exit.
        if (floatingMenu.isOpened()) {
            floatingMenu.close(true);
        } else {
            if (isFirstBackPress) {
                isFirstBackPress = false;
                Utility.showToast(this, "Press again to exit");
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch resets the exit prompt, so a back press after touching the screen only shows
        // the toast again.
        isFirstBackPress = true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Push taps that reach a running instance are handled the same way as the launch intent in
        // onCreate.
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the results of the fragments' own requests on to them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The registration service starts whenever this request returns, whatever the grant
        // results are.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            startService(new Intent(this, RegistrationIntentService.class));
        }
    }

    /**
     * Collects each permission not yet granted into permissionsList, through addPermission. The
     * explanation dialog appears only when storage is missing, and its positive button asks for
     * all the collected permissions together. For example, with storage granted and network state
     * missing, nothing is asked.
     */
    private void checkPermission() {
        List<String> permissions = new ArrayList<>();
        List<String> permissionsList = new ArrayList<>();
        boolean hasWriteExternalStoragePermission = true;
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasWriteExternalStoragePermission = false;
        }
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_NETWORK_STATE)) {
            permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (!hasWriteExternalStoragePermission) {
            PermissionDialog.showDialog(MainActivity.this, true, hasWriteExternalStoragePermission, new DialogButtonClickListnerBothButtons() {
                @Override
                public void onPositiveButtonClick() {
                    ActivityCompat.requestPermissions(MainActivity.this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSIONS_REQUEST_CODE);
                }

                @Override
                public void onNegitiveButtonClick() {

                }
            });
        }
    }


    /**
     * Returns true when the permission is already granted; otherwise it appends the permission to
     * the list and returns false, so callers both test and collect in one call.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return false;
        }
        return true;
    }

    /**
     * Without a network, the dialog and progress bar are hidden and no sync starts, so the screen
     * stays on whatever the local database holds.
     */
    private void startSync() {
        progressBar.setVisibility(View.GONE);
        if (!Utility.isNetConnected(this)) {
            Utility.showMessage(this, "oops no network !!");
            loadingDialog.setMessage("");
            showProgress("", false);
            showProgressBar(false);
            return;
        }
        showProgress("Checking Off-line Data", true);
        // Moves to the notification page (index 1) before syncing, so its refreshed content is
        // what the user sees.
        setCurrentIndex(1);
        uploadOfflineData();
    }

    /**
     * Reads the offlineCount column from the first row of the off-line check query. Any count
     * above zero uploads those rows first and starts the master sync only from the upload's
     * completion callback, so the master pull never runs ahead of pending uploads. A null cursor,
     * no row or a count of zero goes straight to the master sync.
     */
    private void uploadOfflineData() {
        DataBaseManager dbb = new DataBaseManager(MainActivity.this);
        Cursor cursor = dbb.getOfflineSyncCheck();
        boolean temp = false;
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("offlineCount")) > 0) {
                temp = true;
            }
            cursor.close();
        }
        if (temp) {
            loadingDialog.setMessage("Syncing Off-line Data");
            uploadManager = new OfflineDateUploadManager(MainActivity.this, new SyncCallBack() {
                @Override
                public void onSyncComplete() {
                    loadingDialog.setMessage("Syncing Master Data");
                    progressBar.setVisibility(View.VISIBLE);
                    // The teacher id goes to the sync service as a string; the service reports
                    // back through the broadcast receiver registered in onCreate.
                    SyncIntentService.startActionSync(MainActivity.this, "" + preferenceManager.getTeacherId());
                    uploadManager = null;
                }

                @Override
                public <T> void onConflict(T conflicts) {

                }
            });
            uploadManager.start();
        } else {
            loadingDialog.setMessage("Syncing Master Data");
            progressBar.setVisibility(View.VISIBLE);
            SyncIntentService.startActionSync(MainActivity.this, "" + preferenceManager.getTeacherId());
        }
    }

    /**
     * Wires the new-message banner and starts the app update check; the banner stays hidden until
     * a sync broadcast reports new messages.
     */
    private void SyncCall() {
        newMessageTextView.setOnClickListener(v -> {
            newMessageTextView.setVisibility(View.GONE);
            setCurrentIndex(1);
            refreshData("New Message");
        });
        // The update check runs in the background and shows its prompt only if the task reports a
        // newer version.
        checkForUpdate();
    }

    /**
     * Sets up all nine mini buttons with the same colors and size; only the label, icon and click
     * target differ. The order of addMenuButton calls below sets their stacking order in the menu,
     * and updateMenu repeats that order.
     */
    private void initMenuButton() {
        // initialization of Menu.
        newsletterButton = new FloatingActionButton(this);
        assignmentButton = new FloatingActionButton(this);
        galleryButton = new FloatingActionButton(this);
        attendanceButton = new FloatingActionButton(this);
        staffAttendanceButton = new FloatingActionButton(this);
        messageButton = new FloatingActionButton(this);
        staffMessageButton = new FloatingActionButton(this);
        addReminderButton = new FloatingActionButton(this);
        bookSearchButton = new FloatingActionButton(this);
        newsletterButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        newsletterButton.setLabelText("Newsletter");
        newsletterButton.setImageResource(R.drawable.ic_menu_newsletter);
        newsletterButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        newsletterButton.setColorPressed(getResources().getColor(R.color.colorAccent));
        bookSearchButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        bookSearchButton.setLabelText(getText(R.string.book_search).toString());
        bookSearchButton.setImageResource(R.drawable.ic_menu_library);
        bookSearchButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        bookSearchButton.setColorPressed(getResources().getColor(R.color.colorAccent));
        assignmentButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        assignmentButton.setLabelText("Coursework");
        assignmentButton.setImageResource(R.drawable.ic_menu_assignment);
        assignmentButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        assignmentButton.setColorPressed(getResources().getColor(R.color.colorAccent));
        galleryButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        galleryButton.setLabelText("Album");
        galleryButton.setImageResource(R.drawable.ic_menu_album);
        galleryButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        galleryButton.setColorPressed(getResources().getColor(R.color.colorAccent));
        attendanceButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        attendanceButton.setLabelText(getString(R.string.student_attendance));
        attendanceButton.setImageResource(R.drawable.ic_menu_attendence);
        attendanceButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        attendanceButton.setColorPressed(getResources().getColor(R.color.colorAccent));
        staffAttendanceButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        staffAttendanceButton.setLabelText(getString(R.string.staff_attandence));
        staffAttendanceButton.setImageResource(R.drawable.ic_menu_staff_attendence);
        staffAttendanceButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        staffAttendanceButton.setColorPressed(getResources().getColor(R.color.colorAccent));
        messageButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        messageButton.setLabelText("Message to Student");
        messageButton.setImageResource(R.drawable.ic_menu_message);
        messageButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        messageButton.setColorPressed(getResources().getColor(R.color.colorAccent));
        staffMessageButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        staffMessageButton.setLabelText("Message to Staff");
        staffMessageButton.setImageResource(R.drawable.ic_menu_staff_message);
        staffMessageButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        staffMessageButton.setColorPressed(getResources().getColor(R.color.colorAccent));
        addReminderButton.setButtonSize(FloatingActionButton.SIZE_MINI);
        addReminderButton.setLabelText("Reminder");
        addReminderButton.setImageResource(R.drawable.ic_menu_add_reminder);
        addReminderButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        addReminderButton.setColorPressed(getResources().getColor(R.color.colorAccent));
        //add Buttons in menu.
        floatingMenu.addMenuButton(bookSearchButton);
        floatingMenu.addMenuButton(newsletterButton);
        floatingMenu.addMenuButton(galleryButton);
        floatingMenu.addMenuButton(addReminderButton);
        floatingMenu.addMenuButton(staffAttendanceButton);
        floatingMenu.addMenuButton(attendanceButton);
        floatingMenu.addMenuButton(assignmentButton);
        floatingMenu.addMenuButton(staffMessageButton);
        floatingMenu.addMenuButton(messageButton);
        // Lets a tap outside the expanded menu close it.
        floatingMenu.setClosedOnTouchOutside(true);
        setMenuListener();
    }

    /**
     * Rebuilds the floating menu from the stored branch feature rows. Each row's
     * StaffFeatureAssociation_ID sets at most one flag, and IDs not listed are ignored. The menu
     * starts empty, so a null cursor or no rows leaves no action buttons. For example, rows with 2
     * and 4 yield only the album and reminder buttons.
     */
    private void updateMenu() {
        floatingMenu.removeAllMenuButtons();
        DataBaseManager dbb = new DataBaseManager(MainActivity.this);
        Cursor dbCursor = dbb.getBranchAssociation();
        int staffFeatureId;
        boolean isNewsLatter = false, isAlbum = false, isEventRemainder = false, isTestRemainder = false, isFeeRemainder = false, isStaffAttendance = false, isAttendance = false, isCoursework = false, isStaffMessage = false, isStudentMessage = false, isBookSearch = false;
        if (dbCursor != null) {
            if (dbCursor.moveToFirst()) {
                do {
                    staffFeatureId = dbCursor.getInt(dbCursor.getColumnIndex("StaffFeatureAssociation_ID"));
                    // Duplicate IDs just set the same flag again, so each button is added at most
                    // once.
                    if (staffFeatureId == 5) {
                        isNewsLatter = true;
                    } else if (staffFeatureId == 2) {
                        isAlbum = true;
                    } else if (staffFeatureId == 4) {
                        isEventRemainder = true;
                    } else if (staffFeatureId == 77) {
                        isStaffAttendance = true;
                    } else if (staffFeatureId == 1) {
                        isAttendance = true;
                    } else if (staffFeatureId == 8) {
                        isCoursework = true;
                    } else if (staffFeatureId == 6) {
                        isStaffMessage = true;
                    } else if (staffFeatureId == 3) {
                        isStudentMessage = true;
                    } else if (staffFeatureId == 88) {
                        isTestRemainder = true;
                    } else if (staffFeatureId == 86) {
                        isFeeRemainder = true;
                    } else if (staffFeatureId == 98) {
                        isBookSearch = true;
                    }
                } while (dbCursor.moveToNext());
            }
            dbCursor.close();
        }

        if (isBookSearch) {
            floatingMenu.addMenuButton(bookSearchButton);
        }
        if (isNewsLatter) {
            floatingMenu.addMenuButton(newsletterButton);
        }
        if (isAlbum) {
            floatingMenu.addMenuButton(galleryButton);
        }
        // The three reminder kinds share one button, which appears if any of them is enabled.
        if (isEventRemainder || isTestRemainder || isFeeRemainder) {
            floatingMenu.addMenuButton(addReminderButton);
        }
        if (isStaffAttendance) {
            floatingMenu.addMenuButton(staffAttendanceButton);
        }
        if (isAttendance) {
            floatingMenu.addMenuButton(attendanceButton);
        }
        if (isCoursework) {
            floatingMenu.addMenuButton(assignmentButton);
        }
        if (isStaffMessage) {
            floatingMenu.addMenuButton(staffMessageButton);
        }
        if (isStudentMessage) {
            floatingMenu.addMenuButton(messageButton);
        }
        // Any two or more reminder kinds give the generic label and icon; exactly one kind gives
        // its own label and icon. For example, event plus fee shows "Reminders", and test alone
        // shows "Test Reminder".
        if ((isEventRemainder && isTestRemainder && isFeeRemainder) || (isEventRemainder && isTestRemainder) || (isTestRemainder && isFeeRemainder) || (isEventRemainder && isFeeRemainder)) {
            addReminderButton.setLabelText("Reminders");
            addReminderButton.setImageResource(R.drawable.ic_menu_add_reminder);
        } else if (isEventRemainder) {
            addReminderButton.setLabelText("Event Reminder");
            addReminderButton.setImageResource(R.drawable.ic_menu_event);
        } else if (isTestRemainder) {
            addReminderButton.setLabelText("Test Reminder");
            addReminderButton.setImageResource(R.drawable.ic_menu_test);
        } else if (isFeeRemainder) {
            addReminderButton.setLabelText("Payment Reminder");
            addReminderButton.setImageResource(R.drawable.ic_menu_payment);
        }
    }

    /**
     * Chooses the sync table tied to the push MessageType, so that table's last sync time can be
     * compared with the bundle's suggestionDate. A blank result, as well as "nightsync", unmatched
     * types and intents without a bundle-free path, means data may be stale. Stale data starts a
     * sync with the whole bundle, and the receiver later opens the detail; otherwise the detail
     * opens at once.
     */
    private void handleIntent(Intent intent) {
        Bundle notificationBundle = intent.getBundleExtra("pushBundle");
        // Ordinary launches carry no push bundle and do nothing here.
        if (notificationBundle == null) return;
        String suggestDate = notificationBundle.getString("suggestionDate");
        String messageType = notificationBundle.getString("MessageType");
        String tableName = "";
        DataBaseManager dbManager = new DataBaseManager(this);

        if (messageType != null && (messageType.equalsIgnoreCase("Message") || messageType.equalsIgnoreCase("Parent Message")
                || messageType.equalsIgnoreCase("Leave")
                || messageType.equalsIgnoreCase("Special Request"))) {
            tableName = "PostSyncTeacherAppMessageData";
        } else if (messageType != null && messageType.equalsIgnoreCase("Staff Message")) {
            tableName = "PostSyncTeacherAppStaffMessageData";
        } else if (messageType != null && messageType.equalsIgnoreCase("nightsync")) {
            tableName = "";
        } else if (messageType != null && (messageType.equalsIgnoreCase("TeacherSubstitution") || messageType.equalsIgnoreCase("TeacherTimeTable"))) {
            tableName = "PostSyncTeacherTimeTableData";
        } else if (messageType != null && messageType.equalsIgnoreCase("StaffAttendance")) {
            tableName = "PostSyncTeacherAppAttendanceData";
        } else if (messageType != null && (messageType.equalsIgnoreCase("issuereturn")
                || messageType.equalsIgnoreCase("LibPenaltyReceipt") || messageType.equalsIgnoreCase("librarypenalty"))) {
            tableName = "SyncLibraryDataForMobile";
        }
        // An empty table name, as set for "nightsync" and for types not listed, is still passed
        // through; a null or blank answer takes the sync branch below.
        String currentDate = dbManager.getLastSyncDateTime(tableName, preferenceManager.getDatabaseId());
        if (currentDate != null && currentDate.trim().length() != 0) {
            boolean isSync;
            // Cuts any fractional seconds after the dot and replaces the ISO "T" separator with a
            // space, so both strings fit the "yyyy-MM-dd HH:mm:ss" pattern used in the comparison.
            if (currentDate.contains("."))
                currentDate = currentDate.substring(0, currentDate.indexOf("."));
            suggestDate = suggestDate.replace("T", " ");
            currentDate = currentDate.replace("T", " ");
            int compareValue = DateFormatter.compareDate(currentDate, suggestDate, "yyyy-MM-dd HH:mm:ss");
            // A compare result of zero or below leads to a sync before showing the notification;
            // only a positive result opens the detail from current local data.
            isSync = compareValue <= 0;
            if (isSync) {
                showProgress("", true);
                showProgressBar(true);
                SyncIntentService.startActionSync(this, notificationBundle);
            } else {
                showNotificationDetail(intent);
            }
        } else {
            showProgress("", true);
            showProgressBar(true);
            SyncIntentService.startActionSync(this, notificationBundle);
        }
    }

    /**
     * Refreshes the pages, hides both progress indicators and moves to the notification page
     * before routing by MessageType to the screen for that item. The ids sent to the detail
     * screens come from the bundle's serverID, sometimes mapped through a local lookup first.
     * Types not listed only refresh the pages.
     */
    private void showNotificationDetail(Intent intent) {
        mSectionsPagerAdapter.onSyncComplete("");
        showProgress("", false);
        showProgressBar(false);
        DataBaseManager manager = new DataBaseManager(MainActivity.this);
        Bundle notificationBundle = intent.getBundleExtra("pushBundle");
        if (notificationBundle == null) return;
        setCurrentIndex(1);
        String messageType = notificationBundle.getString("MessageType");
        if (messageType.equalsIgnoreCase("Message")) {
            String sid = notificationBundle.getString("serverID");
            // School messages are opened by their local unique id, found from the server id; the
            // server id still goes along as the group id.
            String messageUniqId = manager.getSchoolMsgUniqueId(sid);
            showDetailsActivity(messageUniqId, sid, "Message", false);
        } else if (messageType.equalsIgnoreCase("Parent Message")) {
            String id = notificationBundle.getString("serverID");
            // Uses the second showDetailsActivity overload, which sends the server id as MessageId
            // and an int 0 as GroupId.
            showDetailsActivity(id, 0, "", "Parent Message", false);
        } else if (messageType.equalsIgnoreCase("Staff Message") || messageType.equalsIgnoreCase("Staff Reply")) {
            String sid = notificationBundle.getString("serverID");
            // Staff messages need their title, individual flag and reply-blocked flag from the
            // local row; with no matching row nothing opens.
            Cursor cursor = manager.getStaffMsgTitle(sid);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int isIndivisual = cursor.getInt(cursor.getColumnIndex("StaffMessageIsIndividual"));
                    String title = cursor.getString(cursor.getColumnIndex("StaffMessageTitle"));
                    String IsReplyBlock = cursor.getString(cursor.getColumnIndex("IsReplyBlocked"));
                    startStaffMessageActivity(sid, isIndivisual, title, IsReplyBlock);
                }
                cursor.close();
            }

        } else if (messageType.equalsIgnoreCase("TeacherTimeTable")) {
            Intent intn = new Intent(MainActivity.this, OptionDetailActivity.class);
            intn.putExtra("OptionType", "TimeTable");
            // Detail screens here start with request code 1 for a result, while the menu actions
            // use plain startActivity.
            startActivityForResult(intn, 1);
        } else if (messageType.equalsIgnoreCase("StaffAttendance")) {
            String sid = notificationBundle.getString("serverID");
            String date = manager.getStaffAttendanceDate(sid);
            Intent intn = new Intent(MainActivity.this, OptionDetailActivity.class);
            intn.putExtra("OptionType", "StaffAttendance");
            intn.putExtra("attendanceDate", date);
            startActivityForResult(intn, 1);
        } else if (messageType.equalsIgnoreCase("Leave") || messageType.equalsIgnoreCase("Special Request")) {
            String pmgId = notificationBundle.getString("serverID");
            // Leave and special requests are built into a WallPost from the local record instead
            // of being passed by id.
            getLeaveDetail(pmgId, messageType);
        } else if (messageType.equalsIgnoreCase("issuereturn") || messageType.equalsIgnoreCase("librarypenalty")) {
            String recordId = notificationBundle.getString("serverID");
            Intent intn = new Intent(MainActivity.this, WallDetailsActivity.class);
            intn.putExtra("CardType", "LibraryItem");
            intn.putExtra("MessageId", recordId);
            startActivityForResult(intn, 1);
        } else {
            mSectionsPagerAdapter.onSyncComplete("");
        }
    }

    /**
     * Index 0 to 3 maps to the nine-dot, notification, event and gallery pages. Each case
     * highlights only that page's bottom icon. Any other index moves the pager but leaves the
     * icons unchanged.
     */
    private void setCurrentIndex(int i) {
        mViewPager.setCurrentItem(i);
        currentPagerIndex = i;
        switch (i) {
            case 0:
                showNineDot();
                break;
            case 1:
                showHome();
                break;
            case 2:
                showEvent();
                break;
            case 3:
                showGallery();
                break;
        }
    }

    /**
     * Each show method sets all four bottom icons, selecting one and resetting the other three, so
     * no earlier highlight is left behind.
     */
    private void showHome() {
        icHomeImageView.setImageResource(R.drawable.ic_action_notification_selected);
        icEventImageView.setImageResource(R.drawable.ic_action_event);
        icGalleryImageView.setImageResource(R.drawable.ic_action_gallery);
        icNoneDotImageView.setImageResource(R.drawable.ic_action_home);
    }

    private void showEvent() {
        icHomeImageView.setImageResource(R.drawable.ic_action_notification);
        icEventImageView.setImageResource(R.drawable.ic_action_event_selected);
        icGalleryImageView.setImageResource(R.drawable.ic_action_gallery);
        icNoneDotImageView.setImageResource(R.drawable.ic_action_home);
    }

    private void showGallery() {
        icHomeImageView.setImageResource(R.drawable.ic_action_notification);
        icEventImageView.setImageResource(R.drawable.ic_action_event);
        icGalleryImageView.setImageResource(R.drawable.ic_action_gallery_selected);
        icNoneDotImageView.setImageResource(R.drawable.ic_action_home);
    }

    private void showNineDot() {
        icHomeImageView.setImageResource(R.drawable.ic_action_notification);
        icEventImageView.setImageResource(R.drawable.ic_action_event);
        icGalleryImageView.setImageResource(R.drawable.ic_action_gallery);
        icNoneDotImageView.setImageResource(R.drawable.ic_action_home_selected);
    }

    /**
     * Rebuilds the menu, sends the user to login if they are signed out, and passes the message to
     * the pages through the adapter's onSyncComplete.
     */
    private void refreshData(String msg) {
        updateMenu();
        if (!preferenceManager.isLogin()) {
            stopService(new Intent(this, SyncIntentService.class));
            Intent mainIntent = new Intent(this, LoginActivity.class);
            mainIntent.putExtra("isLogout", true);
            startActivity(mainIntent);
            finish();
        }
        mSectionsPagerAdapter.onSyncComplete(msg);
    }

    /**
     * Every menu action first closes the menu without animation and then opens its screen. Most
     * targets go to OptionDetailActivity with an OptionType extra that selects the screen; staff
     * messaging and reminders use their own activities.
     */
    private void setMenuListener() {
        newsletterButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intn = new Intent(MainActivity.this, OptionDetailActivity.class);
            intn.putExtra("OptionType", "CreateNewsletter");
            startActivity(intn);
        });

        assignmentButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intn = new Intent(MainActivity.this, OptionDetailActivity.class);
            intn.putExtra("OptionType", "CreateAssignment");
            startActivity(intn);
        });
        bookSearchButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intn = new Intent(MainActivity.this, OptionDetailActivity.class);
            intn.putExtra("OptionType", "SearchBook");
            startActivity(intn);
        });

        galleryButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intn = new Intent(MainActivity.this, OptionDetailActivity.class);
            intn.putExtra("OptionType", "CreateGallery");
            startActivity(intn);

        });

        attendanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingMenu.close(false);
                Intent intn = new Intent(MainActivity.this, OptionDetailActivity.class);
                intn.putExtra("OptionType", "CreateAttendance");
                startActivity(intn);
            }
        });

        staffAttendanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingMenu.close(false);
                Intent intn = new Intent(MainActivity.this, OptionDetailActivity.class);
                intn.putExtra("OptionType", "TakeStaffAttendance");
                startActivity(intn);
            }
        });

        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingMenu.close(false);
                Intent intn = new Intent(MainActivity.this, OptionDetailActivity.class);
                intn.putExtra("OptionType", "CreateStudentMsg");
                startActivity(intn);
            }
        });

        staffMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingMenu.close(false);
                Intent intn = new Intent(MainActivity.this, StaffMessageActivity.class);
                intn.putExtra("OptionType", "SelectStaff");
                startActivity(intn);
            }
        });

        addReminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingMenu.close(false);
                Intent intn = new Intent(MainActivity.this, AddReminderActivity.class);
                startActivity(intn);
            }
        });
    }

    /**
     * Passes the app's package name to CheckUpdateTask and expects a Boolean result; true asks the
     * user to open the store page for this package.
     */
    private void checkForUpdate() {
        final String appPackageName = getApplicationContext().getPackageName();
        CheckUpdateTask checkTask = new CheckUpdateTask(MainActivity.this, new AsyncTaskCallback() {
            @Override
            public <T> void onTaskComplete(T result) {
                if ((Boolean) result) {
                    Utility.showMessage(MainActivity.this, "OK", "Cancel", getString(R.string.new_version_msg), new DialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            } catch (ActivityNotFoundException anfe) {
                                anfe.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public <T> void onTaskProgressUpdate(T... values) {

            }

        });
        TaskHelper.execute(checkTask, new String[]{appPackageName});
    }

    /**
     * Uses only the first row of the leave query. The messageType becomes the card type, category
     * and message type of the WallPost, and the body, title, reason, creation time, status,
     * student id and student name come from the row's columns. With no row, no screen opens.
     */
    private void getLeaveDetail(String pmgId, String messageType) {
        DataBaseManager dbb = new DataBaseManager(MainActivity.this);
        Cursor cursor = dbb.getLeaveDetail(pmgId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                WallPost wallPost = new WallPost();
                wallPost.setMessageGroupID(pmgId);
                wallPost.setMessageType(messageType);
                wallPost.setMessageCardType(messageType);
                wallPost.setMessageCategory(messageType);
                wallPost.setMessageBody(cursor.getString(cursor.getColumnIndex("ParentMessage_Body")));
                wallPost.setMessageTitle(cursor.getString(cursor.getColumnIndex("ParentMessage_Title")));
                wallPost.setMessageFor(cursor.getString(cursor.getColumnIndex("ParentMessageReason")));
                wallPost.setMessageCreatedOn(cursor.getString(cursor.getColumnIndex("ParentMessage_CreateOn")));
                wallPost.setRootCreateDate(cursor.getString(cursor.getColumnIndex("ParentMessage_CreateOn")));
                wallPost.setNoOfUpdates(cursor.getInt(cursor.getColumnIndex("ParentMessages_IsLeaveStatus")));
                wallPost.setMessageSendBy(cursor.getInt(cursor.getColumnIndex("ParentMessage_StudentID")));
                wallPost.setMessageSentType(cursor.getString(cursor.getColumnIndex("studentName")));

                Intent intent = new Intent(MainActivity.this, WallDetailsActivity.class);
                intent.putExtra("CardType", messageType);
                intent.putExtra("WallPost", wallPost);
                intent.putExtra("IsReply", false);
                startActivity(intent);
            }
            cursor.close();
        }
    }

    /**
     * Sends groupId as a String under "GroupId"; the overload below sends an int under the same
     * key, so the receiving screen sees a different extra type depending on which overload was
     * called.
     */
    private void showDetailsActivity(String messageId, String groupId, String title, boolean isReply) {
        Intent intn = new Intent(MainActivity.this, WallDetailsActivity.class);
        intn.putExtra("MessageId", messageId);
        intn.putExtra("GroupId", groupId);
        intn.putExtra("CardType", title);
        intn.putExtra("IsReply", isReply);
        startActivity(intn);
    }

    /**
     * Here the first argument goes out as "MessageId", the int as "GroupId", and the flag as
     * "IsReply".
     */
    private void showDetailsActivity(String groupId, int isForAllParent, String msgTitle, String type, boolean isFromIntent) {
        Intent intn = new Intent(MainActivity.this, WallDetailsActivity.class);
        intn.putExtra("CardType", type);
        intn.putExtra("MessageId", groupId);
        intn.putExtra("GroupId", isForAllParent);
        intn.putExtra("Title", msgTitle);
        intn.putExtra("IsReply", isFromIntent);
        startActivity(intn);
    }

    /**
     * Opens the staff conversation in its "SelectMessage" mode with the values read from the staff
     * message row.
     */
    private void startStaffMessageActivity(String uniqueId, int isIndivisual, String title,
                                           String IsReplyBlock) {
        Intent intn = new Intent(MainActivity.this, StaffMessageActivity.class);
        intn.putExtra("OptionType", "SelectMessage");
        intn.putExtra("isIndivisual", isIndivisual);
        intn.putExtra("messageUniqueId", uniqueId);
        intn.putExtra("messageTitle", title);
        intn.putExtra("IsReplyBlocked", IsReplyBlock);
        startActivity(intn);
    }


    // LoadingDialog Show/Hide.
    public void showProgress(String msg, boolean isShow) {
        // Show sets the message after showing the dialog; hide dismisses it only if it is showing.
        // Exceptions from the dialog are printed, not passed on.
        try {
            if (isShow) {
                loadingDialog.show();
                loadingDialog.setMessage(msg);
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // Progressbar Show/Hide
    public void showProgressBar(boolean isvisible) {
        if (isvisible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    // Bottom bar clicks switch the pager page.
    @Override
    public void onClick(View v) {
        // Only the home view also clears the red dot, since opening the notification page counts
        // as seeing the new messages; the other views just switch pages.
        switch (v.getId()) {
            case R.id.ic_event_view:
                setCurrentIndex(2);
                break;
            case R.id.ic_gallery_view:
                setCurrentIndex(3);
                break;
            case R.id.ic_home_view:
                redDotTextView.setVisibility(View.GONE);
                setCurrentIndex(1);
                break;
            case R.id.ic_nine_dot_view:
                setCurrentIndex(0);
                break;
        }
    }
}
