/*
 * Registers, on the given BackEnd, a save handler and a delete handler for each of the two
 * reminder kinds, a book search over the Books array that is read from data/books.json once at
 * registration, and a library sync extra that keeps only the LibraryItems and ReceiptList rows
 * whose EmpID matches the request. Saving first checks the employee, the SentTo value, the
 * session, that the due date falls inside the session, the posted recipients and that at least one
 * reminder date is set; it then writes a new or updated detail row with app-user counts for the
 * students of the chosen classes. Saving also rewrites the kind's Classes and Date rows, reusing
 * matched active rows and marking unmatched ones inactive. Deleting stores a copy of the detail
 * row with IsSoftDelete set to 1. The search lowercases the keyword and titles and returns page
 * PageNumber of up to PAGE_SIZE matches as a CompressedResult.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Payment and test reminders (save and delete, kept in their sync sections) and the library's book
 * search over data/books.json.
 */
class RemindersLibrary {

    static final String MASTER = "PostSyncTeacherAppMasterData";
    static final int PAGE_SIZE = 10;

    /** The keys that differ between payment and test reminders. */
    static class Kind {
        final String kind, name, section, prefix, nameKey, classLink, groupKey;
        final int groupSentTo;
        final String[] deleteKeys;

        Kind(String kind, String nameKey, String classLink, String groupKey, int groupSentTo, String... deleteKeys) {
            this.kind = kind;
            name = kind + " reminder";
            section = "PostSyncTeacherApp" + kind + "ReminderData";
            prefix = kind + "Reminder_";
            this.nameKey = prefix + nameKey;
            this.classLink = classLink;
            this.groupKey = groupKey;
            this.groupSentTo = groupSentTo;
            this.deleteKeys = deleteKeys;
        }

        /** An array of the sync section: Detail, Classes or Date. */
        String key(String part) {
            return "teacher" + kind + "ReminderResponse" + part;
        }
    }

    static final Kind PAYMENT = new Kind("Payment", "PaymentName", "PaymentRemiderID", "ClubMasterID", 3, "PaymentReminderID", "PaymentReminder_ID");
    static final Kind TEST = new Kind("Test", "TestName", "TestRemiderID", "GroupMasterID", 4, "TestReminderID");

