package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Student attendance (save, publish, delete), staff attendance sheets, and the timetable section:
 * kept in the rows of PostSyncTeacherAppAttendanceData and PostSyncTeacherTimeTableData so the
 * sync hands them back.
 */
class Attendance {

    static final String SECTION = "PostSyncTeacherAppAttendanceData", MASTER = "PostSyncTeacherAppMasterData",
            TIMETABLE = "PostSyncTeacherTimeTableData";

    static void register(BackEnd backEnd) {
        backEnd.methods.put("PostSaveAttendence", request -> save(backEnd, request));
        backEnd.methods.put("PostTeacherAttendenceDelete", request -> {
            JsonObject sheet = backEnd.find(SECTION, "teacherAttendanceMaster", "Att_ID", Account.string(request, "Att_ID"));
            if (sheet == null || sheet.get("Att_IsActive").getAsInt() == 0) return BackEnd.answer(0, "This attendance no longer exists.");
            String now = now(backEnd);
            sheet.addProperty("Att_IsActive", 0);
            sheet.addProperty("Att_UpdatedOn", now);
            backEnd.put(SECTION, "teacherAttendanceMaster", "Att_ID", sheet);
            for (JsonObject detail : details(backEnd, "teacherAttentenceDetails", "AttDetails_AttId", sheet.get("Att_ID"))) {
                detail.addProperty("AttDetails_IsActive", false);
                detail.addProperty("AttDetails_ModifiedOn", now);
                backEnd.put(SECTION, "teacherAttentenceDetails", "AttDetails_ID", detail);
            }
            return BackEnd.answer(1, "deleted successfully.");
        });
        backEnd.methods.put("PostTakeStaffAttendance", request -> saveStaff(backEnd, request));
        // The seeded substitution is for the day the stand-in starts.
        for (JsonObject substitution : backEnd.rows(TIMETABLE, "substitutionMessageData")) {
            String today = BackEnd.format(backEnd.tick(), "yyyy-MM-dd");
            substitution.addProperty("SubstitutionDate", today + "T00:00:00");
            substitution.addProperty("CreatedDate", today + "T07:30:00");
            backEnd.put(TIMETABLE, "substitutionMessageData", "ID", substitution);
        }
        // The timetable of the one asking, and when it last changed.
        backEnd.sectionExtras.put(TIMETABLE, request -> {
            JsonArray periods = new JsonArray();
            long changed = 0;
            synchronized (backEnd) {
                for (BackEnd.Row row : backEnd.sections.get(TIMETABLE).get("teacherTimeTableData")) {
                    if (!Account.string(row.data, "EmployeeMasterID").equals(Account.string(request, "EmpID"))) continue;
                    periods.add(row.data);
                    changed = Math.max(changed, row.changed);
                }
            }
            JsonObject extras = new JsonObject();
            extras.add("teacherTimeTableData", periods);
            extras.addProperty("LastUpdatedDate", BackEnd.format(changed, BackEnd.TIME));
            return extras;
        });
    }

