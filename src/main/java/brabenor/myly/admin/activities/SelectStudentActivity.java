/*
 * Lets the user pick the classes and students that will receive something, and returns that choice
 * to the calling screen. On creation it loads every class, and each class's students for the
 * session, from DataBaseManager into classArrayList. It then marks the classes whose ids appear in
 * the caller's "classArrayList" extra and shows their selected student counts. Confirming
 * ClassSelectDialog rebuilds selectedClassArrayList, which backs the expandable student list, and
 * selects every student of each chosen class. The save button recounts everything with
 * getSelectedCount and hands the list and counts back with RESULT_OK.
 */
package brabenor.myly.admin.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.adapters.StudentSelectAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.dialog.ClassSelectDialog;
import brabenor.myly.admin.dialog.MultiChoiceListDialogListener;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.Student;

import java.util.ArrayList;

public class SelectStudentActivity extends BaseAppCompatActivity {

    private EditText classSelectEditText, studentSelectEditText;
    private DataBaseManager dataBaseManager;
    /**
     * Full class list used by ClassSelectDialog. When the database returns any class, a branch
     * entry with id -1 comes first, followed by one entry per database row.
     */
    private ArrayList<Class> classArrayList;
    private ExpandableListView expandableListView;
    private StudentSelectAdapter adapter;
    /**
     * Classes currently chosen. This list is handed to StudentSelectAdapter, returned as the
     * result, and cleared and refilled when the dialog is confirmed.
     */
    private ArrayList<Class> selectedClassArrayList;
    /**
     * Tallies filled by getSelectedCount. onCreate also increments selectedClassCount while
     * matching the classes passed in.
     */
    private int selectedClassCount = 0;
    private int selectedStudentCount = 0;
    private int appUserStudentCount = 0;
    private int nonAppUserStudentCount = 0;
    private TextView selectedClassTextView;
    /**
     * Session id from the launching intent, passed to every student query in getStudents.
     */
    private String sessionId = "0";
    private PreferenceManager preferenceManager;

