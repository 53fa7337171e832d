/*
 * Shows a list of events, test reminders and payment reminders, filtered by class through a
 * spinner. On resume, onSyncComplete reads three feature flags from DataBaseManager and refills
 * the class list. It then calls loadData, which either hides the list behind an access message or
 * resets the spinner. Choosing a spinner entry runs getEvents, which queries events for that class
 * id, rebuilds eventPostArrayList in fillArrayList and scrolls to the first row dated today or
 * later. The adapters hold these lists by reference, so the lists are cleared and refilled in
 * place rather than replaced. Tapping a row opens WallDetailsActivity with the row's ids and a
 * detail label.
 */
package brabenor.myly.admin.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.activities.WallDetailsActivity;
import brabenor.myly.admin.adapters.EventRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.EventPost;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as its own spinner listener and as the click listener handed to EventRecyclerViewAdapter,
 * so class selection and row taps both come back to this instance.
 */
public class EventFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, RecyclerClickListener {

    private ArrayList<EventPost> eventPostArrayList;
    private EventRecyclerViewAdapter eventRecyclerViewAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index in eventPostArrayList to scroll to after a load; getEvents resets it and fillArrayList
     * may overwrite it.
     */
    private int scrollPosition;
    /**
     * Read from the feature list on every resume and after every sync.
     */
    private boolean isEventVisible = false, isTestVisible = false, isPaymentVisible = false;
    private DataBaseManager dataBaseManager;
    private ArrayAdapter<brabenor.myly.admin.model.Class> classArrayAdapter;
    /**
     * Spinner items. Index 0 is the All Classes entry with id -1 whenever the database returned
     * any class; otherwise the list is empty.
     */
    private ArrayList<brabenor.myly.admin.model.Class> classArrayList = null;
    private Spinner spinnerClass;
    private TextView accessTextView;
    private View cardView;

    /**
     * Attaches an empty argument bundle; no argument is read anywhere in this class.
     */
    public static EventFragment getInstance() {
        EventFragment eventFragment = new EventFragment();
        Bundle bundle = new Bundle();
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_event, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.event_recycler_view);

        dataBaseManager = new DataBaseManager(mActivity);
        eventPostArrayList = new ArrayList<>();
        classArrayList = new ArrayList<>();
        classArrayList.clear();
        spinnerClass = (Spinner) view.findViewById(R.id.spinner_find_class);
        accessTextView = (TextView) view.findViewById(R.id.event_access_textview);
        cardView = view.findViewById(R.id.card_view);

        eventRecyclerViewAdapter = new EventRecyclerViewAdapter(mActivity, eventPostArrayList, this);
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(eventRecyclerViewAdapter);

