/*
 * Shows the institution's profile screen from local database rows. onViewCreated finds the views
 * and the preference manager, then calls getInstitutionDetail. That method fills the logo, name
 * and branch code from the employee profile row for the stored teacher id. It then calls
 * getVisionDetail, which fills in the contact fields, address, description and image. Any
 * options-menu item, including the action bar's up button, goes back to the previous screen.
 */
package brabenor.myly.admin.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.database.DataBaseManager;

public class AboutInstitutionFragment extends BaseFragment {


    private ImageView institutionLogoImageview;
    private TextView institutionNameTextview;
    private TextView institutionCodeTextview;
    private TextView institutionContactPersonTextview;
    private TextView institutionContactMobileTextview;
    private TextView institutionContactLandlineTextview;
    private TextView institutionContactEmailIdTextview;
    private TextView institutionAddressTextview;
    private ImageView institutionVisionImageview;
    private TextView institutionDescriptionTextview;
    private TextView institutionWebsiteTextview;
    private PreferenceManager preferenceManager;
    private ImageView instutiteDummyImageView;
    private TextView aboutInstituteText;

    /**
     * The title argument is not used; the fragment gets an empty arguments Bundle.
     */
    public static AboutInstitutionFragment getInstance(String title) {
        AboutInstitutionFragment fragment = new AboutInstitutionFragment();
        Bundle argument = new Bundle();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning on the options menu is what routes action-bar item presses to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_institution, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        institutionLogoImageview = (ImageView) view.findViewById(R.id.img_viewprofile);
        // The preference manager has to be set before getInstitutionDetail, which reads the
        // teacher id from it.
        preferenceManager = PreferenceManager.getInstance(mActivity);
        institutionNameTextview = (TextView) view.findViewById(R.id.txt_name);
        institutionCodeTextview = (TextView) view.findViewById(R.id.txt_branchcode);
        institutionContactPersonTextview = (TextView) view.findViewById(R.id.txt_contact_preson);
        institutionContactMobileTextview = (TextView) view.findViewById(R.id.txt_mobile);
        institutionContactLandlineTextview = (TextView) view.findViewById(R.id.txt_landline);
        institutionContactEmailIdTextview = (TextView) view.findViewById(R.id.txt_email_id);
        institutionAddressTextview = (TextView) view.findViewById(R.id.txt_address);
        institutionWebsiteTextview = (TextView) view.findViewById(R.id.txt_aboutinstitute_url);
        instutiteDummyImageView = (ImageView) view.findViewById(R.id.instutite_image_dummy);
        aboutInstituteText = (TextView) view.findViewById(R.id.txt_about_institute_txt);

        getInstitutionDetail();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as "back", and returning true marks the event as handled.
        mActivity.onBackPressed();
        return true;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.about_institution);
                setHasOptionsMenu(true);
            }
        }
    }


    private void getInstitutionDetail() {
        // Skips loading when the fragment is not attached or its activity is closing, since the
        // views and Picasso both need a live activity.
        if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
            return;
        }
        DataBaseManager manager = new DataBaseManager(mActivity);
        // The teacher id is turned into a String to match the query method's parameter.
        Cursor cursor = manager.getEmployeeProfileDetails(String.valueOf(preferenceManager.getTeacherId()));
        // Only the first row of the result is used; if it is empty, the logo, name and code views
        // keep their layout defaults.
        if (cursor != null && cursor.moveToFirst()) {
            String schoolLogo = cursor.getString(cursor.getColumnIndex("SchoolLogo"));
            if (schoolLogo != null && !schoolLogo.equalsIgnoreCase("")) {
                // Spaces are turned into %20 so the value loads as a URL, for example "school
                // logo.png" becomes "school%20logo.png".
                schoolLogo = schoolLogo.replaceAll(" ", "%20");
                Picasso.with(mActivity).load(schoolLogo).error(R.drawable.school).into(institutionLogoImageview);
            } else {
                // A null or empty logo falls back to the bundled school drawable.
                Picasso.with(mActivity).load(R.drawable.school).error(R.drawable.school).into(institutionLogoImageview);
            }
            String schoolName = cursor.getString(cursor.getColumnIndex("SchoolName"));
            institutionNameTextview.setText(schoolName);
            String branchCode = cursor.getString(cursor.getColumnIndex("Branch_CustomerId"));
            institutionCodeTextview.setText(branchCode);
        }

        cursor.close();
        // Vision details come from a second query, which runs after the profile cursor is closed.
        getVisionDetail();

    }

    private void getVisionDetail() {
        DataBaseManager manager = new DataBaseManager(mActivity);
        Cursor cursor = manager.getVisionDetails();
        if (cursor != null && cursor.moveToFirst()) {


            // The address is read here but set further down, after markup is stripped.
            String vision_address = cursor.getString(cursor.getColumnIndex("Vision_Address"));


            String vision_ContactPerson = cursor.getString(cursor.getColumnIndex("Vision_ContactPerson"));
            institutionContactPersonTextview.setText(vision_ContactPerson);

            String vision_MobileNo = cursor.getString(cursor.getColumnIndex("Vision_MobileNo"));
            institutionContactMobileTextview.setText(vision_MobileNo);

            String vision_LandlineNo = cursor.getString(cursor.getColumnIndex("Vision_LandlineNo"));
            institutionContactLandlineTextview.setText(vision_LandlineNo);

            String vision_EmailID = cursor.getString(cursor.getColumnIndex("Vision_EmailID"));
            institutionContactEmailIdTextview.setText(vision_EmailID);

            // Html.fromHtml(...).toString() keeps only the text, so tags in the stored address do
            // not show up as raw markup.
            institutionAddressTextview.setText(Html.fromHtml(vision_address).toString());

            String vision_URL = cursor.getString(cursor.getColumnIndex("Vision_URL"));
            institutionWebsiteTextview.setText(vision_URL);

            String institutionDescription = cursor.getString(cursor.getColumnIndex("Vision_AboutInstitution"));
            // Only null hides the description; an empty string still shows the view, with no text.
            if (institutionDescription != null) {
                aboutInstituteText.setVisibility(View.VISIBLE);
                // Three spellings of the break tag are each turned into a newline, for example
                // "Line1<br/>Line2" becomes two lines; any other tags stay in the text as written.
                institutionDescription = institutionDescription.replaceAll("<br />", "\n");
                institutionDescription = institutionDescription.replaceAll("<br/ >", "\n");
                institutionDescription = institutionDescription.replaceAll("<br/>", "\n");

                aboutInstituteText.setText(institutionDescription);
            } else {
                aboutInstituteText.setVisibility(View.GONE);
            }
            String vision_image = cursor.getString(cursor.getColumnIndex("Vision_Image"));
            // Trimming means a value of only spaces counts as no image.
            if (vision_image != null && vision_image.trim().length() > 0) {
                vision_image = vision_image.replaceAll(" ", "%20");
                instutiteDummyImageView.setVisibility(View.VISIBLE);
                Picasso.with(mActivity).load(vision_image).into(instutiteDummyImageView);
            } else {
                // In the no-image case, the view's visibility is left as it was and only the dummy
                // drawable is set.
                instutiteDummyImageView.setImageResource(R.drawable.school_dummy);

            }
        }
        cursor.close();
    }

    @Override
    public void onSyncComplete() {

    }
}
