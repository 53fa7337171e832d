/*
 * Registers handlers in the back end's method table for saving and deleting albums and for
 * creating and updating newsletters and coursework. Each handler checks the employee and the
 * posted classes first. It reads its uploads as parallel arrays indexed together, such as
 * File_Name with File_Base64String, and writes any new file into the configured bucket. Rows are
 * stored in the sync sections only after every image or attachment has been checked. Earlier
 * images may already be on disk when the handler returns an error. An album keeps its GallaryID
 * and deactivates copies of the class rows and images it drops, while a newsletter or coursework
 * update is a new row under a new id that points back through _UpdateID and moves the parent's
 * LeafUpdatedDate forward.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Albums, newsletters and coursework the app posts: kept in their sync sections, with their files
 * in the S3 stand-in's buckets, and answered in the shapes of the app's response models.
 */
class Publishing {

    private static final String GALLERY = "PostSyncTeacherAppGalleryData", ALBUMS = "teacherSync_GalleryResponsedetail",
            IMAGES = "teacherSync_GalleryResponsedetailimage", NO_DUE_DATE = "No submission date defined";

    static void register(BackEnd backEnd) {
        backEnd.methods.put("PostSaveAlbumForOffline", request -> saveAlbum(backEnd, request));
        backEnd.methods.put("PostTeacherDeleteAlbum", request -> {
            List<JsonObject> albums = album(backEnd, Account.string(request, "GalleryID"));
            if (albums.isEmpty()) return BackEnd.answer(0, "This album no longer exists.");
            for (JsonObject row : albums) set(backEnd, ALBUMS, "GallaryID,Class_ID", row, "GalleryIsActive", 0);
            for (JsonObject image : images(backEnd, albums.get(0))) set(backEnd, IMAGES, "GallaryDetailID", image, "GallaryImage_IsActive", 0);
            return BackEnd.answer(1, "Album deleted.");
        });
        backEnd.methods.put("PostSaveNewsLetter", request -> savePost(backEnd, request, "NewsLetter", null));
        backEnd.methods.put("PostUpdateNewsLetter", request -> savePost(backEnd, request, "NewsLetter", "NewsLetter_Id"));
        backEnd.methods.put("PostSaveAssignment", request -> savePost(backEnd, request, "Assignment", null));
        backEnd.methods.put("PostUpdateAssignment", request -> savePost(backEnd, request, "Assignment", "Assignment_ID"));
    }