    /**
     * Saves a sheet. Status 0: the class has students the sheet leaves out (they are handed back);
     * -1: an offline sheet meets one already kept for its class and day; -2: the sheet was deleted.
     */
    private static JsonObject save(BackEnd backEnd, JsonObject request) {
        JsonObject sClass = backEnd.find(MASTER, "teacherAppSyncClassData", "Class_ID", Account.string(request, "ClassId"));
        if (sClass == null) return result(BackEnd.answer(2, "Unknown class."), null, new JsonArray(), new JsonArray());
        String date = day(Account.string(request, "Date"));
        if (date == null) return result(BackEnd.answer(2, "Please choose a valid date."), null, new JsonArray(), new JsonArray());
        int id = request.get("AttendeneId").getAsInt();
        JsonObject sheet = id == 0 ? null : backEnd.find(SECTION, "teacherAttendanceMaster", "Att_ID", String.valueOf(id));
        if (id != 0 && (sheet == null || sheet.get("Att_IsActive").getAsInt() == 0)) {
            JsonObject answer = result(BackEnd.answer(-2, "This attendance has been deleted."), null, new JsonArray(), new JsonArray());
            answer.addProperty("attendid", id);
            return answer;
        }
        JsonArray students = request.getAsJsonArray("StudentId"), statuses = request.getAsJsonArray("AttendStatus");
        for (JsonElement posted : students) {
            if (backEnd.find(MASTER, "teacherAppSyncStudentData", "Student_ID", posted.getAsString()) == null) {
                return result(BackEnd.answer(2, "Unknown student."), null, new JsonArray(), new JsonArray());
            }
        }
        JsonArray missing = new JsonArray();
        for (JsonObject student : backEnd.rows(MASTER, "teacherAppSyncStudentData")) {
            if (student.get("Student_ClassID").equals(sClass.get("Class_ID")) && student.get("Student_IsActive").getAsInt() == 1
                    && student.get("Student_IsSoftDelete").getAsInt() == 0 && !students.contains(student.get("Student_ID"))) missing.add(student);
        }
        if (missing.size() > 0) return result(BackEnd.answer(0, "New students have joined this class: please mark them too."), null, new JsonArray(), missing);
        if (id == 0 && Account.string(request, "AttendIsOffline").equals("1") && request.get("AttendIsOverride").getAsInt() == 0) {
            for (JsonObject kept : backEnd.rows(SECTION, "teacherAttendanceMaster")) {
                if (kept.get("Att_ClassID").equals(sClass.get("Class_ID")) && kept.get("Att_Date").getAsString().equals(date)
                        && kept.get("Att_IsActive").getAsInt() == 1) {
                    String status = kept.get("AttStatus").getAsString();
                    JsonObject answer = result(BackEnd.answer(-1, "An attendance for " + sClass.get("ClassSectionName").getAsString() + " on " + date
                                    + " is already " + (status.equals("P") ? "published." : "saved.")),
                            kept, array(details(backEnd, "teacherAttentenceDetails", "AttDetails_AttId", kept.get("Att_ID"))), new JsonArray());
                    answer.addProperty("attendid", kept.get("Att_ID").getAsInt());
                    answer.addProperty("attendsatatus", status);
                    return answer;
                }
            }
        }
        String now = now(backEnd), emp = Account.string(request, "EmpId");
        if (sheet == null) {
            sheet = new JsonObject();
            sheet.addProperty("Att_ID", backEnd.nextId());
            sheet.addProperty("Att_Cretedby", Integer.parseInt(emp));
            sheet.addProperty("Att_CreatedOn", now);
        }
        int[] totals = new int[4];
        JsonArray saved = new JsonArray();
        List<JsonObject> kept = details(backEnd, "teacherAttentenceDetails", "AttDetails_AttId", sheet.get("Att_ID"));
        for (int i = 0; i < students.size(); i++) {
            String status = statuses.get(i).getAsString();
            totals[slot(status)]++;
            JsonObject detail = null;
            for (JsonObject old : kept) {
                if (old.get("AttDetails_StudentID").getAsInt() == students.get(i).getAsInt()) detail = old;
            }
            JsonObject student = backEnd.find(MASTER, "teacherAppSyncStudentData", "Student_ID", students.get(i).getAsString());
            if (detail == null) {
                detail = new JsonObject();
                detail.addProperty("AttDetails_ID", backEnd.nextId());
                detail.addProperty("AttDetails_AttId", sheet.get("Att_ID").getAsInt());
                detail.addProperty("AttDetails_StudentID", students.get(i).getAsInt());
                detail.addProperty("AttDetails_CreatedBy", Integer.parseInt(emp));
                detail.addProperty("AttDetails_CreatedOn", now);
                detail.addProperty("AttDetails_SMSStatus", "");
                detail.add("StudentName", student.get("Student_Name"));
                detail.add("StudentRollNo", student.get("Student_RollNo"));
            }
            detail.add("AttDetails_ClassID", sClass.get("Class_ID"));
            detail.add("AttDetails_BranchID", sClass.get("Class_BranchID"));
            detail.add("AttDetails_SchoolID", sClass.get("Class_SchoolID"));
            detail.addProperty("AttDetails_ForDate", date);
            detail.addProperty("AttDetails_Status", status);
            detail.addProperty("AttDetails_IsActive", true);
            detail.addProperty("AttDetails_ModifiedOn", now);
            detail.addProperty("AttDetails_ModifiedBy", Integer.parseInt(emp));
            backEnd.put(SECTION, "teacherAttentenceDetails", "AttDetails_ID", detail);
            saved.add(detail);
        }
        sheet.addProperty("Att_TeacherID", Integer.parseInt(emp));
        sheet.add("Att_SchoolID", sClass.get("Class_SchoolID"));
        sheet.add("Att_BranchID", sClass.get("Class_BranchID"));
        sheet.add("Att_ClassID", sClass.get("Class_ID"));
        sheet.addProperty("Att_Date", date);
        sheet.addProperty("AttendenceDay", date);
        sheet.addProperty("Att_StudentsOnLeave", totals[0]);
        sheet.addProperty("Att_StudentsPresent", totals[1]);
        sheet.addProperty("Att_StudentsAbsent", totals[2]);
        sheet.addProperty("Att_StudentsOnHalfDay", totals[3]);
        sheet.addProperty("TotalStudent", students.size());
        sheet.addProperty("Att_IsActive", 1);
        sheet.addProperty("Att_UpdatedBY", Integer.parseInt(emp));
        sheet.addProperty("Att_UpdatedOn", now);
        String status = Account.string(request, "StatusofAttendence");
        sheet.addProperty("AttStatus", status);
        sheet.addProperty("SelectedSessionMasterID", Account.string(request, "SelectedSessionMasterID"));
        backEnd.put(SECTION, "teacherAttendanceMaster", "Att_ID", sheet);
        JsonObject answer = result(BackEnd.answer(1, "Attendance " + (status.equals("P") ? "published." : "saved.")), sheet, saved, new JsonArray());
        answer.addProperty("attendid", sheet.get("Att_ID").getAsInt());
        answer.addProperty("attendsatatus", status);
        return answer;
    }