        spinnerClass.setOnItemSelectedListener(this);
        // Consumes the touch release when there are no classes, so a no-classes message shows and
        // the dropdown does not open; returning false otherwise lets the spinner handle the touch
        // as usual.
        spinnerClass.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (classArrayList.isEmpty()) {
                    Utility.showMessage(mActivity, getString(R.string.no_classes));
                    return true;
                }
            }

            return false;
        });

        // Fills classArrayList before the ArrayAdapter is built on that same list object.
        getClassList();

        classArrayAdapter = new ArrayAdapter<>(mActivity, R.layout.simple_spinner_item, classArrayList);
        classArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerClass.setAdapter(classArrayAdapter);
        spinnerClass.setSelection(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The full refresh runs on every resume, so feature flags, classes and events are re-read
        // from the database each time the fragment returns.
        onSyncComplete();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSyncComplete() {
        isEventVisible = dataBaseManager.getBranchAssociation("Event");
        isTestVisible = dataBaseManager.getBranchAssociation("TestReminder");
        isPaymentVisible = dataBaseManager.getBranchAssociation("PaymentReminder");

        // The class list is refilled before loadData because loadData decides from its size
        // whether to reset the spinner.
        getClassList();
        loadData();
    }

    private void loadData() {

        // With all three features off, only the access message shows; classes were still reloaded,
        // but no events are queried on this path.
        if (!isEventVisible && !isTestVisible && !isPaymentVisible) {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);

            // Events are loaded only when the spinner calls onItemSelected, never by this method
            // directly. With an empty class list nothing is reselected, and the previously shown
            // events stay in the list.
            if (classArrayList.size() > 0) {
                spinnerClass.setAdapter(classArrayAdapter);
                spinnerClass.setSelection(0);
            }
        }
    }

    private void getClassList() {
        // Clears in place so the ArrayAdapter built on this list sees the new contents without
        // being rebuilt.
        classArrayList.clear();

        Log.e("EventFrag", "getClassList====== Started");

        Cursor classCursor = dataBaseManager.getClasses(false);
        if (classCursor != null) {
            // The All Classes entry is added only when at least one class row exists. An empty
            // result therefore leaves the list empty, which is the case the touch listener checks.
            if (classCursor.moveToFirst()) {

                brabenor.myly.admin.model.Class classData = new brabenor.myly.admin.model.Class();
                // This id is what getEvents passes to dataBaseManager.getEvents when All Classes
                // is chosen.
                classData.setClassId(-1);
                classData.setClassName("All Classes");
                classArrayList.add(classData);

                do {
                    classData = new brabenor.myly.admin.model.Class();
                    classData.setClassId(classCursor.getInt(classCursor.getColumnIndex("Class_ID")));
                    classData.setClassName(classCursor.getString(classCursor.getColumnIndex("ClassSectionName")));
                    classArrayList.add(classData);
                } while (classCursor.moveToNext());
            }

            classCursor.close();
        }

        Log.e("EventFrag", "getClassList====== finish");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // ArrayAdapter reports an item's id as its position, so id indexes classArrayList
        // directly; for example, position 0 gives the All Classes entry with id -1.
        getEvents(classArrayList.get((int) id));

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void getEvents(brabenor.myly.admin.model.Class classData) {
        Log.e("EventFrag", "getEvents====== Started");
        Cursor cursor = dataBaseManager.getEvents(classData.getClassId());
        // Reset here because the field would otherwise keep the index computed for the previously
        // selected class.
        scrollPosition = 0;
        fillArrayList(cursor);
        // If no row qualified, scrollPosition stays at 0.
        linearLayoutManager.scrollToPosition(scrollPosition);
        Log.e("EventFrag", "getEvents====== finish");
    }

    private void fillArrayList(Cursor cursor) {
        String format;
        String currentDate;
        Boolean isCurrentDatePosition = false;
        EventPost eventPost;

        // The old size is taken before clearing so the adapter is told exactly how many rows were
        // removed. The insert notification after the loop then adds the new count starting at 0.
        int totalSize = eventPostArrayList.size();
        eventPostArrayList.clear();

        if (totalSize > 0) {
            eventRecyclerViewAdapter.notifyItemRangeRemoved(0, totalSize);
        }

        // An empty cursor leaves the list empty, and the final insert notification covers zero
        // rows.
        if (cursor.moveToFirst()) {

            int i = 0;

            do {

                eventPost = new EventPost();

                eventPost.setEventClassID("b");
                eventPost.setEventID(cursor.getInt(cursor.getColumnIndex("EventID")));
                eventPost.setEventDescription(cursor.getString(cursor.getColumnIndex("EventDescription")));
                eventPost.setEventGroupID(cursor.getString(cursor.getColumnIndex("EventGroupID")));
                eventPost.setEventAllDay(cursor.getString(cursor.getColumnIndex("EventAllDay")));
                eventPost.setEventCreatedDay(cursor.getString(cursor.getColumnIndex("EventCreatedDay")));
                eventPost.setEventCreatedOn(cursor.getString(cursor.getColumnIndex("EventCreatedOn")));
                eventPost.setEventFrom(cursor.getString(cursor.getColumnIndex("EventFrom")));
                eventPost.setEventFromDay(cursor.getString(cursor.getColumnIndex("EventFromDay")));
                eventPost.setEventFromTime(cursor.getString(cursor.getColumnIndex("EventFromTime")));
                eventPost.setEventIsActive(cursor.getInt(cursor.getColumnIndex("EventIsActive")));
                eventPost.setEventTitle(cursor.getString(cursor.getColumnIndex("EventTitle")));
                eventPost.setEventTo(cursor.getString(cursor.getColumnIndex("EventTo")));
                eventPost.setEventToTime(cursor.getString(cursor.getColumnIndex("EventToTime")));
                eventPost.setIsDeleted(cursor.getInt(cursor.getColumnIndex("IsDeleted")));
                eventPost.setIsDraft(cursor.getInt(cursor.getColumnIndex("IsDraft")));
                eventPost.setIsEdited(cursor.getInt(cursor.getColumnIndex("IsEdited")));
                eventPost.setIsFutureDate(cursor.getString(cursor.getColumnIndex("IsFutureDate")));
                eventPost.setEventCreatedBy(cursor.getString(cursor.getColumnIndex("Emp_Name")));
                eventPost.setCardType(cursor.getString(cursor.getColumnIndex("cardType")));

                // remember the first event starting today or later as the scroll position
                String joiningDate = cursor.getString(cursor.getColumnIndex("EventFrom"));
                // The date layout is picked per row: a slash means numeric day/month/year,
                // otherwise day, short month name and year. Today's date is then formatted with
                // the same pattern so both strings are compared in one format.
                if (joiningDate.contains("/")) {
                    format = "dd/MM/yyyy";
                } else {
                    format = "dd-MMM-yyyy";
                }

                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                currentDate = simpleDateFormat.format(new Date());

                // The flag keeps only the first qualifying index. If rows 0 and 1 fall before
                // today and row 2 does not, scrollPosition becomes 2, and later rows leave it
                // unchanged.
                if (DateFormatter.compareDate(joiningDate, currentDate, format) >= 0 && !isCurrentDatePosition) {
                    isCurrentDatePosition = true;
                    scrollPosition = i;
                }

                // i counts every row, so it equals the index the row gets in eventPostArrayList.
                i++;
                eventPost.setEventIsBlock(cursor.getInt(cursor.getColumnIndex("Event_IsBlock")));

                eventPostArrayList.add(eventPost);

            } while (cursor.moveToNext());
        }

        // The cursor is closed here, so callers must not read it after fillArrayList returns.
        cursor.close();
        eventRecyclerViewAdapter.notifyItemRangeInserted(0, eventPostArrayList.size());
    }

    @Override
    public void onItemClick(int position, View view) {

        EventPost eventPost = eventPostArrayList.get(position);
        String cardType = eventPost.getCardType();

        // Matching ignores case, and any other card type is passed through unchanged as the
        // CardType extra.
        if (cardType.equalsIgnoreCase("Event")) {
            cardType = "Event Detail";
        } else if (cardType.equalsIgnoreCase("Test Reminder")) {
            cardType = "Test Reminder Detail";
        } else if (cardType.equalsIgnoreCase("Payment Reminder")) {
            cardType = "Payment Reminder Detail";
        }

        // Both ids are sent as strings in the MessageId and GroupId extras.
        String messageId = String.valueOf(eventPost.getEventID());
        String groupId = String.valueOf(eventPost.getEventGroupID());

        Intent intent = new Intent(mActivity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("GroupId", groupId);
        intent.putExtra("CardType", cardType);
        mActivity.startActivity(intent);
    }

    @Override
    public void onItemClick(int position, WallPost wallPost) {

    }

}