    /**
     * A new album (GalID "0") or the new state of one: a row per class, the images listed by
     * GalleryDetailID kept, new ones stored, the others and the classes left out deactivated.
     */
    private static JsonObject saveAlbum(BackEnd backEnd, JsonObject request) throws IOException {
        JsonObject staff = Account.staffById(backEnd, Account.string(request, "EmpID"));
        if (staff == null) return BackEnd.answer(0, "Unknown employee.");
        Set<String> classes = classes(request);
        String error = checkClasses(backEnd, classes);
        if (error != null) return BackEnd.answer(0, error);
        String galId = Account.string(request, "GalID");
        List<JsonObject> albums = album(backEnd, galId);
        boolean isNew = galId.isEmpty() || galId.equals("0");
        if (!isNew && albums.isEmpty()) return BackEnd.answer(0, "This album no longer exists.");
        int id = isNew ? backEnd.nextId() : albums.get(0).get("GallaryID").getAsInt();
        JsonObject config = backEnd.school.getAsJsonObject("Config");
        String bucket = config.get("S3GalleryBucket").getAsString(), compressed = config.get("S3GalleryBucketCompress").getAsString();
        List<JsonObject> images = new ArrayList<>();
        for (int i = 0; i < count(request, "GalleryDetailID"); i++) {
            String detailId = at(request, "GalleryDetailID", i);
            JsonObject image;
            if (!detailId.isEmpty() && !detailId.equals("0")) {
                image = backEnd.find(GALLERY, IMAGES, "GallaryDetailID", detailId);
                if (image == null || image.get("GallaryID").getAsInt() != id) return BackEnd.answer(0, "This album has no image " + detailId + ".");
                image = image.deepCopy();
            } else {
                int imageId = backEnd.nextId();
                String key = store(request, i, bucket, imageId);
                if (key == null) return BackEnd.answer(0, "The image " + at(request, "File_Name", i) + " was not received.");
                image = new JsonObject();
                image.addProperty("GallaryDetailID", imageId);
                image.addProperty("GallaryImage", backEnd.fileUrl("s3/" + (new File(new File(BackEnd.s3Root(), compressed), key).isFile() ? compressed : bucket) + "/" + key));
                image.addProperty("GallaryOriginalImage", backEnd.fileUrl("s3/" + bucket + "/" + key));
                image.addProperty("GallaryID", id);
            }
            image.addProperty("GallaryImage_IsActive", 1);
            images.add(image);
        }
        String now = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).format(new Date(backEnd.tick()));
        JsonArray albumRows = new JsonArray(), imageRows = new JsonArray();
        for (JsonObject old : albums) {
            if (!classes.contains(old.get("Class_ID").getAsString())) albumRows.add(set(backEnd, ALBUMS, "GallaryID,Class_ID", old, "GalleryIsActive", 0));
        }
        if (!albums.isEmpty()) {
            for (JsonObject old : images(backEnd, albums.get(0))) {
                if (images.stream().noneMatch(image -> image.get("GallaryDetailID").equals(old.get("GallaryDetailID")))) {
                    imageRows.add(set(backEnd, IMAGES, "GallaryDetailID", old, "GallaryImage_IsActive", 0));
                }
            }
        }
        for (JsonObject image : images) {
            backEnd.put(GALLERY, IMAGES, "GallaryDetailID", image);
            imageRows.add(image);
        }
        String name = Account.string(request, "GalleryAlbumName");
        for (String classId : classes) {
            JsonObject row = new JsonObject();
            row.addProperty("GallaryID", id);
            row.addProperty("AlbumName", name);
            row.addProperty("GallaryImage", images.isEmpty() ? "" : images.get(0).get("GallaryImage").getAsString());
            row.addProperty("SchoolName", backEnd.school.getAsJsonObject("Branch").get("SchoolName").getAsString());
            row.addProperty("ImagesCount", images.size());
            row.addProperty("GalleryDescription", Account.string(request, "GalleryDescription"));
            row.addProperty("Postedby", isNew ? staff.get("Emp_Name").getAsString() : albums.get(0).get("Postedby").getAsString());
            row.addProperty("CreatedOn", isNew ? now : albums.get(0).get("CreatedOn").getAsString());
            row.addProperty("UpdatedOn", now);
            row.addProperty("isAlbumName", name.trim().isEmpty() ? "0" : "1");
            row.addProperty("Class_ID", Integer.parseInt(classId));
            row.addProperty("GalleryIsActive", 1);
            row.addProperty("Gallery_IsBlock", 0);
            row.addProperty("SelectedSessionMasterID", session(request));
            backEnd.put(GALLERY, ALBUMS, "GallaryID,Class_ID", row);
            albumRows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("teacherGalleryResponsedetail", albumRows);
        result.add("teacherGalleryResponsedetailimage", imageRows);
        return answer(isNew ? "Album saved." : "Album updated.", result);
    }

