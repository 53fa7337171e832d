/*
 * A plain Dialog subclass that only passes its context to the Dialog constructor.
 */
package brabenor.myly.admin.dialog;

import android.app.Dialog;
import android.content.Context;

public class UploadProgressDialog extends Dialog {
    public UploadProgressDialog(Context context) {
        super(context);
    }
}
