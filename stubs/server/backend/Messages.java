package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Student messages (compose, updates, replies), staff messages, leave and special requests: kept in
 * the message sync sections, so the next sync hands them back.
 */
class Messages {

    static final String MESSAGES = "PostSyncTeacherAppMessageData", STAFF = "PostSyncTeacherAppStaffMessageData",
            MASTER = "PostSyncTeacherAppMasterData", SCHOOL = "teacherAppSyncSchoolMessage",
            ATTACHMENTS = "teacherAppSyncSchoolMessageAttachment", PARENT = "teacherAppSyncParentMessages",
            STAFF_MESSAGE = "teacherSyncStaffMessageDetail", STAFF_EMP = "teacherSyncStaffEmpDetail";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static void register(BackEnd backEnd) {
        backEnd.methods.put("PostSaveComposeMessage", request -> compose(backEnd, request));
        backEnd.methods.put("UpdateComposeMessage", request -> update(backEnd, request));
        backEnd.methods.put("PostReplyMessage", request -> reply(backEnd, request));
        backEnd.methods.put("PostSaveStaffMessage", request -> staffMessage(backEnd, request));
        backEnd.methods.put("PostStaffReplyMessage", request -> staffReply(backEnd, request));
        backEnd.methods.put("PostLeaveAction", request -> leaveAction(backEnd, request));
        backEnd.methods.put("PostForwardLeave", request -> forward(backEnd, request, "LeaveID", "Leave"));
        backEnd.methods.put("PostForwardSpecialRequest", request -> forward(backEnd, request, "RequestID", "Special Request"));
        backEnd.methods.put("PostSpecialRequestComment", request -> comment(backEnd, request));
    }

    /** A new message to classes or chosen students: one row per class, sharing a new group. */
    private static JsonObject compose(BackEnd backEnd, JsonObject request) throws IOException {
        JsonObject staff = Account.staffById(backEnd, Account.string(request, "Emp_ID"));
        String error = staff == null ? "Unknown employee." : check(backEnd, request);
        if (error == null && Account.string(request, "Message_Title").trim().isEmpty()) error = "The message needs a title.";
        Map<String, Integer> classes = new LinkedHashMap<>();
        for (String id : strings(request, "Class_ID")) {
            JsonObject schoolClass = backEnd.find(MASTER, "teacherAppSyncClassData", "Class_ID", id);
            if (schoolClass == null) error = "Unknown class " + id + ".";
            else for (JsonObject student : backEnd.rows(MASTER, "teacherAppSyncStudentData")) {
                if (student.get("Student_ClassID").getAsString().equals(id)) classes.merge(id, 1, Integer::sum);
            }
        }
        if (!strings(request, "Student_ID").isEmpty()) classes.replaceAll((id, count) -> 0);
        for (String id : strings(request, "Student_ID")) {
            JsonObject student = backEnd.find(MASTER, "teacherAppSyncStudentData", "Student_ID", id);
            if (student == null) error = "Unknown student " + id + ".";
            else classes.merge(student.get("Student_ClassID").getAsString(), 1, Integer::sum);
        }
        if (error == null && classes.isEmpty()) error = "Choose at least one class or student.";
        List<String[]> files = error == null ? files(backEnd, request, "S3AttachmentMessageBucket") : null;
        if (error != null || files == null) return BackEnd.answer(0, error != null ? error : "An attachment was not uploaded.");
        String group = String.valueOf(backEnd.nextId()), time = BackEnd.format(backEnd.tick(), BackEnd.TIME);
        JsonArray rows = new JsonArray();
        int sent = 0;
        for (Map.Entry<String, Integer> schoolClass : classes.entrySet()) {
            JsonObject row = message(backEnd, staff, schoolClass.getKey(), Account.string(request, "Message_Title"), request, group, time);
            row.addProperty("NoOfSents", schoolClass.getValue());
            sent += schoolClass.getValue();
            rows.add(store(backEnd, row));
        }
        return replyResult("Message sent to " + sent + " students.", rows, attachments(backEnd, files, group));
    }