    /** Saves, updates or soft-deletes a staff sheet; each one's own day goes to staffAttendanceDetail. */
    private static JsonObject saveStaff(BackEnd backEnd, JsonObject request) {
        String id = Account.string(request, "ID"), now = now(backEnd), by = Account.string(request, "CreatedBy");
        JsonObject sheet = id.equals("0") ? null : backEnd.find(SECTION, "teacherStaffAttendanceMaster", "ID", id);
        boolean delete = request.get("IsSoftDelete").getAsBoolean();
        if ((delete || !id.equals("0")) && (sheet == null || sheet.get("IsSoftDelete").getAsBoolean())) {
            return BackEnd.answer(0, "This staff attendance no longer exists.");
        }
        if (delete) {
            sheet.addProperty("IsSoftDelete", true);
            sheet.addProperty("UpdatedBy", Account.string(request, "UpdatedBy"));
            sheet.addProperty("UpdatedDate", now);
            backEnd.put(SECTION, "teacherStaffAttendanceMaster", "ID", sheet);
            for (JsonObject day : details(backEnd, "staffAttendanceDetail", "StaffAttendanceMasterID", sheet.get("ID"))) {
                day.addProperty("IsSoftDelete", true);
                backEnd.put(SECTION, "staffAttendanceDetail", "ID", day);
            }
            return BackEnd.answer(1, "Attendance deleted successfully");
        }
        JsonArray posted = request.getAsJsonArray("teacherStaffAttendanceDetail");
        if (posted == null) return BackEnd.answer(0, "No staff were marked.");
        for (JsonElement detail : posted) {
            if (Account.staffById(backEnd, Account.string(detail.getAsJsonObject(), "EmployeeMasterID")) == null) return BackEnd.answer(0, "Unknown employee.");
        }
        String date = Account.string(request, "AttendanceDate").substring(0, 10) + "T00:00:00";
        if (sheet == null) {
            sheet = new JsonObject();
            sheet.addProperty("ID", backEnd.nextId());
            sheet.addProperty("CreatedBy", by);
            sheet.addProperty("CreatedDate", now);
        } else {
            String editor = Account.string(request, "UpdatedBy");
            sheet.addProperty("UpdatedBy", editor.isEmpty() ? by : editor);
        }
        sheet.addProperty("BranchMasterID", request.get("BranchMasterID").getAsInt());
        sheet.addProperty("AttendanceDate", date);
        sheet.addProperty("UpdatedDate", now);
        sheet.addProperty("IsSoftDelete", false);
        sheet.addProperty("SelectedSessionMasterID", Account.string(request, "SelectedSessionMasterID"));
        int[] totals = new int[4];
        JsonArray saved = new JsonArray();
        List<JsonObject> kept = details(backEnd, "teacherStaffAttendanceDetail", "StaffAttendanceMasterID", sheet.get("ID"));
        for (JsonElement element : posted) {
            String emp = Account.string(element.getAsJsonObject(), "EmployeeMasterID"), status = Account.string(element.getAsJsonObject(), "AttendanceStatus");
            totals[slot(status)]++;
            JsonObject detail = null;
            for (JsonObject old : kept) {
                if (old.get("EmployeeMasterID").getAsString().equals(emp)) detail = old;
            }
            if (detail == null) {
                detail = new JsonObject();
                detail.addProperty("ID", backEnd.nextId());
                detail.add("StaffAttendanceMasterID", sheet.get("ID"));
                detail.addProperty("EmployeeMasterID", emp);
                detail.addProperty("CreatedBy", by);
                detail.addProperty("CreatedDate", now);
            }
            detail.addProperty("AttendanceStatus", status);
            detail.addProperty("AttendanceDate", date);
            detail.addProperty("BranchMasterID", sheet.get("BranchMasterID").getAsString());
            detail.addProperty("UpdatedDate", now);
            detail.addProperty("IsActive", true);
            backEnd.put(SECTION, "teacherStaffAttendanceDetail", "ID", detail);
            saved.add(detail);
            JsonObject day = new JsonObject();
            for (String key : new String[]{"ID", "StaffAttendanceMasterID", "AttendanceDate", "BranchMasterID", "AttendanceStatus", "CreatedDate", "CreatedBy"}) {
                day.add(key, detail.get(key));
            }
            day.addProperty("EmployeeMasterID", Integer.parseInt(emp));
            day.addProperty("IsSoftDelete", false);
            day.addProperty("Title", "Staff Attendance");
            backEnd.put(SECTION, "staffAttendanceDetail", "ID", day);
        }
        sheet.addProperty("TotalLeave", totals[0]);
        sheet.addProperty("TotalPresent", totals[1]);
        sheet.addProperty("TotalAbsent", totals[2]);
        sheet.addProperty("TotalHalfDay", totals[3]);
        backEnd.put(SECTION, "teacherStaffAttendanceMaster", "ID", sheet);
        JsonObject result = sheet.deepCopy();
        result.add("teacherStaffAttendanceDetail", saved);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject answer = BackEnd.answer(1, "Attendance saved.");
        answer.add("Result", results);
        return answer;
    }