    /**
     * Recounts from scratch, so repeated calls never accumulate. A class counts when it is flagged
     * selected. Its selected students are counted whether or not the class itself is flagged. A
     * student is an app user only when its status equals "App User" exactly; a null or any other
     * status counts as non-app. Example: two selected students with statuses "App User" and null
     * give 2 selected, 1 app and 1 non-app.
     */
    public void getSelectedCount()
    {
        selectedClassCount = 0;

        selectedStudentCount = 0;
        appUserStudentCount = 0;
        nonAppUserStudentCount = 0;

        if (selectedClassArrayList != null && !selectedClassArrayList.isEmpty()) {
            for (Class classObj : selectedClassArrayList) {
                if (classObj.isSelected()) {
                    selectedClassCount++;
                }

                ArrayList<Student> studentArrayList = classObj.getStudentArrayList();
                if (studentArrayList != null && !studentArrayList.isEmpty()) {
                    for (Student studentObj : studentArrayList) {
                        if (studentObj.isSelected()) {
                            selectedStudentCount++;
                            if (studentObj.getStudentStatus() != null && studentObj.getStudentStatus().equals("App User")) {
                                appUserStudentCount++;
                            } else {
                                nonAppUserStudentCount++;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recipient);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Select Recipient");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }

        classSelectEditText = findViewById(R.id.student_class_select_edittext);
        studentSelectEditText = findViewById(R.id.student_select_edittext);
        expandableListView = findViewById(R.id.expandable_list_view);
        selectedClassTextView = findViewById(R.id.selected_classes_count);
        selectedClassTextView.setText("0 selected");

        dataBaseManager = new DataBaseManager(this);
        preferenceManager = PreferenceManager.getInstance(this);

        classArrayList = new ArrayList<>();
        // sessionId, dataBaseManager and preferenceManager must all be set before getClassList
        // runs, because it reads the branch name and the student queries use the session id.
        sessionId = getIntent().getStringExtra("sessionId");
        getClassList();

        // The caller's earlier selection; the loop below dereferences it without a null check, so
        // callers are expected to pass a list.
        selectedClassArrayList = (ArrayList<Class>) getIntent().getSerializableExtra("classArrayList");

        int appUserCount = 0, nonAppUserCount = 0;
        StringBuilder classStringBuilder = new StringBuilder();

        for (int i = 0; i < selectedClassArrayList.size(); i++) {

            for (Class classObject : classArrayList) {
                // Classes are matched by id only. The freshly loaded entry is flagged selected so
                // the dialog opens with it checked, but the counts come from the students carried
                // in the caller's list, not from the reloaded ones.
                if (classObject.getClassId() == selectedClassArrayList.get(i).getClassId()) {

                    classObject.setSelected(true);
                    classObject.setClassId(classObject.getClassId());
                    classObject.setClassName(classObject.getClassName());

                    ArrayList<Student> studentArrayList = selectedClassArrayList.get(i).getStudentArrayList();
                    if (studentArrayList != null && !studentArrayList.isEmpty()) {
                        for (Student studentObj : studentArrayList) {
                            if (studentObj.isSelected()) {
                                if (studentObj.getStudentStatus() != null && studentObj.getStudentStatus().equals("App User")) {
                                    appUserCount++;
                                } else {
                                    nonAppUserCount++;
                                }
                            }
                        }
                    }
                    // Each match appends "name, ". For example, classes A and B build "A, B, ",
                    // and the trailing two characters are cut off below to give "A, B".
                    classStringBuilder.append(classObject.getClassName()).append(", ");
                    selectedClassCount++;
                }

            }
        }
        // The summary is shown only when at least one class matched; otherwise the label keeps "0
        // selected" and both fields stay empty.
        if (selectedClassCount > 0) {
            selectedClassTextView.setText((appUserCount + nonAppUserCount) + " Student Selected (" + appUserCount + " App, " + nonAppUserCount + " Non-app)");

            String txt;
            // Plural wording only in the edit text. For example, 1 app and 2 non-app students give
            // "3 Students Selected" there, while the label reads "3 Student Selected (1 App, 2
            // Non-app)".
            if ((appUserCount + nonAppUserCount) > 1){
                txt = (appUserCount + nonAppUserCount) + " Students Selected";
            } else {
                txt = (appUserCount + nonAppUserCount) + " Student Selected";
            }
            studentSelectEditText.setText(txt);
            classSelectEditText.setText(classStringBuilder.substring(0, classStringBuilder.length() - 2));
        }

        adapter = new StudentSelectAdapter(this, selectedClassArrayList);
        expandableListView.setAdapter(adapter);
        // The student list starts hidden and is revealed only by tapping the student field.
        expandableListView.setVisibility(View.GONE);

        // Choosing classes again hides the student list. This also makes the saved
        // isStudentSelected flag false until the student field is tapped again.
        classSelectEditText.setOnClickListener(view -> {
            expandableListView.setVisibility(View.GONE);
            studentSelectEditText.setTag(null);
            showClassListDialog();
        });

        studentSelectEditText.setOnClickListener(view -> {

            expandableListView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // Expands one group per selected class, so this relies on the adapter having one group
            // for each entry of selectedClassArrayList.
            for (int i = 0; i < selectedClassArrayList.size(); i++) {
                expandableListView.expandGroup(i);
            }
        });

        // Returning false from these listeners leaves group and child clicks to the list's default
        // handling.
        expandableListView.setOnGroupClickListener((expandableListView, view, i, l) -> false);
        expandableListView.setOnGroupExpandListener(i -> {
        });

        expandableListView.setOnGroupCollapseListener(i -> {
        });

        expandableListView.setOnChildClickListener((expandableListView, view, i, i1, l) -> false);

        findViewById(R.id.select_recipient_save_button).setOnClickListener(view -> {

            getSelectedCount();

            // Saving is refused only when both tallies are zero. A class selected with no students
            // still passes.
            if (selectedStudentCount == 0 && selectedClassCount == 0) {
                Utility.showToast(SelectStudentActivity.this, "Please Select Class first");
            } else {
                Intent intent = new Intent();
                intent.putExtra("selectedClassArrayList", selectedClassArrayList);
                intent.putExtra("studentCount", selectedStudentCount);
                intent.putExtra("classCount", selectedClassCount);

                // Records whether the user opened the student list, that is, whether individual
                // students were reviewed rather than only whole classes.
                intent.putExtra("isStudentSelected", (expandableListView.getVisibility() == View.VISIBLE));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Every menu item, including the home arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Builds classArrayList from the database. The branch entry with id -1 is added only when the
     * cursor has at least one row. If no class was added, a toast is shown and no students are
     * loaded.
     */
    private void getClassList() {
        Cursor cursor = dataBaseManager.getClasses(false);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                StringBuilder stringBuilder = new StringBuilder();
                // Placeholder for the whole branch, named from the stored branch name. The dialog
                // callback skips it because it accepts only ids greater than zero.
                Class class1 = new Class();
                class1.setClassId(-1);
                class1.setClassName(preferenceManager.getBranchName());
                classArrayList.add(class1);

                do {
                    Class classObj = new Class();
                    classObj.setClassId(cursor.getInt(cursor.getColumnIndex("Class_ID")));
                    classObj.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));

                    // A newly created Class is inspected here before any students are assigned;
                    // getStudents fills the student lists afterwards.
                    ArrayList<Student> studentArrayList = classObj.getStudentArrayList();
                    if (studentArrayList != null && !studentArrayList.isEmpty()) {
                        for (Student studentObj : studentArrayList) {
                            studentObj.setSelected(true);
                        }
                    }

                    classArrayList.add(classObj);

                    stringBuilder.append(classObj.getClassId());
                    stringBuilder.append(",");
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        if (classArrayList != null && !classArrayList.isEmpty()) {
            getStudents();
        } else {
            Utility.showToast(this, "No class assigned");
        }
    }

    /**
     * Shows the multi-choice dialog over classArrayList. The dialog toggles the selected flags on
     * those same objects, and the positive callback reads the flags back from classArrayList
     * rather than from the list it is given.
     */
    private void showClassListDialog() {

        ClassSelectDialog dialog = new ClassSelectDialog(this, classArrayList, new MultiChoiceListDialogListener() {

            @Override
            public void onPositiveBtnClick(ArrayList<?> arrayList) {

                // The old selection is dropped first, so the list ends up holding exactly the
                // classes checked now.
                selectedClassArrayList.clear();
                adapter.notifyDataSetChanged();

                StringBuilder stringBuilder = new StringBuilder();
                int totalClassesSelected = 0;

                int appUserCount = 0, nonAppUserCount = 0;
                for (Class classObj : classArrayList) {

                    // Ids of zero or below, including the -1 branch entry, never enter the
                    // selection.
                    if (classObj.getClassId() > 0) {
                        if (classObj.isSelected()) {
                            selectedClassArrayList.add(classObj);
                            ArrayList<Student> studentArrayList = classObj.getStudentArrayList();
                            if (studentArrayList != null && !studentArrayList.isEmpty()) {
                                for (Student studentObject : studentArrayList) {
                                    // Picking a class selects all of its students, overwriting any
                                    // earlier per-student choice.
                                    studentObject.setSelected(true);
                                    if (studentObject.getStudentStatus() != null && studentObject.getStudentStatus().equals("App User")) {
                                        appUserCount++;
                                    } else {
                                        nonAppUserCount++;
                                    }
                                }
                            }
                            totalClassesSelected++;
                            stringBuilder.append(classObj.getClassName()).append(", ");
                        }
                    }
                }
                // With nothing checked, the fields keep their previous text even though the list
                // is now empty.
                if (totalClassesSelected > 0) {
                    classSelectEditText.setText(stringBuilder.substring(0, (stringBuilder.length() - 2)));
                    selectedClassTextView.setText((appUserCount + nonAppUserCount) + " Student Selected (" + appUserCount + " App, " + nonAppUserCount + " Non-app)");
                }
                adapter.notifyDataSetChanged();

                // Opens every group so the students of the new selection show when the list is
                // visible.
                for (int i = 0; i < selectedClassArrayList.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            }

            @Override
            public void onNegativeBtnClick() {

            }
        });
        dialog.show();
    }

    /**
     * Runs one query per class, including the branch entry, with its id as a string plus the
     * session id. Only a cursor with rows replaces a class's student list, so a class with no
     * students keeps whatever list it already had.
     */
    private void getStudents() {
        for (Class classObject : classArrayList) {

            Cursor cursor = dataBaseManager.getStudents(classObject.getClassId() + "", sessionId);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ArrayList<Student> studentArrayList = new ArrayList<>();

                    do {
                        Student studentObj = new Student();
                        studentObj.setStudentId(cursor.getInt(cursor.getColumnIndex("Student_ID")));
                        studentObj.setStudentName(cursor.getString(cursor.getColumnIndex("Student_Name")));
                        studentObj.setStudentEnrollmentNo(cursor.getString(cursor.getColumnIndex("StudentEnrollmentNo")));
                        studentObj.setStudentStatus(cursor.getString(cursor.getColumnIndex("StudentStatus")));

                        studentArrayList.add(studentObj);
                    } while (cursor.moveToNext());
                    classObject.setStudentArrayList(studentArrayList);
                }
                cursor.close();
            }
        }
    }
    /**
     * Recomputes the tallies and writes the "N Student Selected (A App, B Non-app)" label. It is
     * public so it can be called from outside the activity when a single student's selection
     * changes.
     */
    public void selectedStudentsCount() {

        getSelectedCount();

        selectedClassTextView.setText(selectedStudentCount + " Student Selected (" + appUserStudentCount + " App, " + nonAppUserStudentCount + " Non-app)");
    }
}
