/*
 * A static "about" screen whose only logic sets up support links. It links e-mail addresses in the
 * support text only when some installed app can handle a mailto intent. It renders a second
 * support line from an HTML string resource with clickable links. Any options-menu item goes back,
 * and onStart sets the action-bar title.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brabenor.myly.admin.R;

public class AboutMylyFragment extends BaseFragment {

    public static AboutMylyFragment getInstance() {
        return new AboutMylyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_myly, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView supportTextView = (TextView) view.findViewById(R.id.about_myly_support_textView);
        TextView supportTwoTextView = (TextView) view.findViewById(R.id.about_myly_support_two_textView);

        // The intent is used only to ask the package manager whether an e-mail handler exists; it
        // is never started.
        Intent emailSel = new Intent(android.content.Intent.ACTION_SENDTO).setData(Uri.fromParts("mailto", "support@mail.example", null));

        // Only linkify the e-mail address when some app can handle it
        if (mActivity.getPackageManager().queryIntentActivities(emailSel, 0).size() > 0) {
            // Linkify finds addresses in the text already in the view from the layout, not in the
            // intent's address.
            Linkify.addLinks(supportTextView, Linkify.EMAIL_ADDRESSES);
        }
        // The string resource holds HTML, and fromHtml turns its anchor tags into link spans.
        supportTwoTextView.setText(Html.fromHtml(getString(R.string.for_detailed_support_please_visit_our_website_http_www_mylyapp_com_support)));
        // Without LinkMovementMethod, the link spans would draw but would not respond to taps.
        supportTwoTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up button, acts as back.
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.about_myly);
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public void onSyncComplete() {

    }
}
