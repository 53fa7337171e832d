/*
 * Creates a fragment that carries one staff attendance record, serialized into its arguments under
 * "AttendanceModel"; the fragment itself builds no view and does nothing when a sync completes.
 */
package brabenor.myly.admin.fragments;

import android.os.Bundle;

import brabenor.myly.admin.model.sync.TeacherStaffAttendanceMaster;

public class StaffAttedanceDetailFragment extends BaseFragment {

    public static StaffAttedanceDetailFragment getInstance(TeacherStaffAttendanceMaster teacherStaffAttendanceMaster ) {
        StaffAttedanceDetailFragment fragment = new StaffAttedanceDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable( "AttendanceModel", teacherStaffAttendanceMaster );
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public void onSyncComplete() {

    }
}
