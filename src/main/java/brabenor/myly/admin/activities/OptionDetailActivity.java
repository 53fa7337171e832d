/*
 * Hosts one of many admin screens in a single activity, chosen by the option-type string in the
 * launching intent. onCreate matches that string against fixed screen names, sets the window's
 * fullscreen flag, inflates the shared layout and toolbar, builds the matching fragment from
 * intent extras, and adds it to the container unless one was restored. For list screens it also
 * fills a floating action menu. Its buttons relaunch this activity, or another activity, with a
 * new option type, and only buttons whose feature IDs appear in the branch association rows are
 * shown. While resumed it checks the login state and listens for a local logout broadcast that
 * sends the user to LoginActivity.
 */
package brabenor.myly.admin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.fragments.AboutInstitutionFragment;
import brabenor.myly.admin.fragments.AboutMylyFragment;
import brabenor.myly.admin.fragments.AboutPartnerFragment;
import brabenor.myly.admin.fragments.AdvertisementDetailFragment;
import brabenor.myly.admin.fragments.AssignmentListFragment;
import brabenor.myly.admin.fragments.AttedanceDetailFragment;
import brabenor.myly.admin.fragments.AttendanceFragment;
import brabenor.myly.admin.fragments.BaseFragment;
import brabenor.myly.admin.fragments.ChangePasswordFragment;
import brabenor.myly.admin.fragments.CreateAssignmentFragment;
import brabenor.myly.admin.fragments.CreateEventFragment;
import brabenor.myly.admin.fragments.CreateGalleryFragment;
import brabenor.myly.admin.fragments.CreateNewsletterFragment;
import brabenor.myly.admin.fragments.CreateStudentMessageFragment;
import brabenor.myly.admin.fragments.CreateTestFragment;
import brabenor.myly.admin.fragments.EventEditFragment;
import brabenor.myly.admin.fragments.GalleryDetailFragment;
import brabenor.myly.admin.fragments.GalleryFragment;
import brabenor.myly.admin.fragments.GallerySliderFragment;
import brabenor.myly.admin.fragments.NewsletterListFragment;
import brabenor.myly.admin.fragments.NoticeListFragment;
import brabenor.myly.admin.fragments.ProfileFragment;
import brabenor.myly.admin.fragments.SelectStaffFragment;
import brabenor.myly.admin.fragments.SettingFragment;
import brabenor.myly.admin.fragments.StaffAttedanceDetailFragment;
import brabenor.myly.admin.fragments.StaffAttendanceFragment;
import brabenor.myly.admin.fragments.StaffMessageListFragment;
import brabenor.myly.admin.fragments.StudentMessageListFragment;
import brabenor.myly.admin.fragments.TakeAttendanceFragment;
import brabenor.myly.admin.fragments.TakeStaffAttendanceFragment;
import brabenor.myly.admin.fragments.TimeTableFragment;
import brabenor.myly.admin.fragments.ViewStaffAttendance;
import brabenor.myly.admin.fragments.library.BookSearchFragment;
import brabenor.myly.admin.fragments.library.LibraryItemListFragment;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.attendance.Attendance;
import brabenor.myly.admin.model.gallery.Gallery;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceMaster;

import java.util.ArrayList;

public class OptionDetailActivity extends BaseAppCompatActivity {
    /**
     * Intent extra key for the option type string; onCreate compares it against the screen names
     * below, and the menu listeners set it when they relaunch this activity.
     */
    public static final String ARG_OPTION_TYPE = "OptionType";
    public static final String ARG_OPTION_IS_IMAGE_EXIST = "isImageExist";
    /**
     * Extra key for the branch ID that onCreate passes to AboutInstitutionFragment; if the extra
     * is absent, null is passed.
     */
    public static final String ARG_OPTION_BRANCH_ID = "BranchId";
    public static final String ARG_OPTION_MESSAGE_ID = "MessageServerID";
    /**
     * Found only in the branches that show the menu and null otherwise, so initMenuButton and
     * updateMenu run only after it has been looked up in the inflated layout.
     */
    private FloatingActionMenu floatingMenu;
    /**
     * Created in initMenuButton, so they stay null unless the chosen option type shows the
     * floating menu; setMenuListener and updateMenu both need them to exist already.
     */
    private com.github.clans.fab.FloatingActionButton newsletterButton, assignmentButton, addReminderButton, galleryButton, attendanceButton, messageButton, staffMessageButton, staffAttendanceButton,bookSearchButton;
    private PreferenceManager preferenceManager;
    private boolean isPremium = false;
    /**
     * The fragment in the container, either built in onCreate or the one the fragment manager
     * restored; onBackPressed checks its type to decide who handles Back, and it stays null when
     * the option type matches no branch.
     */
    private BaseFragment fragment = null;

