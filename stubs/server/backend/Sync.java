/*
 * Registers one handler per name in METHODS that answers, as a compressed CompressedResult, the
 * rows changed since the posted LastSyncdate, merged with any sectionExtras answer for that method
 * and a teacherAppLastSyncTime block. IsUse is true when any changed array is non-empty. The base
 * and master extras build profiles by copying staff fields over the branch fields and removing the
 * PRIVATE keys.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * The sync methods: each answers the rows of its section changed after the LastSyncdate sent, with
 * the new sync time, as CompressedResult.
 */
class Sync {

    static final String[] METHODS = {"PostSyncTeacherAppBaseData", "PostSyncTeacherAppMasterData",
            "PostSyncTeacherAppMessageData", "PostSyncTeacherAppStaffMessageData", "PostSyncTeacherAppAdvertisementData",
            "PostSyncTeacherAppAttendanceData", "PostSyncTeacherAppEventData", "PostSyncTeacherAppGalleryData",
            "PostSyncTeacherAppNewsletterData", "PostSyncTeacherAppNoticeData", "PostSyncTeacherAppAssignmentData",
            "PostSyncTeacherTimeTableData", "PostSyncTeacherAppTestReminderData", "PostSyncTeacherAppPaymentReminderData",
            "SyncLibraryDataForMobile"};

    /** Staff fields that stay on the server. */
    private static final String[] PRIVATE = {"Password", "UUID", "MobileID", "LogoutDateTime"};

    static void register(BackEnd backEnd) {
        for (String method : METHODS) {
            backEnd.methods.put(method, request -> sync(backEnd, method, request));
        }
        backEnd.sectionExtras.put("PostSyncTeacherAppBaseData", request -> {
            JsonObject extras = new JsonObject();
            extras.add("teacherAppSyncEmpProfile", profile(backEnd, Account.staffById(backEnd, Account.string(request, "EmpID"))));
            extras.add("configData", backEnd.school.get("Config"));
            return extras;
        });
        backEnd.sectionExtras.put("PostSyncTeacherAppMasterData", request -> {
            JsonArray employees = new JsonArray();
            for (JsonElement staff : backEnd.school.getAsJsonArray("Staff")) {
                JsonObject employee = profile(backEnd, staff.getAsJsonObject());
                // The staff list takes the join date as day-month-year.
                employee.addProperty("Emp_DOJ", new SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                        .format(new SimpleDateFormat("yyyy-MM-dd").parse(employee.get("Emp_DOJ").getAsString())));
                employees.add(employee);
            }
            JsonObject extras = new JsonObject();
            extras.add("teacherAppSyncEmployees", employees);
            return extras;
        });
    }

    /** The school's branch fields with the staff member's own, private ones left out. */
    static JsonObject profile(BackEnd backEnd, JsonObject staff) {
        JsonObject profile = backEnd.school.getAsJsonObject("Branch").deepCopy();
        synchronized (backEnd) {
            for (Map.Entry<String, JsonElement> field : staff.entrySet()) profile.add(field.getKey(), field.getValue());
        }
        for (String key : PRIVATE) profile.remove(key);
        return profile;
    }

    private static JsonObject sync(BackEnd backEnd, String method, JsonObject request) throws Exception {
        JsonObject staff = Account.staffById(backEnd, Account.string(request, "EmpID"));
        if (staff == null) return BackEnd.answer(0, "Unknown employee.");
        long now = backEnd.tick();
        JsonObject element = backEnd.changedSince(method, BackEnd.parse(Account.string(request, "LastSyncdate")));
        boolean changed = false;
        for (Map.Entry<String, JsonElement> array : element.entrySet()) changed |= array.getValue().getAsJsonArray().size() > 0;
        if (backEnd.sectionExtras.containsKey(method)) {
            for (Map.Entry<String, JsonElement> extra : backEnd.sectionExtras.get(method).answer(request).entrySet()) {
                element.add(extra.getKey(), extra.getValue());
            }
        }
        JsonObject times = new JsonObject();
        times.addProperty("LastSyncTime", BackEnd.format(now, BackEnd.TIME));
        times.addProperty("ResetDateTime", Account.string(backEnd.school, "ResetDateTime"));
        times.addProperty("LogoutDateTime", Account.string(staff, "LogoutDateTime"));
        element.add("teacherAppLastSyncTime", times);
        JsonArray result = new JsonArray();
        result.add(element);
        JsonObject answer = BackEnd.answer(1, "");
        answer.addProperty("CompressedResult", BackEnd.compress(result.toString()));
        answer.addProperty("IsUse", changed);
        return answer;
    }
}
