/*
 * Gathers the lists a teacher-app master sync returns, one Gson-mapped list per JSON key, plus a
 * single last-sync-time object. Every list field starts as an empty ArrayList, so when a key is
 * missing from the response the getter still returns an empty list rather than null. An explicit
 * JSON null, however, replaces the list with null. Getters hand back the stored list and setters
 * replace the reference, so any caller that mutates a returned list changes this instance.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TeacherMasterData {

    /**
     * Gson builds the elements of each list from the JSON array under the matching key, and an
     * empty JSON array yields an empty list.
     */
    @SerializedName("teacherAppSyncBranches")
    @Expose
    private List<TeacherAppSyncBranch> teacherAppSyncBranches = new ArrayList<>();

    @SerializedName("teacherAppSyncEmployeeClassassociation")
    @Expose
    private List<TeacherAppSyncEmployeeClassassociation> teacherAppSyncEmployeeClassassociation = new ArrayList<>();

    @SerializedName("teacherAppSyncEmployeeStudentMigration")
    @Expose
    private List<TeacherAppSyncEmployeeStudentMigration> teacherAppSyncEmployeeStudentMigration = new ArrayList<>();

    @SerializedName("teacherAppSyncStudentData")
    @Expose
    private List<TeacherAppSyncStudentData> teacherAppSyncStudentData = new ArrayList<>();

    @SerializedName("teacherAppSyncClassData")
    @Expose
    private List<TeacherAppSyncClassDatam> teacherAppSyncClassData = new ArrayList<>();

    @SerializedName("teacherAppSyncEmployeeClassAssociationHistory")
    @Expose
    private List<TeacherAppSyncEmployeeClassAssociationHistory> teacherAppSyncEmployeeClassAssociationHistory = new ArrayList<>();

    @SerializedName("teacherAppSyncRoles")
    @Expose
    private List<TeacherAppSyncRoles> teacherAppSyncRoles = new ArrayList<>();

    /**
     * This is the one list whose field name differs from its key: the JSON key
     * teacherAppSyncEmployees is read into teacherAppSyncEmployeesList.
     */
    @SerializedName("teacherAppSyncEmployees")
    @Expose
    private List<TeacherAppSyncEmployees> teacherAppSyncEmployeesList = new ArrayList<>();


    @SerializedName("teacherAppSyncSubjects")
    @Expose
    private List<Subject> teacherAppSyncSubjects = new ArrayList<>();

    /**
     * This is the only member that is not a list and the only one without an initializer, so it
     * stays null whenever the response lacks this key.
     */
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;



    @SerializedName("teacherAppSyncSessionData")
    @Expose
    private List<SessionData> teacherAppSyncSessionData = new ArrayList<>();



    @SerializedName("teacherAppSyncGroupData")
    @Expose
    private List<GroupData> teacherAppSyncGroupData = new ArrayList<>();


    @SerializedName("teacherAppSyncClubData")
    @Expose
    private List<ClubData> teacherAppSyncClubData = new ArrayList<>();


    /**
     * Returns the stored list itself, so adding or removing entries edits this object's state.
     */
    public List<TeacherAppSyncBranch> getTeacherAppSyncBranches() {
        return teacherAppSyncBranches;
    }

    /**
     * Accepts any list as given, including null. After a null is set, the getter returns null and
     * the empty-list default is lost.
     */
    public void setTeacherAppSyncBranches(List<TeacherAppSyncBranch> teacherAppSyncBranches) {
        this.teacherAppSyncBranches = teacherAppSyncBranches;
    }

    public List<TeacherAppSyncEmployeeClassassociation> getTeacherAppSyncEmployeeClassassociation() {
        return teacherAppSyncEmployeeClassassociation;
    }

    public void setTeacherAppSyncEmployeeClassassociation(List<TeacherAppSyncEmployeeClassassociation> teacherAppSyncEmployeeClassassociation) {
        this.teacherAppSyncEmployeeClassassociation = teacherAppSyncEmployeeClassassociation;
    }

    public List<TeacherAppSyncEmployeeStudentMigration> getTeacherAppSyncEmployeeStudentMigration() {
        return teacherAppSyncEmployeeStudentMigration;
    }

    public void setTeacherAppSyncEmployeeStudentMigration(List<TeacherAppSyncEmployeeStudentMigration> teacherAppSyncEmployeeStudentMigration) {
        this.teacherAppSyncEmployeeStudentMigration = teacherAppSyncEmployeeStudentMigration;
    }

    public List<TeacherAppSyncStudentData> getTeacherAppSyncStudentData() {
        return teacherAppSyncStudentData;
    }

    public void setTeacherAppSyncStudentData(List<TeacherAppSyncStudentData> teacherAppSyncStudentData) {
        this.teacherAppSyncStudentData = teacherAppSyncStudentData;
    }

    public List<TeacherAppSyncClassDatam> getTeacherAppSyncClassData() {
        return teacherAppSyncClassData;
    }

    public void setTeacherAppSyncClassData(List<TeacherAppSyncClassDatam> teacherAppSyncClassData) {
        this.teacherAppSyncClassData = teacherAppSyncClassData;
    }

    public List<TeacherAppSyncEmployeeClassAssociationHistory> getTeacherAppSyncEmployeeClassAssociationHistory() {
        return teacherAppSyncEmployeeClassAssociationHistory;
    }

    public void setTeacherAppSyncEmployeeClassAssociationHistory(List<TeacherAppSyncEmployeeClassAssociationHistory> teacherAppSyncEmployeeClassAssociationHistory) {
        this.teacherAppSyncEmployeeClassAssociationHistory = teacherAppSyncEmployeeClassAssociationHistory;
    }

    public List<TeacherAppSyncRoles> getTeacherAppSyncRoles() {
        return teacherAppSyncRoles;
    }

    public void setTeacherAppSyncRoles(List<TeacherAppSyncRoles> teacherAppSyncRoles) {
        this.teacherAppSyncRoles = teacherAppSyncRoles;
    }

    public List<TeacherAppSyncEmployees> getTeacherAppSyncEmployeesList() {
        return teacherAppSyncEmployeesList;
    }

    public void setTeacherAppSyncEmployeesList(List<TeacherAppSyncEmployees> teacherAppSyncEmployeesList) {
        this.teacherAppSyncEmployeesList = teacherAppSyncEmployeesList;
    }

    public List<Subject> getTeacherAppSyncSubjects() {
        return teacherAppSyncSubjects;
    }

    public void setTeacherAppSyncSubjects(List<Subject> teacherAppSyncSubjects) {
        this.teacherAppSyncSubjects = teacherAppSyncSubjects;
    }

    /**
     * May be null, as noted on the field, so callers need a null check before reading from the
     * returned object.
     */
    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }

    public List<SessionData> getTeacherAppSyncSessionData() {
        return teacherAppSyncSessionData;
    }

    public void setTeacherAppSyncSessionData(List<SessionData> teacherAppSyncSessionData) {
        this.teacherAppSyncSessionData = teacherAppSyncSessionData;
    }

    public List<GroupData> getTeacherAppSyncGroupData() {
        return teacherAppSyncGroupData;
    }

    public void setTeacherAppSyncGroupData(List<GroupData> teacherAppSyncGroupData) {
        this.teacherAppSyncGroupData = teacherAppSyncGroupData;
    }

    public List<ClubData> getTeacherAppSyncClubData() {
        return teacherAppSyncClubData;
    }

    public void setTeacherAppSyncClubData(List<ClubData> teacherAppSyncClubData) {
        this.teacherAppSyncClubData = teacherAppSyncClubData;
    }

}