    /**
     * A newsletter or coursework item (prefix "NewsLetter" or "Assignment" of their keys), or with
     * parentKey an update to one, with its classes and attachments.
     */
    private static JsonObject savePost(BackEnd backEnd, JsonObject request, String p, String parentKey) throws IOException {
        JsonObject staff = Account.staffById(backEnd, Account.string(request, "Emp_ID"));
        if (staff == null) return BackEnd.answer(0, "Unknown employee.");
        boolean coursework = p.equals("Assignment");
        String section = coursework ? "PostSyncTeacherAppAssignmentData" : "PostSyncTeacherAppNewsletterData";
        String details = "teacher" + p + "ResponseDetail", attachmentPrefix = p + "Attachment_", classPrefix = p + "Class_";
        JsonObject parent = null;
        if (parentKey != null) {
            parent = backEnd.find(section, details, p + "_ID", Account.string(request, parentKey));
            if (parent == null) return BackEnd.answer(0, "This " + (coursework ? "coursework" : "newsletter") + " no longer exists.");
        }
        String title = parent != null ? parent.get(p + "_Title").getAsString() : Account.string(request, p + "_Title");
        String workType = !coursework ? "" : parent != null ? parent.get("Assignment_WorkType").getAsString() : Account.string(request, "Assignment_WorkType");
        if (coursework && workType.isEmpty()) workType = "1";
        Set<String> classes = classes(request);
        String error = title.trim().isEmpty() ? "A title is required."
                : Account.string(request, p + "_Description").trim().isEmpty() ? "A description is required."
                : coursework && !workType.equals("1") && !workType.equals("2") ? "Unknown kind of coursework " + workType + "."
                : checkClasses(backEnd, classes);
        if (error != null) return BackEnd.answer(0, error);
        int id = backEnd.nextId();
        String bucket = backEnd.school.getAsJsonObject("Config").get(coursework ? "S3AttachmentCourseworkBucket" : "S3AttachmentNewsletterBucket").getAsString();
        JsonArray attachments = new JsonArray(), classRows = new JsonArray();
        for (int i = 0; i < count(request, "File_Name"); i++) {
            int attachmentId = backEnd.nextId();
            String key = store(request, i, bucket, attachmentId);
            String name = at(request, "File_ActualName", i).isEmpty() ? at(request, "File_Name", i) : at(request, "File_ActualName", i);
            if (key == null) return BackEnd.answer(0, "The attachment " + name + " was not received.");
            JsonObject attachment = new JsonObject();
            attachment.addProperty(attachmentPrefix + "ID", attachmentId);
            attachment.addProperty(attachmentPrefix + "Name", name);
            attachment.addProperty(attachmentPrefix + "URL", backEnd.fileUrl("s3/" + bucket + "/" + key));
            attachment.addProperty(attachmentPrefix + "FileSize", new File(new File(BackEnd.s3Root(), bucket), key).length());
            attachment.addProperty(attachmentPrefix + p + "ID", id);
            attachments.add(attachment);
        }
        String now = BackEnd.format(backEnd.tick(), BackEnd.TIME);
        JsonObject row = new JsonObject();
        row.addProperty(p + "_ID", id);
        row.addProperty(p + "_SchoolID", backEnd.school.getAsJsonObject("Branch").get("SM_SchoolID").getAsInt());
        row.addProperty(p + "_BranchID", backEnd.school.getAsJsonObject("Branch").get("Branch_ID").getAsInt());
        row.addProperty(p + "_Title", title);
        row.addProperty(p + "_Description", Account.string(request, p + "_Description"));
        row.addProperty(p + "_CreatedBy", staff.get("Emp_ID").getAsString());
        row.addProperty(p + "_CreatedOn", now);
        row.addProperty(p + "_IsActive", "1");
        row.addProperty(p + "_Attachment", attachments.size() > 0 ? "1" : "0");
        row.addProperty(p + "_For", classes.size() > 1 ? "Group" : "Class");
        row.addProperty(p + "_UpdateID", parent == null ? 0 : parent.get(p + "_ID").getAsInt());
        row.addProperty("LeafUpdatedDate", now);
        row.addProperty(coursework ? "Assignement_IsBlock" : "NewsLetter_IsBlock", "0");
        row.addProperty("SelectedSessionMasterID", session(request));
        if (coursework) {
            String due = parent != null ? parent.get("Assignement_DueDate").getAsString() : Account.string(request, "Assignment_DueDate");
            row.addProperty("Assignement_DueDate", due.trim().isEmpty() ? NO_DUE_DATE : due);
            row.addProperty("Assignment_WorkType", workType);
        } else {
            row.addProperty("DatabaseID", backEnd.school.get("DatabaseID").getAsInt());
        }
        backEnd.put(section, details, p + "_ID", row);
        for (JsonElement attachment : attachments) backEnd.put(section, "teacher" + p + "ResponseAttachment", null, attachment.getAsJsonObject());
        for (String classId : classes) {
            JsonObject classRow = new JsonObject();
            classRow.addProperty(classPrefix + "ID", backEnd.nextId());
            classRow.addProperty(classPrefix + "ClassID", Integer.parseInt(classId));
            classRow.addProperty(coursework ? "AssignmentClass_Assignmentid" : "NewsLettterClass_NewsLetterid", id);
            backEnd.put(section, "teacher" + p + "ResponseClasses", null, classRow);
            classRows.add(classRow);
        }
        if (parent != null) {
            JsonObject bumped = parent.deepCopy();
            bumped.addProperty("LeafUpdatedDate", now);
            backEnd.put(section, details, p + "_ID", bumped);
        }
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject result = new JsonObject();
        result.add(p + "_Response", rows);
        result.add("teacher" + p + "Classes", classRows);
        result.add("teacher" + p + "Attachment", attachments);
        return answer(parent != null ? "Your update has been sent." : coursework ? "The coursework has been sent." : "The newsletter has been sent.", result);
    }

