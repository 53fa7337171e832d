/*
 * Callback for the positive button of a dialog.
 */
package brabenor.myly.admin.Utility;

public interface DialogButtonClickListener {

    void onPositiveButtonClick();
}
