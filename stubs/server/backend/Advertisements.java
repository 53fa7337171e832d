package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The advertisement sync also carries the app's statistics (AdvtList: each advertisement's click
 * and view counts with its attachments' download counts): they are kept per employee, in a section
 * no sync hands back, before the rows are answered.
 */
class Advertisements {

    static final String SECTION = "PostSyncTeacherAppAdvertisementData";
    static final String STATISTICS = "AdvertisementStatistics";

    static void register(BackEnd backEnd) {
        BackEnd.Method sync = backEnd.methods.get(SECTION);
        backEnd.methods.put(SECTION, request -> {
            String empId = Account.string(request, "EmpID");
            JsonElement list = request.get("AdvtList");
            if (Account.staffById(backEnd, empId) == null || list == null || !list.isJsonArray()) return sync.answer(request);
            for (JsonElement advt : list.getAsJsonArray()) {
                if (backEnd.find(SECTION, "teacherAppSyncAdvertisement", "Advt_ID", Account.string(advt.getAsJsonObject(), "Advt_ID")) == null) {
                    return BackEnd.answer(0, "Unknown advertisement.");
                }
                for (JsonElement attachment : advt.getAsJsonObject().getAsJsonArray("AdvtAttachList")) {
                    if (backEnd.find(SECTION, "teacherAppSyncAdvertisementAttachment", "AdvtAttach_ID",
                            Account.string(attachment.getAsJsonObject(), "AdvtAttach_ID")) == null) {
                        return BackEnd.answer(0, "Unknown advertisement attachment.");
                    }
                }
            }
            for (JsonElement advt : list.getAsJsonArray()) {
                JsonObject posted = advt.getAsJsonObject();
                backEnd.put(STATISTICS, "AdvtUser", "EmpID,Advt_ID", statistics(empId, posted, "Advt_ID", "AdvtUser_ClickCount", "AdvtUser_ViewCount"));
                for (JsonElement attachment : posted.getAsJsonArray("AdvtAttachList")) {
                    backEnd.put(STATISTICS, "AdvtAttachStatistics", "EmpID,AdvtAttach_ID",
                            statistics(empId, attachment.getAsJsonObject(), "AdvtAttach_ID", "AdvtAttachStatistics_Count"));
                }
            }
            return sync.answer(request);
        });
    }

    /** The employee's counts of one advertisement or attachment, as numbers. */
    private static JsonObject statistics(String empId, JsonObject posted, String idKey, String... counts) {
        JsonObject row = new JsonObject();
        row.addProperty("EmpID", Integer.parseInt(empId));
        row.addProperty(idKey, Integer.parseInt(Account.string(posted, idKey)));
        for (String count : counts) row.addProperty(count, Account.string(posted, count).isEmpty() ? 0 : Integer.parseInt(Account.string(posted, count)));
        return row;
    }
}