    /** An update to a sent message: one update row per class of the message, in a new group. */
    private static JsonObject update(BackEnd backEnd, JsonObject request) throws IOException {
        List<JsonObject> roots = new ArrayList<>();
        for (JsonObject row : backEnd.rows(MESSAGES, SCHOOL)) {
            if (row.get("Message_GroupID").getAsString().equals(Account.string(request, "MessageID"))
                    && row.get("Message_UpdateID").getAsInt() == 0 && row.get("Message_ParentMessageID").getAsInt() == 0) roots.add(row);
        }
        String error = roots.isEmpty() ? "Unknown message." : check(backEnd, request);
        if (error == null && roots.get(0).get("Message_IsBlock").getAsString().equals("1")) error = "This message is blocked.";
        List<String[]> files = error == null ? files(backEnd, request, "S3AttachmentMessageBucket") : null;
        if (error != null || files == null) return BackEnd.answer(0, error != null ? error : "An attachment was not uploaded.");
        String group = String.valueOf(backEnd.nextId()), time = BackEnd.format(backEnd.tick(), BackEnd.TIME);
        JsonArray rows = new JsonArray();
        for (JsonObject root : roots) {
            JsonObject row = message(backEnd, Account.staffById(backEnd, root.get("Message_SendBy").getAsString()),
                    root.get("Message_ClassID").getAsString(), root.get("Message_Title").getAsString(), request, group, time);
            row.addProperty("Message_UpdateID", root.get("MessageID").getAsInt());
            row.addProperty("Message_MessageUniqueID", root.get("Message_MessageUniqueID").getAsString());
            JsonObject touched = root.deepCopy();
            touched.addProperty("LeafUpdatedDate", time);
            rows.add(store(backEnd, row));
            rows.add(store(backEnd, touched));
        }
        return replyResult("The update has been sent.", rows, attachments(backEnd, files, group));
    }

    /** A teacher's reply to a parent's message (a reply to a school message, or a parent's own thread). */
    private static JsonObject reply(BackEnd backEnd, JsonObject request) throws IOException {
        JsonObject parent = backEnd.find(MESSAGES, PARENT, "ParentMessageID", Account.string(request, "ParentMessageID"));
        JsonObject staff = Account.staffById(backEnd, Account.string(request, "EmpID"));
        String error = parent == null ? "Unknown message." : staff == null ? "Unknown employee." : check(backEnd, request);
        List<String[]> files = error == null ? files(backEnd, request, "S3AttachmentMessageBucket") : null;
        if (error != null || files == null) return BackEnd.answer(0, error != null ? error : "An attachment was not uploaded.");
        String group = String.valueOf(backEnd.nextId()), time = BackEnd.format(backEnd.tick(), BackEnd.TIME);
        JsonObject row = message(backEnd, staff, parent.get("ParentMessage_ClassID").getAsString(),
                parent.get("ParentMessage_Title").getAsString(), request, group, time);
        row.addProperty("Message_ParentMessageID", parent.get("ParentMessageID").getAsInt());
        row.addProperty("Message_MessageUniqueID", parent.get("ParentMessage_MessageUniqueID").getAsString());
        row.addProperty("RootID", parent.get("ParentMessage_MessageID").getAsInt());
        JsonArray rows = new JsonArray();
        rows.add(store(backEnd, row));
        return replyResult("Reply sent to " + parent.get("Student_Name").getAsString() + ".", rows, attachments(backEnd, files, group));
    }

