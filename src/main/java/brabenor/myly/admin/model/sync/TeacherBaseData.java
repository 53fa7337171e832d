/*
 * Holds the top-level parts of a sync payload that Gson reads in one pass: a last-sync-time
 * object, an employee profile object, two lists and a config object, each under its own key. The
 * two list fields start as empty ArrayLists, so if the JSON omits those keys the getters return an
 * empty list rather than null. The three object fields have no default and stay null when absent.
 * The getters return the live lists, so a caller that adds or removes items changes this object.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class TeacherBaseData {

  @SerializedName("teacherAppLastSyncTime")
  @Expose
  private TeacherAppLastSyncTime teacherAppLastSyncTime;
  @SerializedName("teacherAppSyncEmpProfile")
  @Expose
  private TeacherAppSyncEmpProfile teacherAppSyncEmpProfile;
  /**
   * A JSON null for this key, or a null passed to the setter, replaces the empty default with
   * null. The empty-list guarantee therefore holds only when the key is absent, and the same
   * applies to the feature-association list.
   */
  @SerializedName("teacherVisionResponseDetail")
  @Expose
  private List<TeacherVisionResponseDetail> teacherVisionResponseDetail = new ArrayList<>();
  @SerializedName("teacherSyncStaffFeatureAssociation")
  @Expose
  private List<TeacherSyncStaffFeatureAssociation> teacherSyncStaffFeatureAssociation = new ArrayList<>();
  @SerializedName("configData")
  @Expose
  private ConfigData configData;

  public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
    return teacherAppLastSyncTime;
  }

  public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
    this.teacherAppLastSyncTime = teacherAppLastSyncTime;
  }

  public TeacherAppSyncEmpProfile getTeacherAppSyncEmpProfile() {
    return teacherAppSyncEmpProfile;
  }

  public void setTeacherAppSyncEmpProfile(TeacherAppSyncEmpProfile teacherAppSyncEmpProfile) {
    this.teacherAppSyncEmpProfile = teacherAppSyncEmpProfile;
  }

  public List<TeacherVisionResponseDetail> getTeacherVisionResponseDetail() {
    return teacherVisionResponseDetail;
  }

  public void setTeacherVisionResponseDetail(List<TeacherVisionResponseDetail> teacherVisionResponseDetail) {
    this.teacherVisionResponseDetail = teacherVisionResponseDetail;
  }

  public List<TeacherSyncStaffFeatureAssociation> getTeacherSyncStaffFeatureAssociation() {
    return teacherSyncStaffFeatureAssociation;
  }

  public void setTeacherSyncStaffFeatureAssociation(List<TeacherSyncStaffFeatureAssociation> teacherSyncStaffFeatureAssociation) {
    this.teacherSyncStaffFeatureAssociation = teacherSyncStaffFeatureAssociation;
  }

  public ConfigData getConfigData() {
    return configData;
  }

  public void setConfigData(ConfigData configData) {
    this.configData = configData;
  }

}