    /** The answer with Result[0] carrying the sheet, its details and the students it lacks. */
    private static JsonObject result(JsonObject answer, JsonObject sheet, JsonArray details, JsonArray missing) {
        JsonObject result = new JsonObject();
        JsonArray sheets = new JsonArray();
        if (sheet != null) sheets.add(sheet);
        result.add("teacherAttendanceMasterSave", sheets);
        result.add("teacherAttentenceDetailssave", details);
        result.add("teacherAttentenceDetailsConflictData", missing);
        JsonArray results = new JsonArray();
        results.add(result);
        answer.add("Result", results);
        return answer;
    }

    /** Leave, present, absent, half day: any other mark counts as leave, as the app counts. */
    private static int slot(String status) {
        return Math.max(0, Arrays.asList("L", "P", "A", "HD").indexOf(status));
    }

    private static List<JsonObject> details(BackEnd backEnd, String array, String key, JsonElement value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : backEnd.rows(SECTION, array)) {
            if (row.get(key).getAsString().equals(value.getAsString())) rows.add(row);
        }
        return rows;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row);
        return array;
    }

    /** The day as dd-MMM-yyyy, from "dd MMM, yyyy" (the screen) or dd-MMM-yyyy (the upload); null if neither. */
    private static String day(String date) {
        SimpleDateFormat out = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        for (String pattern : new String[]{"dd-MMM-yyyy", "dd MMM, yyyy"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.ENGLISH);
                in.setLenient(false);
                return out.format(in.parse(date));
            } catch (ParseException e) {
                // the other form
            }
        }
        return null;
    }

    private static String now(BackEnd backEnd) {
        return BackEnd.format(backEnd.tick(), "yyyy-MM-dd'T'HH:mm:ss");
    }
}