    /** A new staff message to the chosen staff (one of them for an individual chat). */
    private static JsonObject staffMessage(BackEnd backEnd, JsonObject request) throws IOException {
        JsonObject staff = Account.staffById(backEnd, Account.string(request, "Emp_ID"));
        List<String> recipients = strings(request, "Employee_ID");
        String error = staff == null ? "Unknown employee." : recipients.isEmpty() ? "Choose at least one recipient."
                : Account.string(request, "StaffMessage_Description").trim().isEmpty() ? "The message is empty." : null;
        for (String id : recipients) if (Account.staffById(backEnd, id) == null) error = "Unknown employee " + id + ".";
        List<String[]> files = error == null ? files(backEnd, request, "S3AttachmentStaffMessageBucket") : null;
        if (error != null || files == null) return BackEnd.answer(0, error != null ? error : "An attachment was not uploaded.");
        int id = backEnd.nextId();
        String time = BackEnd.format(backEnd.tick(), BackEnd.TIME);
        String individual = request.has("StaffMessageIsIndividual") ? Account.string(request, "StaffMessageIsIndividual")
                : recipients.size() == 1 ? "1" : "0";
        JsonObject row = new JsonObject();
        row.addProperty("StaffMessageID", id);
        row.addProperty("StaffMessageSchoolID", backEnd.school.getAsJsonObject("Branch").get("SM_SchoolID").getAsInt());
        row.addProperty("StaffMessageBranchID", backEnd.school.getAsJsonObject("Branch").get("Branch_ID").getAsInt());
        row.addProperty("StaffMessageTitle", Account.string(request, "StaffMessage_Title"));
        row.addProperty("StaffMessageBody", Account.string(request, "StaffMessage_Description"));
        row.addProperty("StaffMessageFor", "Staff");
        row.addProperty("StaffMessageSendBy", staff.get("Emp_ID").getAsString());
        row.addProperty("StaffMessageCreatedOn", time);
        row.addProperty("StaffMessageUpdateID", 0);
        row.addProperty("StaffMessageNoOfReplies", 0);
        row.addProperty("StaffMessageUniqueID", String.valueOf(id));
        row.addProperty("StaffMessageIsIndividual", individual);
        row.addProperty("StaffMessageHasAttachment", files.isEmpty() ? "0" : "1");
        row.addProperty("StaffMessageReplyID", 0);
        row.addProperty("StaffMessageIsRootMessage", "1");
        row.addProperty("StaffMessageRootMessageId", String.valueOf(id));
        row.addProperty("IsReplyBlocked", false);
        leaf(row, id, "UM", time);
        JsonArray employees = new JsonArray();
        for (String recipient : recipients) {
            JsonObject employee = new JsonObject();
            employee.addProperty("StaffMessageEmployeeId", backEnd.nextId());
            employee.addProperty("StaffMessageEmployeeStaffMessageID", id);
            employee.addProperty("StaffMessageEmpId", Integer.parseInt(recipient));
            employee.addProperty("StaffMessageEmpRoleId", Account.staffById(backEnd, recipient).get("Emp_RoleID").getAsInt());
            backEnd.put(STAFF, STAFF_EMP, "StaffMessageEmployeeId", employee);
            employees.add(employee);
        }
        JsonArray rows = new JsonArray();
        backEnd.put(STAFF, STAFF_MESSAGE, "StaffMessageID", row);
        rows.add(row);
        JsonObject result = new JsonObject();
        result.add("StaffMessage_Response", rows);
        result.add("teacherStaffEmpDetail", employees);
        result.add("teacherStaffMessageAttachment", staffAttachments(backEnd, files, "StaffMessageAttachment", id,
                "teacherSyncStaffMessageAttachmentDetail"));
        return withResult(BackEnd.answer(1, "Message sent to " + recipients.size() + " staff."), result);
    }

