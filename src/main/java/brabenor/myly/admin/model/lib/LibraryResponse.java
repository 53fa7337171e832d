/*
 * Groups lists of library items and receipts with a teacher-app last sync time in one container
 * whose public, unannotated fields are read and set directly.
 */
package brabenor.myly.admin.model.lib;

import com.valtaren.model.sync.LibraryItem;
import com.valtaren.model.sync.LibraryReceipt;

import brabenor.myly.admin.model.sync.TeacherAppLastSyncTime;

import java.util.ArrayList;

public class LibraryResponse {

    public ArrayList<LibraryItem> LibraryItems;
    public ArrayList<LibraryReceipt> ReceiptList;
    public TeacherAppLastSyncTime teacherAppLastSyncTime;

}
