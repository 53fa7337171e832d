/*
 * Shows one library issue record and the penalty receipts recorded against it, both read from the
 * local database through two loaders run one after the other. Loader 0 fetches the item detail and
 * binds it into the text views. Only after that bind does it restart loader 1, which fetches the
 * receipts and adds one table row plus a divider for each. The issue id arrives in the fragment
 * arguments under "MessageId". The employee and database ids come from PreferenceManager in
 * onCreateView, so both loaders depend on onCreateView having run first.
 */
package brabenor.myly.admin.fragments.library;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.fragments.BaseFragment;

public class LibraryItemDetailFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The penalty field is set by bindLibraryItemDetail and also decides whether the pay button
     * stays visible.
     */
    private String issueId,empId,databaseId,penalty;
    private DataBaseManager dataBaseManager;
    private TextView titleTextView,postDateTextView,postedByTextView,statusTextView,issueTextView,returnOnTextView,penaltyTextView,
            publisherTextView,isbnIssnTextView,serialNoTextView,receiptTextView,totalPenaltyTextView;
    private View publisherDivider,divider1,divider,tableRow;
    private Button payNowButton;
    private TableLayout receiptContainer;
    private LayoutInflater inflater;

    /**
     * Stores the issue id under "MessageId", the key onCreateView reads back; a fragment built
     * without this factory gets no arguments, and onCreateView would then fail on the null Bundle.
     */
    public static LibraryItemDetailFragment getInstance(String issueId) {
        LibraryItemDetailFragment fragment = new LibraryItemDetailFragment();
        Bundle arg = new Bundle();
        arg.putString("MessageId", issueId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle b) {
        // These fields feed onCreateLoader, so they must be set here, before onViewCreated starts
        // the first loader; appending "" turns the teacher id into the string the queries take.
        dataBaseManager = new DataBaseManager(mActivity);
        PreferenceManager preferenceManager = PreferenceManager.getInstance(mActivity);
        this.empId = preferenceManager.getTeacherId()+"";
        this.databaseId = preferenceManager.getDatabaseId();
        Bundle arg = getArguments();
        this.issueId = arg.getString("MessageId");
        // Kept so getReceiptRow can inflate receipt rows long after onCreateView returns.
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_library_item_detail, parent, false );
    }

    @Override
    public void onViewCreated(final View v,final Bundle savedInstanceState) {

        try {
            payNowButton = (Button) v.findViewById(R.id.library_detail_pay_now);
            titleTextView = (TextView) v.findViewById(R.id.library_detail_title_textview);
            postDateTextView = (TextView) v.findViewById(R.id.library_detail_post_date_textView);
            postedByTextView = (TextView) v.findViewById(R.id.library_detail_posted_by_textView);
            statusTextView = (TextView) v.findViewById(R.id.library_detail_status_textview);
            issueTextView = (TextView) v.findViewById(R.id.library_detail_issue_textview);
            returnOnTextView = (TextView) v.findViewById(R.id.library_detail_return_on_textview);
            penaltyTextView = (TextView) v.findViewById(R.id.library_detail_penalty_textview);
            publisherTextView = (TextView) v.findViewById(R.id.library_detail_publisher_textview);
            isbnIssnTextView = (TextView) v.findViewById(R.id.library_detail_isbn_issn_textview);
            serialNoTextView = (TextView) v.findViewById(R.id.library_detail_book_serial_textview);
            receiptTextView = (TextView) v.findViewById(R.id.library_detail_receipts_textview);
            totalPenaltyTextView = (TextView) v.findViewById(R.id.library_detail_total_penalty_textview);
            receiptContainer = (TableLayout) v.findViewById(R.id.library_detail_receipt_container);
            tableRow = v.findViewById(R.id.library_detail_table_row);

            publisherDivider = v.findViewById(R.id.library_detail_publisher_divider);
            divider1 = v.findViewById(R.id.divider1);
            divider = v.findViewById(R.id.divider);

            // restartLoader, not initLoader, so a recreated view queries again instead of reusing
            // an old cursor; if any view lookup above throws, the exception goes to Crashlytics
            // and no loader starts.
            getLoaderManager().restartLoader(0, null, this);

        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.library));
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg) {
        if(id ==0)
            return dataBaseManager.getLibraryItemDetail(issueId,empId,databaseId);
        else
            return dataBaseManager.getLibraryReceipt(issueId,empId,databaseId);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor cursor) {
        if(cursor!=null) {
            if(arg0.getId() == 0) {
                bindLibraryItemDetail(cursor);
            } else
                bindLibraryReceipt(cursor);
        }
    }


    private void bindLibraryItemDetail(Cursor cursor){
        // Only the first row is read; an empty cursor binds nothing and never starts the receipt
        // loader.
        if(cursor.moveToFirst()){

            String title = cursor.getString(cursor.getColumnIndex("BookName"));
            String postedBy = cursor.getString(cursor.getColumnIndex("Author"));
            String postedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
            String lStatus = cursor.getString(cursor.getColumnIndex("Status"));
            String formattedSubmissionDate = cursor.getString(cursor.getColumnIndex("FormatedSubmissionDate"));

            String returnOn = cursor.getString(cursor.getColumnIndex("ReturnOn"));
            penalty = cursor.getString(cursor.getColumnIndex("Penalty"));
            String publisher = cursor.getString(cursor.getColumnIndex("Publisher"));
            String isbn_issn = cursor.getString(cursor.getColumnIndex("ISBNNo"));
            String serialNo = cursor.getString(cursor.getColumnIndex("BookSrNo"));
            String totalPenalty = cursor.getString(cursor.getColumnIndex("TotalPenaltyPaid"));
            String issuedOn = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss","dd MMM yy",postedOn);

            String nowDate = DateFormatter.getDate("dd MMM yy");
            // Overdue needs both a status of "Issued", compared ignoring case, and a positive
            // result from comparing today with the submission date, both in "dd MMM yy" form.
            boolean isOverdue = (lStatus.equalsIgnoreCase("Issued")
                    && DateFormatter.compareDate(nowDate,formattedSubmissionDate,"dd MMM yy")>0) ? true:false;

            titleTextView.setText(title);
            postedByTextView.setText(postedBy);
            postDateTextView.setText(DateFormatter.getDateForWall("yyyy-MM-dd'T'HH:mm:ss", postedOn));
            // "Overdue" replaces the stored status only when there is no return date; a returned
            // item always shows its stored status.
            statusTextView.setText(getString(R.string.library_item_status,(isOverdue && TextUtils.isEmpty(returnOn)) ? "Overdue":lStatus));
            issueTextView.setText(getString(R.string.library_item_issue_period,issuedOn,formattedSubmissionDate));
            if(!TextUtils.isEmpty(publisher))
                publisherTextView.setText(getString(R.string.library_book_publisher,publisher));
            else
                publisherTextView.setVisibility(View.GONE);
            isbnIssnTextView.setText(getString(R.string.library_book_isbn_issn,isbn_issn));
            serialNoTextView.setText(getString(R.string.library_book_serial_no,serialNo));
            // The total is hidden when it is null, blank, or exactly "0.00"; a value such as "0"
            // or "0.0" still shows.
            if(totalPenalty!=null && totalPenalty.trim().length()>0 && !totalPenalty.equals("0.00")){
                totalPenaltyTextView.setText(getString(R.string.library_book_total_penalty,totalPenalty));
                publisherDivider.setVisibility(View.VISIBLE);
            } else {
                totalPenaltyTextView.setVisibility(View.GONE);
            }

            // A return date takes priority, so the penalty text is filled only for items that have
            // not been returned and have a non-blank penalty.
            if(returnOn!=null && returnOn.trim().length()>0) {
                returnOnTextView.setText(getString(R.string.library_item_returned_on,
                        DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss","dd MMM yy",returnOn)));
                returnOnTextView.setVisibility(View.VISIBLE);


            } else if(penalty!=null && penalty.trim().length()>0){
                penaltyTextView.setText(getString(R.string.library_item_penalty,penalty));
                penaltyTextView.setVisibility(View.VISIBLE);
            }
            // Runs after the branch above, so a blank or "0.00" penalty hides the pay button and
            // the penalty text even if that branch had just made the text visible.
            if(penalty == null || penalty.trim().length()==0 || penalty.equalsIgnoreCase("0.00")){
                payNowButton.setVisibility(View.GONE);
                penaltyTextView.setVisibility(View.GONE);
            }

            // Receipts are queried only once the detail is bound, which puts the receipt table
            // below already-filled detail fields; onCreateLoader maps id 1 to the receipt query.
            getLoaderManager().restartLoader(1, null, this);

        }
    }


    private void bindLibraryReceipt(Cursor cursor) {
        Log.e("bindLibraryReceipt","bindLibraryReceipt "+cursor.getCount());
        // With no receipts, the receipt heading, table and dividers keep whatever visibility the
        // layout gives them.
        if (cursor.moveToFirst()) {
            Log.e("bindLibraryReceipt","moveToFirst ");
            // Clears rows from an earlier load so that restarting loader 1 does not add duplicate
            // rows.
            receiptContainer.removeAllViews();

            receiptTextView.setVisibility(View.VISIBLE);
            receiptContainer.setVisibility(View.VISIBLE);
            tableRow.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            publisherDivider.setVisibility(View.VISIBLE);

            // Each receipt row is followed by a one-pixel-per-dp divider, so n receipts add 2n
            // children to the table.
            do {
                receiptContainer.addView(getReceiptRow(cursor));
                receiptContainer.addView(getDivider());
            } while (cursor.moveToNext());
        }
    }

    private View getReceiptRow(Cursor cursor){
        Log.e("bindLibraryReceipt","getReceiptRow ");
        View rowView = inflater.inflate(R.layout.item_receipt_row,receiptContainer,false);
        TextView penaltyNoTextView = (TextView) rowView.findViewById(R.id.penalty_no_textview);
        TextView paidDateTextView = (TextView) rowView.findViewById(R.id.penalty_paid_date_textview);
        TextView amountTextView = (TextView) rowView.findViewById(R.id.penalty_amount_textview);

        String postedOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
        penaltyNoTextView.setText(cursor.getString(cursor.getColumnIndex("ReceiptNo")));
        amountTextView.setText(cursor.getString(cursor.getColumnIndex("PenaltyAmount")));
        // The CreatedOn timestamp is parsed as "yyyy-MM-dd'T'HH:mm:ss" and shown as "dd-MMM-yyyy",
        // unlike the "dd MMM yy" form used in the detail fields.
        paidDateTextView.setText(DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss","dd-MMM-yyyy",postedOn));

        return rowView;
    }

    private View getDivider() {
        // The 1 dp height is converted to pixels and then truncated by the int cast, so a 1.5 px
        // result becomes 1 px.
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)Utility.getDpToPx(1,getResources()));
        View divider = new View(mActivity);
        divider.setLayoutParams(params);
        divider.setBackgroundColor(getResources().getColor(R.color.colorDivider));
        return divider;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }

    @Override
    public void onSyncComplete() {

    }
}