    /** A reply in a staff thread, from one of its members. */
    private static JsonObject staffReply(BackEnd backEnd, JsonObject request) throws IOException {
        JsonObject root = null;
        for (JsonObject row : backEnd.rows(STAFF, STAFF_MESSAGE)) {
            if (row.get("StaffMessageUniqueID").getAsString().equals(Account.string(request, "MessageUniqueID"))
                    && row.get("StaffMessageIsRootMessage").getAsString().equals("1")) root = row;
        }
        String empId = Account.string(request, "EmpID");
        List<String> members = new ArrayList<>();
        if (root != null) {
            members.add(root.get("StaffMessageSendBy").getAsString());
            for (JsonObject employee : backEnd.rows(STAFF, STAFF_EMP)) {
                if (employee.get("StaffMessageEmployeeStaffMessageID").getAsInt() == root.get("StaffMessageID").getAsInt()) {
                    members.add(employee.get("StaffMessageEmpId").getAsString());
                }
            }
        }
        String error = root == null ? "Unknown conversation." : !members.remove(empId) ? "You are not part of this conversation."
                : root.get("IsReplyBlocked").getAsBoolean() ? "Replies to this message are blocked."
                : Account.string(request, "Message_Body").trim().isEmpty() ? "The message is empty." : null;
        List<String[]> files = error == null ? files(backEnd, request, "S3AttachmentStaffMessageBucket") : null;
        if (error != null || files == null) return BackEnd.answer(0, error != null ? error : "An attachment was not uploaded.");
        int id = backEnd.nextId(), rootId = root.get("StaffMessageID").getAsInt();
        String time = BackEnd.format(backEnd.tick(), BackEnd.TIME);
        JsonObject reply = new JsonObject();
        reply.addProperty("StaffReplyID", id);
        reply.addProperty("StaffReplySchoolID", root.get("StaffMessageSchoolID").getAsInt());
        reply.addProperty("StaffReplyBranchID", root.get("StaffMessageBranchID").getAsInt());
        reply.addProperty("StaffReplyTitle", root.get("StaffMessageTitle").getAsString());
        reply.addProperty("StaffReplyBody", Account.string(request, "Message_Body"));
        reply.addProperty("StaffReplySendBy", empId);
        reply.addProperty("StaffReplyCreatedOn", time);
        reply.addProperty("StaffReplyUniqueID", root.get("StaffMessageUniqueID").getAsString());
        reply.addProperty("StaffReplyHasAttachment", files.isEmpty() ? "0" : "1");
        reply.addProperty("RootStaffMessageLeafID", id);
        reply.addProperty("RootStaffMessageLeafType", "SR");
        reply.addProperty("RootStaffMessageLeafDate", time);
        reply.addProperty("RootStaffMessageRootMessageId", rootId);
        backEnd.put(STAFF, "teacherSyncStaffMessageReply", "StaffReplyID", reply);
        JsonArray employees = new JsonArray();
        for (String member : members) {
            JsonObject employee = new JsonObject();
            employee.addProperty("StaffReplyEmployeeId", backEnd.nextId());
            employee.addProperty("StaffReplyEmployeeStaffReplyID", id);
            employee.addProperty("StaffReplyEmpId", Integer.parseInt(member));
            employee.addProperty("StaffReplyEmpRoleId", Account.staffById(backEnd, member).get("Emp_RoleID").getAsInt());
            backEnd.put(STAFF, "teacherSyncReplyStaffEmpDetail", "StaffReplyEmployeeId", employee);
            employees.add(employee);
        }
        JsonObject touched = root.deepCopy();
        touched.addProperty("StaffMessageNoOfReplies", root.get("StaffMessageNoOfReplies").getAsInt() + 1);
        leaf(touched, id, "SR", time);
        backEnd.put(STAFF, STAFF_MESSAGE, "StaffMessageID", touched);
        JsonObject result = new JsonObject();
        result.add("StaffReplyMessage_Response", array(touched));
        result.add("teacherReplyStaffMessageReply", array(reply));
        result.add("teacherReplyStaffReplyEmpDetail", employees);
        result.add("teacherReplyStaffMessageReplyAttachmentDetail", staffAttachments(backEnd, files, "StaffReplyAttachment", id,
                "teacherSyncReplyStaffMessageAttachmentDetail"));
        return withResult(BackEnd.answer(1, "Reply sent."), result);
    }

    /** Approves (1) or disapproves (2, with the reason) a pending leave request. */
    private static JsonObject leaveAction(BackEnd backEnd, JsonObject request) {
        JsonObject leave = parentMessage(backEnd, Account.string(request, "LeaveID"), "Leave");
        String action = Account.string(request, "ActionValue");
        String error = leave == null ? "Unknown leave request." : !action.equals("1") && !action.equals("2") ? "Unknown action."
                : !leave.get("ParentMessages_IsLeaveStatus").getAsString().equals("0") ? "This leave request has already been answered."
                : session(backEnd, request);
        if (error != null) return BackEnd.answer(0, error);
        String time = BackEnd.format(backEnd.tick(), BackEnd.TIME);
        JsonObject changed = leave.deepCopy();
        changed.addProperty("ParentMessages_IsLeaveStatus", action);
        changed.addProperty("ParentMessageReason", Account.string(request, "Reason"));
        changed.addProperty("LeafUpdatedDate", time);
        backEnd.put(MESSAGES, PARENT, "ParentMessageID", changed);
        JsonObject result = new JsonObject();
        result.addProperty("LeafUpdatedDate", time);
        return withResult(BackEnd.answer(1, "The leave of " + leave.get("Student_Name").getAsString()
                + (action.equals("1") ? " is approved." : " is disapproved.")), result);
    }

    /** Forwards a leave or special request to an email address. */
    private static JsonObject forward(BackEnd backEnd, JsonObject request, String idKey, String type) {
        JsonObject message = parentMessage(backEnd, Account.string(request, idKey), type);
        String email = Account.string(request, "ForwardEmail"), what = type.equals("Leave") ? "leave request" : "special request";
        String error = message == null ? "Unknown " + what + "." : !EMAIL.matcher(email).matches() ? "Invalid email address."
                : session(backEnd, request);
        return error != null ? BackEnd.answer(0, error) : BackEnd.answer(1, "The " + what + " of "
                + message.get("Student_Name").getAsString() + " has been forwarded to " + email + ".");
    }

