/*
 * Callbacks for the negative and positive buttons of a dialog.
 */
package brabenor.myly.admin.Utility;

public interface DialogButtonClickListnerBothButtons {

    void onNegitiveButtonClick();
    void onPositiveButtonClick();


}
