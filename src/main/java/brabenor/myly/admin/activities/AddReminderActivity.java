/*
 * Hosts the screen for creating or editing event, payment and test reminders, with one form
 * fragment held in R.id.container. onCreate fills the reminder type list from the branch
 * permissions stored in the database. Without an OptionType extra it opens a create form, showing
 * a type picker first when more than one type is allowed. With OptionType it opens the matching
 * edit fragment for the GroupId extra and locks the type selector. Changing type goes through
 * replaceFragment, which asks the current create form about unsaved changes and waits for
 * confirmation before replacing it.
 */
package brabenor.myly.admin.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.fragments.CreateEventFragment;
import brabenor.myly.admin.fragments.CreatePaymentReminder;
import brabenor.myly.admin.fragments.CreateTestFragment;
import brabenor.myly.admin.fragments.EditPaymentReminderFragment;
import brabenor.myly.admin.fragments.EditTestReminderFragment;
import brabenor.myly.admin.fragments.EventEditFragment;

public class AddReminderActivity extends BaseAppCompatActivity {

    /**
     * Holds only the reminder types the branch permits; positions in this adapter are what
     * replaceFragment and the picker dialog work with.
     */
    private ArrayAdapter<String> arrayAdapter;
    private TextView reminderTypeTextView;
    /**
     * True when an OptionType extra opened an existing reminder; in that mode a pick in the type
     * dialog updates the label but does not change the fragment.
     */
    boolean isEdit = false;
    /**
     * Set at the first pick in the type dialog; until then, cancelling the dialog closes the
     * activity.
     */
    boolean isReminderTypeSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reminder);

        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Create Reminder");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }

        reminderTypeTextView = (TextView) findViewById(R.id.reminder_type_textview);
        // The adapter must exist before the OptionType check below reads its count.
        initAdapter();
        reminderTypeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReminderTypeDialog();

            }
        });


        String optionType = getIntent().getStringExtra("OptionType");


        // No OptionType means create mode. With several permitted types the user picks one first;
        // a single type is opened directly, and with none no form is opened.
        if (optionType == null) {
            if (arrayAdapter.getCount() > 1) {
                showReminderTypeDialog();
            } else if (arrayAdapter.getCount() == 1) {
                replaceFragment(0, false);
                reminderTypeTextView.setText(arrayAdapter.getItem(0));
            }
        } else {
            isEdit = true;
            reminderTypeTextView.setEnabled(false);
            reminderTypeTextView.setClickable(false);

            getSupportActionBar().setTitle("Edit Reminder");
            // OptionType values are matched ignoring case; any other value adds no fragment. A
            // fragment restored with a recreated activity is kept and not added a second time.
            if (optionType.equalsIgnoreCase("Event Edit")) {
                reminderTypeTextView.setText("Event Reminder");
                reminderTypeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event_black, 0, R.drawable.ic_spin_arrow, 0);
                EventEditFragment eventEditFragment = EventEditFragment.getInstance(getIntent().getStringExtra("GroupId"));
                if (getSupportFragmentManager().findFragmentById(R.id.container) == null)
                    getSupportFragmentManager().beginTransaction().add(R.id.container, eventEditFragment).commit();

            } else if (optionType.equalsIgnoreCase("Test Reminder Edit")) {
                reminderTypeTextView.setText("Test Reminder");
                reminderTypeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_test_black, 0, R.drawable.ic_spin_arrow, 0);

                EditTestReminderFragment testReminderEditFragment = EditTestReminderFragment.getInstance(getIntent().getStringExtra("GroupId"));
                if (getSupportFragmentManager().findFragmentById(R.id.container) == null)
                    getSupportFragmentManager().beginTransaction().add(R.id.container, testReminderEditFragment).commit();

            } else if (optionType.equalsIgnoreCase("Payment Reminder Edit")) {
                reminderTypeTextView.setText("Payment Reminder");
                reminderTypeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_black, 0, R.drawable.ic_spin_arrow, 0);
                EditPaymentReminderFragment paymentReminderEditFragment = EditPaymentReminderFragment.getInstance(getIntent().getStringExtra("GroupId"));
                if (getSupportFragmentManager().findFragmentById(R.id.container) == null)
                    getSupportFragmentManager().beginTransaction().add(R.id.container, paymentReminderEditFragment).commit();
            }
        }

    }

    /**
     * Returns true only when the current fragment is a create form whose getUnsavedChanges returns
     * true. In that case it shows a proceed or cancel prompt, and proceed calls replaceFragment
     * with retainScreen true so this check is skipped. It returns false for an empty container or
     * any other fragment, including the edit fragments.
     */
    private boolean didShowingFragment(final int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        boolean isEmpty = false;
        if (fragment != null) {
            //check for unsaved changes

            if (fragment instanceof CreatePaymentReminder) {
                isEmpty = ((CreatePaymentReminder) fragment).getUnsavedChanges();
            } else if (fragment instanceof CreateTestFragment) {
                isEmpty = ((CreateTestFragment) fragment).getUnsavedChanges();
            } else if (fragment instanceof CreateEventFragment) {
                isEmpty = ((CreateEventFragment) fragment).getUnsavedChanges();
            }


            if (isEmpty) {
                Utility.showMessage(this, getString(R.string.proceed), getString(R.string.cancel),
                        getString(R.string.unsaved_prompt), new DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                replaceFragment(position, true);
                            }
                        });
            }
        }
        return isEmpty;
    }

    /**
     * With retainScreen true the form is replaced without checking; with false, it is replaced
     * only when didShowingFragment reports no pending prompt. The new create form is chosen by the
     * label at the position, and the selector icon is updated to match; callers set the label text
     * themselves.
     */
    private void replaceFragment(int position, boolean retainScreen) {
        if (retainScreen || !didShowingFragment(position)) {
            String item = (arrayAdapter.getItem(position));

            if (item.equalsIgnoreCase("Event Reminder")) {

                CreateEventFragment eventFragment = CreateEventFragment.getInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        eventFragment).commit();
                reminderTypeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event_black, 0,
                        R.drawable.ic_spin_arrow, 0);
            } else if (item.equalsIgnoreCase("Payment Reminder")) {
                CreatePaymentReminder paymentReminder = CreatePaymentReminder.getInstance();

                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        paymentReminder).commit();
                reminderTypeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_black, 0,
                        R.drawable.ic_spin_arrow, 0);
            } else {
                CreateTestFragment testFragment = CreateTestFragment.getInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.container,
                        testFragment).commit();
                reminderTypeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_test_black, 0,
                        R.drawable.ic_spin_arrow, 0);
            }
        }
    }

    /**
     * Asks the database for three branch associations and adds one entry for each type that is
     * allowed.
     */
    private void initAdapter() {
        DataBaseManager dataBaseManager = new DataBaseManager(AddReminderActivity.this);
        boolean isEventPermission = dataBaseManager.getBranchAssociation("Event");
        boolean isTestPermission = dataBaseManager.getBranchAssociation("TestReminder");
        boolean isPaymentPermission = dataBaseManager.getBranchAssociation("PaymentReminder");

        arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item) {
            // Adds to each dropdown row the left icon that matches its label; the row from
            // simple_spinner_dropdown_item is a TextView, so the cast holds.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                if (getItem(position).equalsIgnoreCase("Event Reminder")) {
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event_black, 0, 0, 0);
                } else if (getItem(position).equalsIgnoreCase("Test Reminder")) {
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_test_black, 0, 0, 0);
                } else if (getItem(position).equalsIgnoreCase("Payment Reminder")) {
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_black, 0, 0, 0);
                }
                return v;
            }
        };

        // The order of these adds fixes the positions: with all three types allowed, Event is 0,
        // Payment is 1 and Test is 2; with only Test allowed, Test is 0.
        if (isEventPermission)
            arrayAdapter.add("Event Reminder");

        if (isPaymentPermission)
            arrayAdapter.add("Payment Reminder");

        if (isTestPermission)
            arrayAdapter.add("Test Reminder");

    }


    /**
     * Returns at once when exactly one type exists, since onCreate opens that one directly. With
     * zero types the dialog still appears, with an empty list and only the cancel button.
     */
    protected void showReminderTypeDialog() {

        if (arrayAdapter.getCount() == 1) {
            return;
        }

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle(R.string.app_name);

        builderSingle.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling before any type was picked closes the activity; after a pick,
                        // it closes only the dialog.
                        if (!isReminderTypeSelected) {
                            finish();
                        }
                    }
                });

        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        isReminderTypeSelected = true;
                        reminderTypeTextView.setText(arrayAdapter.getItem(which));

                        if (!isEdit) {
                            replaceFragment(which, false);
                        }
                    }
                });
        // Back and outside touches do not dismiss it, so the dialog closes only through a list
        // pick or the cancel button.
        builderSingle.setCancelable(false);
        AlertDialog alert = builderSingle.create();
        ListView listView = alert.getListView();
        ColorDrawable divider = new ColorDrawable(Color.GRAY);
        listView.setDivider(divider);
        listView.setDividerHeight(1);
        alert.show();
    }

}