    private static JsonObject answer(String message, JsonObject result) {
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject answer = BackEnd.answer(1, message);
        answer.add("Result", results);
        return answer;
    }

    private static String session(JsonObject request) {
        String session = Account.string(request, "SelectedSessionMasterID");
        return session.isEmpty() ? "0" : session;
    }

    /** The album's rows, one per class it was ever shared with. */
    private static List<JsonObject> album(BackEnd backEnd, String id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : backEnd.rows(GALLERY, ALBUMS)) if (row.get("GallaryID").getAsString().equals(id)) rows.add(row);
        return rows;
    }

    private static List<JsonObject> images(BackEnd backEnd, JsonObject album) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : backEnd.rows(GALLERY, IMAGES)) if (row.get("GallaryID").equals(album.get("GallaryID"))) rows.add(row);
        return rows;
    }

    /** Stores a copy of the row with the flag set, and returns it. */
    private static JsonObject set(BackEnd backEnd, String key, String idKey, JsonObject row, String flag, int value) {
        JsonObject copy = row.deepCopy();
        copy.addProperty(flag, value);
        backEnd.put(GALLERY, key, idKey, copy);
        return copy;
    }

    /** The posted class ids: an array of numbers or of strings, or "" or nothing for none. */
    private static Set<String> classes(JsonObject request) {
        Set<String> ids = new LinkedHashSet<>();
        JsonElement value = request.get("Class_ID");
        if (value != null && value.isJsonArray()) for (JsonElement id : value.getAsJsonArray()) ids.add(id.getAsString());
        return ids;
    }

    private static String checkClasses(BackEnd backEnd, Set<String> classes) {
        if (classes.isEmpty()) return "Select at least one class.";
        for (String id : classes) {
            if (backEnd.find("PostSyncTeacherAppMasterData", "teacherAppSyncClassData", "Class_ID", id) == null) return "Unknown class " + id + ".";
        }
        return null;
    }

    /** The length of a posted array; a key left out or sent as "" or "0" counts as none. */
    private static int count(JsonObject request, String key) {
        return request.has(key) && request.get(key).isJsonArray() ? request.getAsJsonArray(key).size() : 0;
    }

    /** Entry i of a posted array, "" when it is missing or null. */
    private static String at(JsonObject request, String key, int i) {
        if (i >= count(request, key) || request.getAsJsonArray(key).get(i).isJsonNull()) return "";
        return request.getAsJsonArray(key).get(i).getAsString();
    }

    /**
     * Entry i of the posted files: inline Base64 is stored in the bucket under a new key, and an
     * entry without it names an object the app uploaded itself. Returns the key, or null when the
     * file is neither sent nor there.
     */
    private static String store(JsonObject request, int i, String bucket, int id) throws IOException {
        String name = at(request, "File_Name", i), data = at(request, "File_Base64String", i);
        if (name.isEmpty() || name.contains("/") || name.contains("..")) return null;
        if (data.isEmpty()) return new File(new File(BackEnd.s3Root(), bucket), name).isFile() ? name : null;
        File file = new File(new File(BackEnd.s3Root(), bucket), id + "-" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Base64.getMimeDecoder().decode(data));
        return file.getName();
    }
}