    /** A comment on a special request, kept as a school message under it. */
    private static JsonObject comment(BackEnd backEnd, JsonObject request) {
        JsonObject special = parentMessage(backEnd, Account.string(request, "RequestID"), "Special Request");
        JsonObject staff = Account.staffById(backEnd, Account.string(request, "SendBy"));
        String error = special == null ? "Unknown special request." : staff == null ? "Unknown employee."
                : !special.get("ParentMessage_StudentID").getAsString().equals(Account.string(request, "StudentMasterID")) ? "Unknown student."
                : Account.string(request, "Comment").trim().isEmpty() ? "The comment is empty." : session(backEnd, request);
        if (error != null) return BackEnd.answer(0, error);
        String time = BackEnd.format(backEnd.tick(), BackEnd.TIME);
        JsonObject text = new JsonObject();
        text.addProperty("Message_Description", Account.string(request, "Comment"));
        JsonObject row = message(backEnd, staff, special.get("ParentMessage_ClassID").getAsString(),
                special.get("ParentMessage_Title").getAsString(), text, String.valueOf(backEnd.nextId()), time);
        row.addProperty("Message_ParentMessageID", special.get("ParentMessageID").getAsInt());
        row.addProperty("Message_MessageUniqueID", special.get("ParentMessage_MessageUniqueID").getAsString());
        store(backEnd, row);
        JsonObject changed = special.deepCopy();
        changed.addProperty("LeafUpdatedDate", time);
        backEnd.put(MESSAGES, PARENT, "ParentMessageID", changed);
        JsonObject answer = BackEnd.answer(1, "Your comment has been added.");
        answer.add("Result", array(row));
        return answer;
    }

    /** A school-message row; the body and critical flag come from the request. */
    private static JsonObject message(BackEnd backEnd, JsonObject staff, String classId, String title, JsonObject request,
                                      String group, String time) {
        JsonObject branch = backEnd.school.getAsJsonObject("Branch");
        JsonObject row = new JsonObject();
        row.addProperty("MessageID", backEnd.nextId());
        row.addProperty("Message_SchoolID", branch.get("SM_SchoolID").getAsInt());
        row.addProperty("Message_BranchID", branch.get("Branch_ID").getAsInt());
        row.addProperty("Message_ClassID", Integer.parseInt(classId));
        row.addProperty("Message_Type", "SMS");
        row.addProperty("Message_Category", "Student");
        row.addProperty("Message_Title", title);
        row.addProperty("Message_Body", Account.string(request, "Message_Description"));
        row.addProperty("Message_For", "Student");
        row.addProperty("Message_SendBy", staff.get("Emp_ID").getAsInt());
        row.addProperty("Message_IsCritical", Account.string(request, "Message_IsCritical").equals("true"));
        row.addProperty("Message_IsActive", true);
        row.addProperty("Message_CreatedOn", time);
        row.addProperty("LeafUpdatedDate", time);
        row.addProperty("Message_ParentMessageID", 0);
        row.addProperty("Branch_Name", branch.get("Branch_Name").getAsString());
        row.addProperty("Employee_Name", staff.get("Emp_Name").getAsString());
        row.addProperty("NoOfReplies", 0);
        row.addProperty("MessageSentCategory", "Student");
        row.addProperty("MessageSentType", "Sent");
        row.addProperty("Message_GroupID", group);
        row.addProperty("NoOfSents", 0);
        row.addProperty("Message_UpdateID", 0);
        row.addProperty("RootID", 0);
        row.addProperty("Message_MessageUniqueID", group);
        row.addProperty("Message_IsIndividual", "0");
        row.addProperty("Message_IsBlock", "0");
        row.addProperty("SelectedSessionMasterID", Account.string(request, "SelectedSessionMasterID"));
        return row;
    }

    private static JsonObject store(BackEnd backEnd, JsonObject row) {
        backEnd.put(MESSAGES, SCHOOL, "MessageID", row);
        return row;
    }

    /** The checks every school-message method shares: a text and a known session. */
    private static String check(BackEnd backEnd, JsonObject request) {
        return Account.string(request, "Message_Description").trim().isEmpty() ? "The message is empty." : session(backEnd, request);
    }

    private static String session(BackEnd backEnd, JsonObject request) {
        return backEnd.find(MASTER, "teacherAppSyncSessionData", "ID", Account.string(request, "SelectedSessionMasterID")) == null
                ? "Unknown session." : null;
    }

