/*
 * Wraps one sync response that carries a list of TeacherEventDetailMaster records and a
 * TeacherAppLastSyncTime, each bound by Gson to the JSON key in its @SerializedName.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventData {

    @SerializedName("teacherEventDetailMaster")
    @Expose
    private List<TeacherEventDetailMaster> teacherEventDetailMaster = new ArrayList<TeacherEventDetailMaster>();
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    public List<TeacherEventDetailMaster> getTeacherEventDetailMaster() {
        return teacherEventDetailMaster;
    }

    public void setTeacherEventDetailMaster(List<TeacherEventDetailMaster> teacherEventDetailMaster) {
        this.teacherEventDetailMaster = teacherEventDetailMaster;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }

}
