package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Events: create, update and delete an event group (one row per class), kept in the rows of
 * PostSyncTeacherAppEventData so the sync hands them back.
 */
class Events {

    static final String SECTION = "PostSyncTeacherAppEventData", ROWS = "teacherEventDetailMaster";

    static void register(BackEnd backEnd) {
        backEnd.methods.put("PostSaveEventForOffline", request -> save(backEnd, request, null));
        backEnd.methods.put("PostUpdateEventetailForOffline", request -> {
            List<JsonObject> group = group(backEnd, Account.string(request, "EventGroupID"));
            return group.isEmpty() ? BackEnd.answer(0, "This event no longer exists.") : save(backEnd, request, group);
        });
        backEnd.methods.put("PostTeacherEventDelete", request -> {
            List<JsonObject> group = group(backEnd, Account.string(request, "EventGroupID"));
            if (group.isEmpty()) return BackEnd.answer(0, "This event no longer exists.");
            for (JsonObject row : group) {
                row.addProperty("Event_IsActive", 0);
                backEnd.put(SECTION, ROWS, "EventID", row);
            }
            return BackEnd.answer(1, "Event reminder deleted successfully.");
        });
    }

    /** The active rows of a group. */
    private static List<JsonObject> group(BackEnd backEnd, String groupId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : backEnd.rows(SECTION, ROWS)) {
            if (row.get("EventGroupID").getAsString().equals(groupId) && row.get("Event_IsActive").getAsInt() == 1) rows.add(row.deepCopy());
        }
        return rows;
    }

    /** Creates a group (group null) or rewrites one: its classes are the posted ones. */
    private static JsonObject save(BackEnd backEnd, JsonObject request, List<JsonObject> group) throws ParseException {
        if (Account.staffById(backEnd, Account.string(request, "EventCreatedBy")) == null) return BackEnd.answer(0, "Unknown employee.");
        String title = Account.string(request, "EventTitle").trim();
        if (title.isEmpty()) return BackEnd.answer(0, "Please enter a title.");
        List<JsonObject> classes = new ArrayList<>();
        if (request.get("EventClassID") instanceof JsonArray) {
            for (JsonElement id : request.getAsJsonArray("EventClassID")) {
                JsonObject sClass = backEnd.find("PostSyncTeacherAppMasterData", "teacherAppSyncClassData", "Class_ID", id.getAsString());
                if (sClass == null) return BackEnd.answer(0, "Unknown class " + id.getAsString() + ".");
                classes.add(sClass);
            }
        }
        if (classes.isEmpty()) return BackEnd.answer(0, "Please select a class.");
        String allDayText = Account.string(request, "EventAllDay");
        boolean allDay = allDayText.equals("1") || allDayText.equalsIgnoreCase("true");
        String[] from = Account.string(request, "EventFrom").split(" ", 2), to = Account.string(request, "EventTo").split(" ", 2);
        Date fromDate = date(from[0]), toDate = date(to[0]);
        Date fromTime = allDay ? null : time(from), toTime = allDay ? null : time(to);
        if (toDate.before(fromDate) || (!allDay && toDate.equals(fromDate) && !toTime.after(fromTime))) {
            return BackEnd.answer(0, "The event cannot end before it starts.");
        }
        // A new group gets its creation fields now; an update keeps the group's own.
        JsonObject created = new JsonObject();
        if (group == null) {
            long now = backEnd.tick();
            created.addProperty("EventGroupID", String.valueOf(backEnd.nextId()));
            created.addProperty("EventCreatedOn", BackEnd.format(now, BackEnd.TIME));
            created.addProperty("EventCreatedDay", BackEnd.format(now, "EEE"));
            created.addProperty("Event_CreatedBy", Account.string(request, "EventCreatedBy"));
        } else {
            for (String key : new String[]{"EventGroupID", "EventCreatedOn", "EventCreatedDay", "Event_CreatedBy"}) created.add(key, group.get(0).get(key));
        }
        JsonArray result = new JsonArray();
        for (JsonObject sClass : classes) {
            int classId = sClass.get("Class_ID").getAsInt();
            JsonObject row = null;
            for (JsonObject old : group == null ? new ArrayList<JsonObject>() : group) {
                if (old.get("EventClassId").getAsInt() == classId) row = old;
            }
            if (row == null) {
                row = created.deepCopy();
                row.addProperty("EventID", backEnd.nextId());
            } else {
                group.remove(row);
            }
            row.addProperty("EventTitle", title);
            row.addProperty("EventDescription", Account.string(request, "EventDescription"));
            row.addProperty("EventFrom", format(fromDate, "dd-MMM-yyyy"));
            row.addProperty("EventTo", format(toDate, "dd-MMM-yyyy"));
            row.addProperty("EventFromTime", allDay ? "All Day" : format(fromTime, "hh:mm a"));
            row.addProperty("EventToTime", allDay ? "All Day" : format(toTime, "hh:mm a"));
            row.addProperty("EventAllDay", allDay);
            row.addProperty("EventFromDay", format(fromDate, "EEE"));
            row.addProperty("EventTime", row.get("EventFromTime").getAsString());
            row.addProperty("EventClassName", sClass.get("ClassSectionName").getAsString());
            row.addProperty("EventExecutionDate", format(fromDate, "dd-MMM-yyyy"));
            row.addProperty("IsScrollTop", 0);
            int students = 0;
            for (JsonObject student : backEnd.rows("PostSyncTeacherAppMasterData", "teacherAppSyncStudentData")) {
                if (student.get("Student_ClassID").getAsInt() == classId) students++;
            }
            row.addProperty("TotalStudents", students);
            row.addProperty("IsFutureDate", 1);
            row.addProperty("ExecutionDone", 0);
            row.addProperty("EventClassId", classId);
            row.addProperty("Event_IsActive", 1);
            row.addProperty("Event_IsBlock", "0");
            row.addProperty("SelectedSessionMasterID", Account.string(request, "SelectedSessionMasterID"));
            backEnd.put(SECTION, ROWS, "EventID", row);
            JsonObject saved = row.deepCopy();
            saved.add("Event_ClassId", saved.remove("EventClassId"));
            result.add(saved);
        }
        // Classes left out of an update are taken off the event.
        for (JsonObject old : group == null ? new ArrayList<JsonObject>() : group) {
            old.addProperty("Event_IsActive", 0);
            backEnd.put(SECTION, ROWS, "EventID", old);
        }
        JsonObject answer = BackEnd.answer(1, group == null ? "Event reminder created successfully." : "Event reminder updated successfully.");
        answer.add("Result", result);
        return answer;
    }

    private static Date date(String text) throws ParseException {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(text);
    }

    /** "HH:mm" as sent online, or "hh:mm a" as the offline upload sends it. */
    private static Date time(String[] dateTime) throws ParseException {
        String time = dateTime.length > 1 ? dateTime[1].trim() : "00:00";
        return new SimpleDateFormat(time.contains("M") ? "hh:mm a" : "HH:mm", Locale.US).parse(time);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