    private static JsonObject parentMessage(BackEnd backEnd, String id, String type) {
        JsonObject message = backEnd.find(MESSAGES, PARENT, "ParentMessageID", id);
        return message != null && message.get("ParentMessage_MessageType").getAsString().equals(type) ? message : null;
    }

    private static void leaf(JsonObject row, int id, String type, String time) {
        row.addProperty("StaffMessageLeafID", id);
        row.addProperty("StaffMessageLeafType", type);
        row.addProperty("StaffMessageLeafDate", time);
        row.addProperty("RootStaffMessageLeafID", String.valueOf(id));
        row.addProperty("RootStaffMessageLeafType", type);
        row.addProperty("RootStaffMessageLeafDate", time);
    }

    /**
     * The posted files as {name shown, key in the bucket, size}: inline ones (File_Base64String) are
     * written to the bucket first, the others must have been uploaded under File_Name. Null when one
     * is missing.
     */
    private static List<String[]> files(BackEnd backEnd, JsonObject request, String bucketKey) throws IOException {
        List<String> names = strings(request, "File_Name"), actual = strings(request, "File_ActualName"),
                data = strings(request, "File_Base64String");
        File bucket = new File(BackEnd.s3Root(), backEnd.school.getAsJsonObject("Config").get(bucketKey).getAsString());
        List<String[]> files = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            String name = new File(names.get(i)).getName(), key = name;
            if (i < data.size() && !data.get(i).isEmpty()) {
                key = backEnd.nextId() + "-" + name;
                bucket.mkdirs();
                Files.write(new File(bucket, key).toPath(), Base64.getMimeDecoder().decode(data.get(i)));
            }
            File file = new File(bucket, key);
            if (name.isEmpty() || !file.isFile()) return null;
            String shown = i < actual.size() && !actual.get(i).isEmpty() ? actual.get(i) : name;
            files.add(new String[]{shown, backEnd.fileUrl("s3/" + bucket.getName() + "/" + key), String.valueOf(file.length())});
        }
        return files;
    }

    private static JsonArray attachments(BackEnd backEnd, List<String[]> files, String group) {
        JsonArray rows = new JsonArray();
        for (String[] file : files) {
            JsonObject row = new JsonObject();
            row.addProperty("SchoolAttachment_ID", backEnd.nextId());
            row.addProperty("SchoolAttachment_MessageGroupID", group);
            row.addProperty("SchoolAttachment_Name", file[0]);
            row.addProperty("SchoolAttachment_URL", file[1]);
            row.addProperty("SchoolAttachment_FileSize", file[2]);
            backEnd.put(MESSAGES, ATTACHMENTS, "SchoolAttachment_ID", row);
            rows.add(row);
        }
        return rows;
    }

    /** Staff message or reply attachments: keys prefix + _ID, _StaffMessageID or _StaffReplyID, _Name, _URL, _FileSize. */
    private static JsonArray staffAttachments(BackEnd backEnd, List<String[]> files, String prefix, int owner, String arrayKey) {
        JsonArray rows = new JsonArray();
        for (String[] file : files) {
            JsonObject row = new JsonObject();
            row.addProperty(prefix + "_ID", backEnd.nextId());
            row.addProperty(prefix + (prefix.startsWith("StaffReply") ? "_StaffReplyID" : "_StaffMessageID"), owner);
            row.addProperty(prefix + "_Name", file[0]);
            row.addProperty(prefix + "_URL", file[1]);
            row.addProperty(prefix + "_FileSize", Long.parseLong(file[2]));
            backEnd.put(STAFF, arrayKey, prefix + "_ID", row);
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject replyResult(String message, JsonArray rows, JsonArray attachments) {
        JsonObject result = new JsonObject();
        result.add("Message_Response", rows);
        result.add("teacherAppSyncSchoolMessageAttachment", attachments);
        result.add("teacherComposeMessageConflictData", new JsonArray());
        return withResult(BackEnd.answer(1, message), result);
    }

    private static JsonObject withResult(JsonObject answer, JsonObject result) {
        answer.add("Result", array(result));
        return answer;
    }

    private static JsonArray array(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** An array of the request as strings; "" or a missing key is an empty list. */
    static List<String> strings(JsonObject request, String key) {
        List<String> values = new ArrayList<>();
        if (request.has(key) && request.get(key).isJsonArray()) {
            for (JsonElement value : request.getAsJsonArray(key)) values.add(value.isJsonNull() ? "" : value.getAsString());
        }
        return values;
    }
}