    //broadcast initialization
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skipped once the activity is finishing, so a second broadcast cannot start
            // LoginActivity again. Only an "brabenor.myly.admin.Action" extra equal to
            // "Logout", in any case, acts here. Any other value, or a missing extra, is ignored.
            if (!isFinishing()) {
                try {
                    String broadcastType = intent.getStringExtra("brabenor.myly.admin.Action");
                    if (broadcastType != null && broadcastType.equalsIgnoreCase("Logout")) {
                        // The isLogout extra marks this start as coming from a logout, and finish
                        // removes this screen so Back cannot return to it.
                        Intent i = new Intent(OptionDetailActivity.this, LoginActivity.class);
                        i.putExtra("isLogout", true);
                        startActivity(i);
                        finish();
                    }
                } catch (Exception ex) {
                    // Exceptions from reading the intent or starting the activity are printed and
                    // swallowed, so a malformed broadcast does not crash the screen.
                    ex.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no type the activity finishes and returns before any layout is set, so nothing else
        // in onCreate runs.
        String optionType = getIntent().getStringExtra(ARG_OPTION_TYPE);
        if (optionType == null) {
            finish();
            return;
        }

        preferenceManager = PreferenceManager.getInstance(OptionDetailActivity.this);

        // Each branch keeps the same order: setFullscreen, then showToolBar (which calls
        // setContentView), then the fragment. A type that matches no branch leaves no layout set
        // and fragment null, so nothing is added below.
        if (optionType.equalsIgnoreCase("AboutInstitution")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = AboutInstitutionFragment.getInstance(getIntent().getStringExtra(ARG_OPTION_BRANCH_ID));
        } else if (optionType.equalsIgnoreCase("AboutMyly")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = AboutMylyFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("Setting")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = SettingFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("CreateAssignment")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = CreateAssignmentFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("CreateNewsletter")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = CreateNewsletterFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("CreateEvent")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = CreateEventFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("Event Edit")) {
            setFullscreen(false);
            showToolBar(optionType);
            Intent intent = getIntent();
            // The GroupId extra picks the event group to edit; if it is missing, null is passed to
            // the fragment.
            fragment = EventEditFragment.getInstance(intent.getStringExtra("GroupId"));
        } else if (optionType.equalsIgnoreCase("ChangePassword")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = ChangePasswordFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("Attendance")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = AttendanceFragment.getInstance();
            // This lookup works only because showToolBar has just inflated the detail layout;
            // called before setContentView, findViewById would return null.
            floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
            floatingMenu.setVisibility(View.VISIBLE);
            // Creates the buttons, attaches their listeners and then filters them by the branch's
            // features.
            initMenuButton();
        } else if (optionType.equalsIgnoreCase("AttendanceDetail")) {
            setFullscreen(false);
            showToolBar(optionType);
            Intent intent = getIntent();
            // The cast expects the extra to be an Attendance object; a missing extra yields null.
            fragment = AttedanceDetailFragment.getInstance((Attendance) intent.getSerializableExtra("AttendanceModel"));
        } else if (optionType.equalsIgnoreCase("CreateAttendance")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = TakeAttendanceFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("EditAttendance")) {
            setFullscreen(false);
            showToolBar(optionType);
            // getExtras must be non-null here, and Bundle.getInt returns 0 for a missing key, so a
            // missing IsDraft or AttendanceClassID reads as 0.
            Bundle data = getIntent().getExtras();
            fragment = TakeAttendanceFragment.getInstance(data.getString("AttID"), data.getString("AttendanceDate"), data.getInt("AttendanceClassID"), data.getInt("IsDraft"), data.getInt("AttendenceIsEdited"), data.getString("createDate"), data.getString("updateDate"));
        } else if (optionType.equalsIgnoreCase("AttendanceConflict")) {
            setFullscreen(false);
            showToolBar(optionType);
            // Opens the same attendance form with an attendance header and its list of details,
            // both read back as Serializable extras; the list is cast to a raw ArrayList.
            fragment = TakeAttendanceFragment.getInstance((Attendance) getIntent().getExtras().getSerializable("attendance"), (ArrayList) getIntent().getExtras().getSerializable("attendanceDetails"));
        } else if (optionType.equalsIgnoreCase("GalleryView")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = GalleryFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("GalleryDetail")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = GalleryDetailFragment.getInstance((Gallery) getIntent().getSerializableExtra("gallery"));
        } else if (optionType.equalsIgnoreCase("CreateGallery")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = CreateGalleryFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("EditGallery")) {
            setFullscreen(false);
            showToolBar(optionType);
            // Reuses CreateGalleryFragment through getIsntance with the existing gallery's detail
            // list, title, description, ID, draft and edited flags and create date, so the same
            // form opens pre-filled; missing int extras read as 0.
            fragment = CreateGalleryFragment.getIsntance((ArrayList) getIntent().getSerializableExtra("GalleryDetail"), getIntent().getExtras().getString("GalleryTitle"), getIntent().getExtras().getString("GalleryDescription"), getIntent().getExtras().getString("GalleryId"), getIntent().getExtras().getInt("isDraft"), getIntent().getExtras().getInt("IsEdited"), getIntent().getExtras().getString("createDate"));
        }else if (optionType.equalsIgnoreCase("sliderImageGallery")) {
            // Only this option sets the fullscreen flag; every other branch clears it explicitly,
            // and showToolBar hides the toolbar for this type.
            setFullscreen(true);
            showToolBar(optionType);
            // The position extra is the index in the galleryDetail list where the slider starts; a
            // missing value reads as 0, the first image.
            fragment = GallerySliderFragment.getInstance((ArrayList) getIntent().getSerializableExtra("galleryDetail"), getIntent().getExtras().getInt("position"));
        } else if (optionType.equalsIgnoreCase("advertisementDetail")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = AdvertisementDetailFragment.getInstance((WallPost) getIntent().getSerializableExtra("wallPost"));
        } else if (optionType.equalsIgnoreCase("StudentMessage")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = StudentMessageListFragment.getInstance();
            floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
            floatingMenu.setVisibility(View.VISIBLE);
            initMenuButton();
        } else if (optionType.equalsIgnoreCase("StaffMessage")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = StaffMessageListFragment.getInstance();
            floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
            floatingMenu.setVisibility(View.VISIBLE);
            initMenuButton();
        } else if (optionType.equalsIgnoreCase("ProfileEdit")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = ProfileFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("NewsLetterList")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = NewsletterListFragment.getInstance();
            floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
            floatingMenu.setVisibility(View.VISIBLE);
            initMenuButton();
        } else if (optionType.equalsIgnoreCase("NoticeList")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = NoticeListFragment.getInstance();
            floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
            floatingMenu.setVisibility(View.VISIBLE);
            initMenuButton();
        } else if (optionType.equalsIgnoreCase("AssignmentList")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = AssignmentListFragment.getInstance();
            floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
            floatingMenu.setVisibility(View.VISIBLE);
            initMenuButton();
        } else if (optionType.equalsIgnoreCase("CreateStudentMsg")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = CreateStudentMessageFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("AboutPartner")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = AboutPartnerFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("TimeTable")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = TimeTableFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("StaffAttendance")) {
            setFullscreen(false);
            showToolBar(optionType);
            // The attendanceDate extra is passed through unchanged and may be null if the caller
            // did not set it.
            fragment = StaffAttendanceFragment.getInstance(getIntent().getStringExtra("attendanceDate"));
            floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
            floatingMenu.setVisibility(View.VISIBLE);
            initMenuButton();
        } else if (optionType.equalsIgnoreCase("TakeStaffAttendance")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = TakeStaffAttendanceFragment.getInstance();
        } else if (optionType.equalsIgnoreCase("ViewStaffAttendanceList")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = ViewStaffAttendance.getInstance();
            floatingMenu = (FloatingActionMenu) findViewById(R.id.floating_menu);
            floatingMenu.setVisibility(View.VISIBLE);
            initMenuButton();
        } else if (optionType.equalsIgnoreCase("StaffAttendanceDetail")) {
            setFullscreen(false);
            showToolBar(optionType);
            Intent intent = getIntent();
            fragment = StaffAttedanceDetailFragment.getInstance((TeacherStaffAttendanceMaster) intent.getSerializableExtra("AttendanceModel"));
        } else if (optionType.equalsIgnoreCase("EditStaffAttendance")) {
            setFullscreen(false);
            showToolBar(optionType);
            // Same extras as the student edit case without the class ID and dates; missing ints
            // read as 0.
            fragment = TakeStaffAttendanceFragment.getInstance(getIntent().getExtras().getString("AttID"), getIntent().getExtras().getString("AttendanceDate"), getIntent().getExtras().getInt("IsDraft"), getIntent().getExtras().getInt("AttendenceIsEdited"));
        } else if (optionType.equalsIgnoreCase("CreateTest")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = CreateTestFragment.getInstance();
        }else if (optionType.equalsIgnoreCase("LibraryList")) {
            setFullscreen(false);
            showToolBar(optionType);
            fragment = LibraryItemListFragment.getInstance();
        }else if (optionType.equals("SearchBook")){
            setFullscreen(false);
            showToolBar(optionType);
            fragment = BookSearchFragment.getInstance();
        }

        // After a configuration change or state restore, the fragment manager has already put the
        // old fragment back in the container. Reusing it keeps onBackPressed pointed at what is on
        // screen and avoids stacking a second fragment on top. Otherwise the new fragment is added
        // once, with no back stack entry.
        if (getSupportFragmentManager().findFragmentById(R.id.option_detail_container) instanceof BaseFragment)
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.option_detail_container);
        else if (fragment != null)
            getSupportFragmentManager().beginTransaction().add(R.id.option_detail_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The create and edit fragments receive Back first through their own onBackPress, so they
        // can act before the screen closes; this method neither pops nor finishes for them.
        if (fragment instanceof CreateEventFragment) {
            ((CreateEventFragment) fragment).onBackPress();
        } else if (fragment instanceof CreateAssignmentFragment) {
            ((CreateAssignmentFragment) fragment).onBackPress();
        } else if (fragment instanceof CreateGalleryFragment) {
            ((CreateGalleryFragment) fragment).onBackPress();
        } else if (fragment instanceof CreateNewsletterFragment) {
            ((CreateNewsletterFragment) fragment).onBackPress();
        } else if (fragment instanceof CreateStudentMessageFragment) {
            ((CreateStudentMessageFragment) fragment).onBackPress();
        } else if (fragment instanceof SelectStaffFragment) {
            ((SelectStaffFragment) fragment).onBackPress();
        } else if (fragment instanceof EventEditFragment) {
            ((EventEditFragment) fragment).onBackPress();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            // Any other fragment pops one pushed back stack entry if there is one. The initial
            // fragment is added without a back stack entry, so with nothing pushed, Back closes
            // the activity.
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the login state was lost while paused, the user is sent to LoginActivity and this
        // screen finishes; the check is skipped once the activity is already finishing.
        if (!isFinishing()) {
            if (!PreferenceManager.getInstance(OptionDetailActivity.this).isLogin()) {
                startActivity(new Intent(OptionDetailActivity.this, LoginActivity.class));
                finish();
            }
        }
        // Registration pairs with the unregister in onPause, so each resume adds the receiver once
        // and each pause removes it.
        IntentFilter filter = new IntentFilter("com.voicegateway.admin.pozo.SYNC_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An unregister with no matching registration is ignored by the local broadcast manager.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    }

    //initialization of Menu button
    private void initMenuButton() {
        // Nine buttons, all mini sized with the same blue normal color and accent pressed color;
        // only the label and icon differ between them.
        newsletterButton = new com.github.clans.fab.FloatingActionButton(this);
        assignmentButton = new com.github.clans.fab.FloatingActionButton(this);
        addReminderButton = new com.github.clans.fab.FloatingActionButton(this);
        galleryButton = new com.github.clans.fab.FloatingActionButton(this);
        attendanceButton = new com.github.clans.fab.FloatingActionButton(this);
        messageButton = new com.github.clans.fab.FloatingActionButton(this);
        staffMessageButton = new com.github.clans.fab.FloatingActionButton(this);
        staffAttendanceButton = new com.github.clans.fab.FloatingActionButton(this);
        bookSearchButton = new com.github.clans.fab.FloatingActionButton(this);

        newsletterButton.setButtonSize(com.github.clans.fab.FloatingActionButton.SIZE_MINI);
        newsletterButton.setLabelText("Newsletter");
        newsletterButton.setImageResource(R.drawable.ic_menu_newsletter);
        newsletterButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        newsletterButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        assignmentButton.setButtonSize(com.github.clans.fab.FloatingActionButton.SIZE_MINI);
        assignmentButton.setLabelText("Coursework");
        assignmentButton.setImageResource(R.drawable.ic_menu_assignment);
        assignmentButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        assignmentButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        addReminderButton.setButtonSize(com.github.clans.fab.FloatingActionButton.SIZE_MINI);
        addReminderButton.setLabelText("Reminder");
        addReminderButton.setImageResource(R.drawable.ic_menu_add_reminder);
        addReminderButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        addReminderButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        galleryButton.setButtonSize(com.github.clans.fab.FloatingActionButton.SIZE_MINI);
        galleryButton.setLabelText("Album");
        galleryButton.setImageResource(R.drawable.ic_menu_album);
        galleryButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        galleryButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        attendanceButton.setButtonSize(com.github.clans.fab.FloatingActionButton.SIZE_MINI);
        attendanceButton.setLabelText(getString(R.string.student_attendance));
        attendanceButton.setImageResource(R.drawable.ic_menu_attendence);
        attendanceButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        attendanceButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        messageButton.setButtonSize(com.github.clans.fab.FloatingActionButton.SIZE_MINI);
        messageButton.setLabelText("Message to Student");
        messageButton.setImageResource(R.drawable.ic_menu_message);
        messageButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        messageButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        staffMessageButton.setButtonSize(com.github.clans.fab.FloatingActionButton.SIZE_MINI);
        staffMessageButton.setLabelText("Message to Staff");
        staffMessageButton.setImageResource(R.drawable.ic_menu_message);
        staffMessageButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        staffMessageButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        staffAttendanceButton.setButtonSize(com.github.clans.fab.FloatingActionButton.SIZE_MINI);
        staffAttendanceButton.setLabelText(getString(R.string.staff_attandence));
        staffAttendanceButton.setImageResource(R.drawable.ic_menu_attendence);
        staffAttendanceButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        staffAttendanceButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        bookSearchButton.setButtonSize(com.github.clans.fab.FloatingActionButton.SIZE_MINI);
        bookSearchButton.setLabelText(getText(R.string.book_search).toString());
        bookSearchButton.setImageResource(R.drawable.ic_menu_library);
        bookSearchButton.setColorNormal(getResources().getColor(R.color.colorBlueButton));
        bookSearchButton.setColorPressed(getResources().getColor(R.color.colorAccent));

        // All nine are added here, but updateMenu, called at the end, first removes every button
        // and re-adds only the enabled ones, so this list does not decide what is shown.
        floatingMenu.addMenuButton(bookSearchButton);
        floatingMenu.addMenuButton(newsletterButton);
        floatingMenu.addMenuButton(galleryButton);
        floatingMenu.addMenuButton(addReminderButton);
        floatingMenu.addMenuButton(staffAttendanceButton);
        floatingMenu.addMenuButton(attendanceButton);
        floatingMenu.addMenuButton(assignmentButton);
        floatingMenu.addMenuButton(staffMessageButton);
        floatingMenu.addMenuButton(messageButton);

        // A touch outside the expanded menu collapses it.
        floatingMenu.setClosedOnTouchOutside(true);
        // Listeners can only be set once the buttons exist, and updateMenu runs last because it
        // re-adds and relabels these same button objects.
        setMenuListener();
        updateMenu();
    }

    private void setMenuListener() {
        // Each listener closes the menu without animation before launching, so it is collapsed
        // when the user returns. Most buttons start a new instance of this activity on top, with a
        // creation option type that onCreate handles.
        newsletterButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intent = new Intent(OptionDetailActivity.this, OptionDetailActivity.class);
            intent.putExtra(OptionDetailActivity.ARG_OPTION_TYPE, "CreateNewsletter");
            startActivity(intent);
        });

        assignmentButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intent = new Intent(OptionDetailActivity.this, OptionDetailActivity.class);
            intent.putExtra(OptionDetailActivity.ARG_OPTION_TYPE, "CreateAssignment");
            startActivity(intent);
        });

        addReminderButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            // Opens AddReminderActivity with no extras; the button's label and icon were set in
            // updateMenu from the reminder features that are enabled.
            Intent intent = new Intent(OptionDetailActivity.this, AddReminderActivity.class);
            startActivity(intent);
        });

        galleryButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intent = new Intent(OptionDetailActivity.this, OptionDetailActivity.class);
            intent.putExtra(OptionDetailActivity.ARG_OPTION_TYPE, "CreateGallery");
            startActivity(intent);
        });

        attendanceButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intent = new Intent(OptionDetailActivity.this, OptionDetailActivity.class);
            intent.putExtra(OptionDetailActivity.ARG_OPTION_TYPE, "CreateAttendance");
            startActivity(intent);
        });

        messageButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intent = new Intent(OptionDetailActivity.this, OptionDetailActivity.class);
            intent.putExtra(OptionDetailActivity.ARG_OPTION_TYPE, "CreateStudentMsg");
            startActivity(intent);
        });

        staffMessageButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            // Goes to StaffMessageActivity instead of this activity, passing "SelectStaff" under
            // the same option type key.
            Intent intent = new Intent(OptionDetailActivity.this, StaffMessageActivity.class);
            intent.putExtra(OptionDetailActivity.ARG_OPTION_TYPE, "SelectStaff");
            startActivity(intent);
        });

        staffAttendanceButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intent = new Intent(OptionDetailActivity.this, OptionDetailActivity.class);
            intent.putExtra(OptionDetailActivity.ARG_OPTION_TYPE, "TakeStaffAttendance");
            startActivity(intent);
        });

        bookSearchButton.setOnClickListener(v -> {
            floatingMenu.close(false);
            Intent intent = new Intent(OptionDetailActivity.this, OptionDetailActivity.class);
            intent.putExtra(OptionDetailActivity.ARG_OPTION_TYPE, "SearchBook");
            startActivity(intent);
        });
    }

    public void showToolBar(String optionType) {
        // Replaces the whole content view with the detail layout; onCreate calls it once per
        // launch, after setFullscreen, and every later findViewById depends on it.
        setContentView(R.layout.activity_options_detial);
        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        // Compared with equals, so only the exact "sliderImageGallery" hides the toolbar and
        // installs no action bar; every other type makes the toolbar the support action bar.
        if (optionType.equals("sliderImageGallery")) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // Shows the Up control in the action bar and replaces the default indicator with
                // the white back arrow.
                actionBar.setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            }
        }
    }

    private void setFullscreen(boolean fullscreen) {
        // Edits the window's current attributes in place: OR sets the fullscreen bit and AND with
        // its complement clears it, leaving every other flag as it was. The attributes are then
        // written back so the change takes effect.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullscreen)
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        else
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    // Shows only the menu buttons whose features are associated with the branch
    private void updateMenu() {
        // Clears the nine buttons initMenuButton added, so the menu ends up holding exactly the
        // enabled ones, in the same order.
        floatingMenu.removeAllMenuButtons();

        DataBaseManager dataBaseManager = new DataBaseManager(OptionDetailActivity.this);

        // Each row links one feature to the branch, and its StaffFeatureAssociation_ID is matched
        // against fixed IDs below. A null cursor or an empty result leaves every flag false, so
        // the menu stays empty.
        Cursor cursor = dataBaseManager.getBranchAssociation();
        boolean newsLetterEnabled = false;
        boolean galleryEnabled = false;
        boolean eventReminderEnabled = false;
        boolean testReminderEnabled = false;
        boolean paymentReminderEnabled = false;
        boolean staffAttendanceEnabled = false;
        boolean attendanceEnabled = false;
        boolean assignmentEnabeled = false;
        boolean staffMessageEnabled = false;
        boolean messageEnabled = false;
        boolean bookSearchEnabled=false;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Each listed ID sets exactly one flag; unlisted IDs are ignored, and a
                    // repeated ID just sets the same flag again. For example, rows with IDs 5, 3
                    // and 99 enable only the newsletter and student message buttons.
                    int staffFeatureID = cursor.getInt(cursor.getColumnIndex("StaffFeatureAssociation_ID"));
                    if (staffFeatureID == 5) {
                        newsLetterEnabled = true;
                    } else if (staffFeatureID == 2) {
                        galleryEnabled = true;
                    } else if (staffFeatureID == 4) {
                        eventReminderEnabled = true;
                    } else if (staffFeatureID == 77) {
                        staffAttendanceEnabled = true;
                    } else if (staffFeatureID == 1) {
                        attendanceEnabled = true;
                    } else if (staffFeatureID == 8) {
                        assignmentEnabeled = true;
                    } else if (staffFeatureID == 6) {
                        staffMessageEnabled = true;
                    } else if (staffFeatureID == 3) {
                        messageEnabled = true;
                    } else if (staffFeatureID == 88) {
                        testReminderEnabled = true;
                    } else if (staffFeatureID == 86) {
                        paymentReminderEnabled = true;
                    }else if (staffFeatureID == 98) {
                        bookSearchEnabled = true;
                    }
                } while (cursor.moveToNext());
            }
            // Closed only when a cursor was returned, after every row has been read.
            cursor.close();
        }
        // Buttons are added back in the same order initMenuButton used, book search first and
        // student message last.
        if (bookSearchEnabled){
            floatingMenu.addMenuButton(bookSearchButton);
        }
        if (newsLetterEnabled) {
            floatingMenu.addMenuButton(newsletterButton);
        }
        if (galleryEnabled)
            floatingMenu.addMenuButton(galleryButton);

        // One reminder button serves three reminder features and appears if any one of them is
        // enabled.
        if (eventReminderEnabled || testReminderEnabled || paymentReminderEnabled)
            floatingMenu.addMenuButton(addReminderButton);

        if (staffAttendanceEnabled)
            floatingMenu.addMenuButton(staffAttendanceButton);

        if (attendanceEnabled)
            floatingMenu.addMenuButton(attendanceButton);

        if (assignmentEnabeled)
            floatingMenu.addMenuButton(assignmentButton);

        if (staffMessageEnabled)
            floatingMenu.addMenuButton(staffMessageButton);

        if (messageEnabled)
            floatingMenu.addMenuButton(messageButton);

        // Any two or more reminder features give the generic "Reminders" label, and exactly one
        // gives that feature's own label and icon. For example, rows with IDs 4 and 86 give
        // "Reminders", while 88 alone gives "Test Reminder". With none enabled the label stays as
        // initMenuButton set it, and the button was not added above.
        if ((eventReminderEnabled && testReminderEnabled && paymentReminderEnabled) ||
                (eventReminderEnabled && testReminderEnabled) || (testReminderEnabled && paymentReminderEnabled) ||
                (eventReminderEnabled && paymentReminderEnabled)) {
            addReminderButton.setLabelText("Reminders");
            addReminderButton.setImageResource(R.drawable.ic_menu_add_reminder);
        } else if (eventReminderEnabled) {
            addReminderButton.setLabelText("Event Reminder");
            addReminderButton.setImageResource(R.drawable.ic_menu_event);
        } else if (testReminderEnabled) {
            addReminderButton.setLabelText("Test Reminder");
            addReminderButton.setImageResource(R.drawable.ic_menu_test);
        } else if (paymentReminderEnabled) {
            addReminderButton.setLabelText("Payment Reminder");
            addReminderButton.setImageResource(R.drawable.ic_menu_payment);
        }
    }
}