    static void register(BackEnd backEnd) throws java.io.IOException {
        JsonArray books = JsonParser.parseString(new String(Files.readAllBytes(new File(backEnd.dataDir, "books.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("Books");
        for (Kind kind : new Kind[]{PAYMENT, TEST}) {
            backEnd.methods.put("PostSave" + kind.prefix.replace("_", ""), request -> save(backEnd, kind, request));
            backEnd.methods.put("PostTeacher" + kind.prefix.replace("_", "Delete"), request -> delete(backEnd, kind, request));
        }
        backEnd.methods.put("GetItemDetailsForIssue", request -> search(backEnd, books, request));
        // Each teacher gets only the items issued to them and their receipts (rows keyed by EmpID).
        backEnd.sectionExtras.put("SyncLibraryDataForMobile", request -> {
            JsonObject own = backEnd.changedSince("SyncLibraryDataForMobile", BackEnd.parse(Account.string(request, "LastSyncdate")));
            for (String key : new String[]{"LibraryItems", "ReceiptList"}) {
                JsonArray rows = new JsonArray();
                for (JsonElement row : array(own, key)) {
                    if (Account.string(row.getAsJsonObject(), "EmpID").equals(Account.string(request, "EmpID"))) rows.add(row);
                }
                own.add(key, rows);
            }
            return own;
        });
    }

    private static JsonObject save(BackEnd backEnd, Kind kind, JsonObject request) {
        String empId = Account.string(request, "Emp_ID");
        if (Account.staffById(backEnd, empId) == null) return BackEnd.answer(0, "Unknown employee.");
        int sentTo = number(request, kind.prefix + "SentTo");
        if (sentTo != 1 && sentTo != 2 && sentTo != kind.groupSentTo) return BackEnd.answer(0, kind.kind + " for is required.");
        JsonObject session = backEnd.find(MASTER, "teacherAppSyncSessionData", "ID", Account.string(request, kind.prefix + "SessionMasterID"));
        if (session == null) return BackEnd.answer(0, "Unknown session.");
        String dueDate = Account.string(request, kind.prefix + "DueDate");
        Date due = day(dueDate);
        if (due == null) return BackEnd.answer(0, "Due date is required!");
        if (due.before(day(session, "StartDate")) || due.after(day(session, "EndDate"))) {
            return BackEnd.answer(0, "The due date is outside the session " + session.get("Name").getAsString() + ".");
        }
        // Recipients: classes by ClassMasterID, or clubs/groups by their own id; the app's
        // "select all" entry (id -1) is no recipient.
        List<JsonObject> recipients = new ArrayList<>();
        Set<String> classIds = new HashSet<>();
        for (JsonElement element : array(request, kind.kind + "ReminderClass")) {
            JsonObject posted = element.getAsJsonObject();
            boolean group = sentTo == kind.groupSentTo;
            String id = Account.string(posted, group ? kind.groupKey : "ClassMasterID");
            if (number(posted, group ? kind.groupKey : "ClassMasterID") <= 0) continue;
            JsonObject target = group ? backEnd.find(MASTER, kind == PAYMENT ? "teacherAppSyncClubData" : "teacherAppSyncGroupData", "ID", id)
                    : backEnd.find(MASTER, "teacherAppSyncClassData", "Class_ID", id);
            if (target == null) return BackEnd.answer(0, "Unknown " + (group ? kind.groupKey.replace("MasterID", "") : "class") + " " + id + ".");
            recipients.add(posted);
            for (String classId : (group ? Account.string(target, kind == PAYMENT ? "ClassIDs" : "ClassMasterID") : id).split(",")) classIds.add(classId);
        }
        if (recipients.isEmpty()) {
            return BackEnd.answer(0, "Please select " + (sentTo == kind.groupSentTo ? kind.groupKey.replace("MasterID", "") : "classes") + ".");
        }
        JsonArray dates = array(request, kind.kind + "ReminderDate");
        boolean anyDate = false;
        for (JsonElement date : dates) {
            String text = Account.string(date.getAsJsonObject(), "ReminderDate");
            if (!text.isEmpty() && day(text) == null) return BackEnd.answer(0, "Invalid reminder date " + text + ".");
            anyDate |= !text.isEmpty();
        }
        if (!anyDate) return BackEnd.answer(0, "Please enter atleast one reminder date!");

        // An id the server does not know (0, or the temporary id of a draft edited online) makes a
        // new reminder.
        String now = BackEnd.format(backEnd.tick(), "yyyy-MM-dd'T'HH:mm:ss");
        JsonObject old = backEnd.find(kind.section, kind.key("Detail"), kind.prefix + "ID", Account.string(request, kind.prefix + "ID"));
        if (old != null && number(old, kind.prefix + "IsSoftDelete") == 1) return BackEnd.answer(0, kind.name + " not found.");
        JsonObject reminder = old == null ? new JsonObject() : old.deepCopy();
        int id = old == null ? backEnd.nextId() : number(old, kind.prefix + "ID");
        if (old == null) {
            reminder.addProperty(kind.prefix + "ID", id);
            reminder.addProperty(kind.prefix + "CreatedBy", Integer.parseInt(empId));
            reminder.addProperty(kind.prefix + "CreatedOn", now);
            reminder.add(kind.prefix + "UpdatedBy", JsonNull.INSTANCE);
            reminder.add(kind.prefix + "UpdatedOn", JsonNull.INSTANCE);
        } else {
            reminder.addProperty(kind.prefix + "UpdatedBy", Integer.parseInt(empId));
            reminder.addProperty(kind.prefix + "UpdatedOn", now);
        }
        reminder.addProperty(kind.prefix + "SchoolID", Account.string(request, "School_ID"));
        reminder.addProperty(kind.prefix + "BranchMasterID", Account.string(request, "Branch_ID"));
        reminder.addProperty("SelectedSessionMasterID", session.get("ID").getAsString());
        if (kind == TEST) reminder.addProperty("DatabaseID", backEnd.school.get("DatabaseID").getAsString());
        reminder.addProperty(kind.prefix + "SentTo", sentTo);
        reminder.addProperty(kind.prefix + "DueDate", dueDate);
        reminder.addProperty(kind.nameKey, Account.string(request, kind.nameKey));
        reminder.addProperty(kind.prefix + "Notes", Account.string(request, kind.prefix + "Notes"));
        reminder.addProperty(kind.prefix + "IsActive", 1);
        reminder.addProperty(kind.prefix + "IsSoftDelete", 0);
        int appUsers = 0, students = 0;
        for (JsonObject student : backEnd.rows(MASTER, "teacherAppSyncStudentData")) {
            if (!classIds.contains(student.get("Student_ClassID").getAsString())) continue;
            students++;
            if ("App User".equals(Account.string(student, "StudentStatus"))) appUsers++;
        }
        reminder.addProperty(kind.prefix + "AppUsers", String.valueOf(appUsers));
        reminder.addProperty(kind.prefix + "NonAppUsers", String.valueOf(students - appUsers));
        backEnd.put(kind.section, kind.key("Detail"), kind.prefix + "ID", reminder);

        // The recipient set is replaced: rows no longer posted are made inactive.
        JsonArray classRows = new JsonArray();
        List<JsonObject> oldClasses = children(backEnd, kind, "Classes", kind.classLink, id);
        for (JsonObject posted : recipients) {
            JsonObject row = null;
            for (JsonObject candidate : oldClasses) {
                if (number(candidate, "ClassMasterID") == number(posted, "ClassMasterID") && number(candidate, kind.groupKey) == number(posted, kind.groupKey)) row = candidate;
            }
            oldClasses.remove(row);
            row = row == null ? child(backEnd, empId, now) : updated(row, empId, now);
            row.addProperty(kind.classLink, id);
            row.addProperty("ClassMasterID", number(posted, "ClassMasterID"));
            row.addProperty(kind.groupKey, number(posted, kind.groupKey));
            backEnd.put(kind.section, kind.key("Classes"), "ID", row);
            classRows.add(row);
        }
        for (JsonObject row : oldClasses) deactivate(backEnd, kind, "Classes", row, empId, now);

        // Reminder dates keep their slots, blanks included, in the order posted.
        JsonArray dateRows = new JsonArray();
        List<JsonObject> oldDates = children(backEnd, kind, "Date", kind.kind + "ReminderID", id);
        for (JsonElement element : dates) {
            JsonObject posted = element.getAsJsonObject(), row = null;
            for (JsonObject candidate : oldDates) {
                if (number(candidate, "ID") == number(posted, "ID")) row = candidate;
            }
            oldDates.remove(row);
            row = row == null ? child(backEnd, empId, now) : updated(row, empId, now);
            row.addProperty(kind.kind + "ReminderID", id);
            row.addProperty("ReminderDate", Account.string(posted, "ReminderDate"));
            row.addProperty("Status", number(posted, "Status"));
            backEnd.put(kind.section, kind.key("Date"), "ID", row);
            dateRows.add(row);
        }
        for (JsonObject row : oldDates) deactivate(backEnd, kind, "Date", row, empId, now);

        JsonArray reminders = new JsonArray();
        reminders.add(reminder);
        JsonObject result = new JsonObject();
        result.addProperty("DatabaseID", backEnd.school.get("DatabaseID").getAsInt());
        result.addProperty("SelectedSessionMasterID", session.get("ID").getAsInt());
        result.add("TeacherReminder_Response", reminders);
        result.add("teacher" + kind.kind + "ReminderClasses", classRows);
        result.add("teacher" + kind.kind + "ReminderDate", dateRows);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject answer = BackEnd.answer(1, kind.name + (old == null ? " has been sent." : " has been updated."));
        answer.add("Result", results);
        return answer;
    }

    private static JsonObject delete(BackEnd backEnd, Kind kind, JsonObject request) {
        String empId = Account.string(request, "EmpID");
        if (Account.staffById(backEnd, empId) == null) return BackEnd.answer(0, "Unknown employee.");
        JsonObject old = null;
        for (String key : kind.deleteKeys) {
            if (old == null && request.has(key)) old = backEnd.find(kind.section, kind.key("Detail"), kind.prefix + "ID", Account.string(request, key));
        }
        if (old == null || number(old, kind.prefix + "IsSoftDelete") == 1) return BackEnd.answer(0, kind.name + " not found.");
        String now = BackEnd.format(backEnd.tick(), "yyyy-MM-dd'T'HH:mm:ss");
        JsonObject reminder = old.deepCopy();
        reminder.addProperty(kind.prefix + "IsSoftDelete", 1);
        reminder.addProperty(kind.prefix + "UpdatedBy", Integer.parseInt(empId));
        reminder.addProperty(kind.prefix + "UpdatedOn", now);
        backEnd.put(kind.section, kind.key("Detail"), kind.prefix + "ID", reminder);
        return BackEnd.answer(1, kind.name + " has been deleted.");
    }

    /** Books whose title holds the keyword, a page of PAGE_SIZE at a time. */
    private static JsonObject search(BackEnd backEnd, JsonArray books, JsonObject request) throws java.io.IOException {
        if (Account.staffById(backEnd, Account.string(request, "EmpID")) == null) return BackEnd.answer(0, "Unknown employee.");
        String keyword = Account.string(request, "Keyword").trim().toLowerCase(Locale.US);
        if (keyword.isEmpty()) return BackEnd.answer(0, "Enter minimum 1 characters to search.");
        JsonArray matches = new JsonArray();
        for (JsonElement book : books) {
            if (book.getAsJsonObject().get("Name").getAsString().toLowerCase(Locale.US).contains(keyword)) matches.add(book);
        }
        JsonArray page = new JsonArray();
        int from = number(request, "PageNumber") * PAGE_SIZE;
        for (int i = from; i >= 0 && i < Math.min(matches.size(), from + PAGE_SIZE); i++) page.add(matches.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("TotalRecords", matches.size());
        result.add("List", page);
        JsonObject answer = BackEnd.answer(1, "");
        answer.addProperty("CompressedResult", BackEnd.compress(result.toString()));
        return answer;
    }

    private static List<JsonObject> children(BackEnd backEnd, Kind kind, String array, String link, int id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : backEnd.rows(kind.section, kind.key(array))) {
            if (number(row, link) == id && row.get("IsActive").getAsBoolean()) rows.add(row);
        }
        return rows;
    }

    private static JsonObject child(BackEnd backEnd, String empId, String now) {
        JsonObject row = new JsonObject();
        row.addProperty("ID", backEnd.nextId());
        row.addProperty("CreatedBy", Integer.parseInt(empId));
        row.addProperty("CreatedOn", now);
        row.add("UpdatedBy", JsonNull.INSTANCE);
        row.add("UpdatedOn", JsonNull.INSTANCE);
        row.addProperty("IsActive", true);
        return row;
    }

    private static JsonObject updated(JsonObject row, String empId, String now) {
        JsonObject copy = row.deepCopy();
        copy.addProperty("UpdatedBy", Integer.parseInt(empId));
        copy.addProperty("UpdatedOn", now);
        return copy;
    }

    private static void deactivate(BackEnd backEnd, Kind kind, String array, JsonObject row, String empId, String now) {
        JsonObject copy = updated(row, empId, now);
        copy.addProperty("IsActive", false);
        backEnd.put(kind.section, kind.key(array), "ID", copy);
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static int number(JsonObject object, String key) {
        try {
            return Integer.parseInt(Account.string(object, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A date in the app's dd-MMM-yyyy form, or null. */
    private static Date day(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static Date day(JsonObject session, String key) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(session.get(key).getAsString());
        } catch (Exception e) {
            return null;
        }
    }
}
