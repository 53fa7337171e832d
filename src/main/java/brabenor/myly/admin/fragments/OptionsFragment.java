/*
 * Builds the admin "more options" screen from local data. onViewCreated binds every view and
 * routes all clicks to onClick, then calls onSyncComplete, which fills the header through getData
 * and sets which entries are visible through updateMenu. getData reads the employee profile row
 * for the stored teacher id to get the logo, school name and employee name, and takes the profile
 * picture URL from preferences. Each tap opens OptionDetailActivity with a string "OptionType"
 * extra. Only the Setting launch uses request code 2; an OK result for it clears the login flag
 * and sends the user to LoginActivity.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.activities.LoginActivity;
import brabenor.myly.admin.activities.OptionDetailActivity;
import brabenor.myly.admin.database.DataBaseManager;

/**
 * More option list section.
 */
public class OptionsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Supplies the teacher id, profile picture URL and login flag. It is assigned only in
     * onViewCreated, and getData and onActivityResult use it without a null check, so it must be
     * set before either runs.
     */
    private PreferenceManager preferenceManager;
    /**
     * Each container is a tappable menu row. resetMenu hides it and updateMenu may show it again,
     * always together with its matching divider below.
     */
    private LinearLayout studentMessageContainer;
    private LinearLayout newsletterContainer;
    private LinearLayout assignmentContainer;
    private LinearLayout attendanceContainer;
    private LinearLayout staffMessageContainer;
    private LinearLayout timeTableContainer;
    private LinearLayout staffAttendanceContainer;
    /**
     * Typed as View rather than LinearLayout because only its visibility and click listener are
     * used.
     */
    private View noticeContainer;
    private LinearLayout libraryContainer;
    private TextView moreOptionsTeachNameTextview;
    private TextView moreOptionsAboutInstitutionTextview;

    /**
     * Separator lines, each shown or hidden together with the container of the same name so no
     * stray divider remains when a row is hidden.
     */
    private View newsletterDivider;
    private View attendanceDivider;
    private View assignmentDivider;
    private View staffMessageDivider;
    private View studentMessageDivider;
    private View timeTableDivider;
    private View staffAttendanceDivider;
    private View noticeDivider;
    private View libraryDivider;

    /**
     * Set from the profile row's SchoolLogo column in getData, falling back to a bundled drawable.
     * It is also registered as a click target in onViewCreated.
     */
    private ImageView moreOptionInstituteLogoImageview;
    private ImageView adminProfilePicture;
    private RelativeLayout adminProfileContainer;

    /**
     * Takes no parameters and attaches an empty Bundle, so the fragment reads nothing from its
     * arguments.
     */
    public static OptionsFragment getInstance() {
        OptionsFragment fragment = new OptionsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Adds nothing to the base behaviour; the screen is first filled from onViewCreated.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called from onViewCreated and possibly by the base class after a sync. If the fragment is
     * detached, only the progress call runs and nothing is touched. Any exception is printed and
     * swallowed, so a failure inside getData also skips updateMenu for that pass.
     */
    @Override
    public void onSyncComplete() {
        try {
            showProgress(false);
            if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
                return;
            }
            getData();
            updateMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning OK from the settings screen means the user logged out
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The flag is cleared before showLogin, because showLogin finishes the host
                // activity. Results for request code 1 fall through and are ignored.
                preferenceManager.setIsLogin(false);
                showLogin();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_option, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must come before the onSyncComplete call at the end of this method, since getData reads
        // the teacher id and profile picture through it.
        preferenceManager = PreferenceManager.getInstance(mActivity);

        assignmentContainer = (LinearLayout) view.findViewById(R.id.more_options_assignment_container);
        newsletterContainer = (LinearLayout) view.findViewById(R.id.more_options_newsletter_container);
        attendanceContainer = (LinearLayout) view.findViewById(R.id.more_options_attendance_container);
        studentMessageContainer = (LinearLayout) view.findViewById(R.id.more_options_student_message_container);
        staffMessageContainer = (LinearLayout) view.findViewById(R.id.more_options_staff_message_container);
        timeTableContainer = (LinearLayout) view.findViewById(R.id.more_options_timetable_container);
        staffAttendanceContainer = (LinearLayout) view.findViewById(R.id.more_options_staff_attendance_container);
        adminProfileContainer = (RelativeLayout) view.findViewById(R.id.admin_profile_container);
        noticeContainer = view.findViewById(R.id.more_options_notice_container);
        libraryContainer = (LinearLayout) view.findViewById(R.id.more_options_library_container);
        moreOptionsAboutInstitutionTextview = (TextView) view.findViewById(R.id.more_options_about_institution_textview);
        // The settings text and the two logo images below are kept as locals, because after this
        // method they only need their click listener.
        TextView settingTextView = (TextView) view.findViewById(R.id.more_options_setting_textview);
        moreOptionsTeachNameTextview = (TextView) view.findViewById(R.id.more_options_teacher_name);

        moreOptionInstituteLogoImageview = (ImageView) view.findViewById(R.id.more_option_institute_logo_imageview);
        adminProfilePicture = (ImageView) view.findViewById(R.id.admin_profile_image_view);
        ImageView myLyImageView = (ImageView) view.findViewById(R.id.more_options_myly_imageview);
        ImageView partnerImageView = (ImageView) view.findViewById(R.id.more_options_partner_imageview);

        newsletterDivider = view.findViewById(R.id.more_options_newsletter_divider);
        attendanceDivider = view.findViewById(R.id.more_options_attendance_divider);
        assignmentDivider = view.findViewById(R.id.more_options_assignment_divider);
        staffMessageDivider = view.findViewById(R.id.more_options_staff_message_divider);
        studentMessageDivider = view.findViewById(R.id.more_options_student_message_divider);
        timeTableDivider = view.findViewById(R.id.more_options_timetable_divider);
        staffAttendanceDivider = view.findViewById(R.id.more_options_staff_attendance_divider);
        noticeDivider = view.findViewById(R.id.more_options_notice_divider);
        libraryDivider = view.findViewById(R.id.more_options_library_divider);

        // All fifteen registered views share this fragment as their listener, and onClick tells
        // them apart by view id.
        assignmentContainer.setOnClickListener(this);
        newsletterContainer.setOnClickListener(this);
        attendanceContainer.setOnClickListener(this);
        studentMessageContainer.setOnClickListener(this);
        staffMessageContainer.setOnClickListener(this);
        timeTableContainer.setOnClickListener(this);
        staffAttendanceContainer.setOnClickListener(this);
        adminProfileContainer.setOnClickListener(this);
        noticeContainer.setOnClickListener(this);
        libraryContainer.setOnClickListener(this);
        partnerImageView.setOnClickListener(this);
        myLyImageView.setOnClickListener(this);
        settingTextView.setOnClickListener(this);
        moreOptionsAboutInstitutionTextview.setOnClickListener(this);
        moreOptionInstituteLogoImageview.setOnClickListener(this);

        // Fills the header and menu straight away from the local database, now that every view
        // field used by getData, updateMenu and resetMenu has been assigned.
        onSyncComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home/up button, triggers a back press; returning true
        // marks the selection as handled.
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each case maps a view id to one OptionType string. All launches use request code 1
        // except Setting, which uses 2. For example, tapping the library row sends "LibraryList"
        // with code 1, and onActivityResult ignores whatever it returns.
        switch (v.getId()) {
            case R.id.more_options_assignment_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "AssignmentList");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_newsletter_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "NewsLetterList");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_attendance_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "Attendance");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_student_message_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "StudentMessage");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_staff_message_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "StaffMessage");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_timetable_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "TimeTable");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_staff_attendance_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "StaffAttendance");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.admin_profile_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "ProfileEdit");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_library_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "LibraryList");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_about_institution_textview: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "AboutInstitution");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_notice_container: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "NoticeList");
                startActivityForResult(detailIntent, 1);
            }
            break;

            case R.id.more_options_setting_textview: {
                Intent detailIntent = new Intent(mActivity, OptionDetailActivity.class);
                detailIntent.putExtra("OptionType", "Setting");
                // Request code 2 is the only one onActivityResult acts on, which ties this launch
                // to the logout handling.
                startActivityForResult(detailIntent, 2);
            }
            break;

            case R.id.more_options_myly_imageview: {
                Intent mylyIntent = new Intent(mActivity, OptionDetailActivity.class);
                mylyIntent.putExtra("OptionType", "AboutMyly");
                startActivityForResult(mylyIntent, 1);
            }
            break;

            case R.id.more_options_partner_imageview: {
                Intent mylyIntent = new Intent(mActivity, OptionDetailActivity.class);
                mylyIntent.putExtra("OptionType", "AboutPartner");
                startActivityForResult(mylyIntent, 1);
            }
            break;
        }
    }

    /**
     * Repeats the attachment guard because it builds a DataBaseManager with the activity as
     * context and writes into views.
     */
    private void getData() {
        if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
            return;
        }

        DataBaseManager dataBaseManager = new DataBaseManager(mActivity);
        // The numeric teacher id is turned into a string to serve as the lookup key for the
        // employee profile query.
        String userId = String.valueOf(preferenceManager.getTeacherId());
        Cursor cursor = dataBaseManager.getEmployeeProfileDetails(userId);
        // The finally block closes the cursor even if a column read or an image load throws. Only
        // the first row is used; with no rows, the header keeps whatever it showed before.
        try {
        if (cursor != null && cursor.moveToFirst()) {
            String siteUrl = cursor.getString(cursor.getColumnIndex("SchoolLogo"));
            if (siteUrl != null && !siteUrl.equalsIgnoreCase("")) {
                // Only spaces are encoded before loading, so a path segment such as "my logo.png"
                // becomes "my%20logo.png". Other characters are passed to Picasso unchanged.
                siteUrl = siteUrl.replaceAll(" ", "%20");
                Picasso.with(mActivity).load(siteUrl).into(moreOptionInstituteLogoImageview);

            } else {
                // Used when SchoolLogo is null or empty, so the header never stays blank for lack
                // of a URL.
                Picasso.with(mActivity).load(R.drawable.school).into(moreOptionInstituteLogoImageview);
            }

            // The profile picture comes from preferences, not from the cursor row. The same
            // default drawable is used as placeholder and error image, so a slow or failed
            // download still shows a picture.
            if (preferenceManager.getProfilePic() != null && !preferenceManager.getProfilePic().isEmpty()) {
                Picasso.with(mActivity).load(preferenceManager.getProfilePic()).
                        placeholder(R.drawable.default_admin_profile).
                        error(R.drawable.default_admin_profile).into(adminProfilePicture);
            } else {
                adminProfilePicture.setImageResource(R.drawable.default_admin_profile);
            }
            // If the column value is null, TextView.setText(null) shows empty text.
            String schoolName = cursor.getString(cursor.getColumnIndex("SchoolName"));
            moreOptionsAboutInstitutionTextview.setText(schoolName);
            String teacherName = cursor.getString(cursor.getColumnIndex("Emp_Name"));
            moreOptionsTeachNameTextview.setText(teacherName);
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Applies the branch's enabled features to the menu. Because resetMenu runs first, only
     * features present in the cursor end up visible, duplicate rows have no extra effect, and a
     * null or empty cursor leaves every optional entry hidden.
     */
    private void updateMenu() {
        if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
            return;
        }

        // Needed on each refresh so that an entry shown by an earlier sync but no longer
        // associated with the branch is hidden again.
        resetMenu();

        DataBaseManager dataBaseManager = new DataBaseManager(mActivity);
        Cursor cursor = dataBaseManager.getBranchAssociation();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Show each menu entry whose feature association id is enabled for the branch
                for (; ; ) {
                    // Ids that match no branch below are ignored and leave the menu unchanged.
                    int id = cursor.getInt(cursor.getColumnIndex("StaffFeatureAssociation_ID"));
                    if (id == 5) {
                        newsletterContainer.setVisibility(View.VISIBLE);
                        newsletterDivider.setVisibility(View.VISIBLE);

                    } else if (id == 8) {
                        assignmentContainer.setVisibility(View.VISIBLE);
                        assignmentDivider.setVisibility(View.VISIBLE);

                    } else if (id == 1) {
                        attendanceContainer.setVisibility(View.VISIBLE);
                        attendanceDivider.setVisibility(View.VISIBLE);

                    } else if (id == 3) {
                        studentMessageContainer.setVisibility(View.VISIBLE);
                        studentMessageDivider.setVisibility(View.VISIBLE);

                    } else if (id == 6) {
                        staffMessageContainer.setVisibility(View.VISIBLE);
                        staffMessageDivider.setVisibility(View.VISIBLE);

                    } else if (id == 15 ||
                            id == 63 ||
                            id == 64 ||
                            id == 65) {
                        timeTableContainer.setVisibility(View.VISIBLE);
                        timeTableDivider.setVisibility(View.VISIBLE);

                    } else if (id == 71) {
                        staffAttendanceContainer.setVisibility(View.VISIBLE);
                        staffAttendanceDivider.setVisibility(View.VISIBLE);

                    } else if (id == 72) {
                        noticeContainer.setVisibility(View.VISIBLE);
                        noticeDivider.setVisibility(View.VISIBLE);

                    } else if (id == 98) {
                        libraryContainer.setVisibility(View.VISIBLE);
                        libraryDivider.setVisibility(View.VISIBLE);

                    }
                    // The current row is handled before moving on, and the loop ends once
                    // moveToNext reports no further row. For example, rows with ids 5 and 98 show
                    // the newsletter and library entries and leave the other seven hidden.
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            // Closed once every row has been read; a null cursor skips both the loop and the
            // close.
            cursor.close();
        }
    }

    /**
     * Hides all nine optional entries and their dividers. GONE, unlike INVISIBLE, removes them
     * from the layout so no gaps remain. The profile, settings, about and logo views are left
     * untouched.
     */
    private void resetMenu() {
        assignmentContainer.setVisibility(View.GONE);
        newsletterContainer.setVisibility(View.GONE);
        attendanceContainer.setVisibility(View.GONE);
        studentMessageContainer.setVisibility(View.GONE);
        staffMessageContainer.setVisibility(View.GONE);
        timeTableContainer.setVisibility(View.GONE);
        staffAttendanceContainer.setVisibility(View.GONE);
        noticeContainer.setVisibility(View.GONE);
        libraryContainer.setVisibility(View.GONE);

        newsletterDivider.setVisibility(View.GONE);
        attendanceDivider.setVisibility(View.GONE);
        assignmentDivider.setVisibility(View.GONE);
        staffMessageDivider.setVisibility(View.GONE);
        studentMessageDivider.setVisibility(View.GONE);
        timeTableDivider.setVisibility(View.GONE);
        staffAttendanceDivider.setVisibility(View.GONE);
        noticeDivider.setVisibility(View.GONE);
        libraryDivider.setVisibility(View.GONE);
    }

    /**
     * Starting the login screen and then finishing the host activity means that pressing back from
     * the login screen cannot return to this logged-out menu.
     */
    private void showLogin() {
        startActivity(new Intent(mActivity, LoginActivity.class));
        mActivity.finish();
    }
}
