/*
 * Callbacks for the confirm and cancel buttons of a list dialog.
 */
package brabenor.myly.admin.dialog;

import java.util.ArrayList;

public interface MultiChoiceListDialogListener {

    void onPositiveBtnClick(ArrayList<?> selectedItems);

    void onNegativeBtnClick();

}
