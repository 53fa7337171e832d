/*
 * A non-cancelable permission prompt. It hides the notification or storage section for any
 * permission already granted, and it reports Allow or Cancel to a listener. showDialog fills in
 * the permission flags and the listener before calling show. The flags must be set at that point
 * because onCreate, which runs on the first show, reads them to decide what is visible. Both
 * buttons call the listener first and then close the dialog.
 */
package brabenor.myly.admin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DialogButtonClickListnerBothButtons;

public class PermissionDialog extends Dialog {

    /**
     * A true value means the permission is already held, and its section is hidden.
     */
    protected boolean hasNotificationPermission;
    protected boolean hasStoragePermission;
    protected DialogButtonClickListnerBothButtons clickListner;
    private View notificationContainer;
    private View storageContainer;

    public PermissionDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);
    }

    /**
     * This is the only path shown that sets clickListner, and both button handlers call it without
     * a null check.
     */
    public static void showDialog(Context context, boolean hasNotificationPermission, boolean hasStoragePermission, DialogButtonClickListnerBothButtons clickListnerBothButtons) {
        PermissionDialog permissionDialog = new PermissionDialog(context);
        permissionDialog.hasNotificationPermission = hasNotificationPermission;
        permissionDialog.hasStoragePermission = hasStoragePermission;
        permissionDialog.clickListner = clickListnerBothButtons;
        permissionDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_permission);

        notificationContainer = findViewById(R.id.dialog_notification_container);
        storageContainer = findViewById(R.id.dialog_storage_container);
        Button negativeButtonView = (Button) findViewById(R.id.dialog_cancel_button);
        Button positiveButtonView = (Button) findViewById(R.id.dialog_allow_button);
        View dividerView = findViewById(R.id.divider2);

        negativeButtonView.setOnClickListener(v -> {
            clickListner.onNegitiveButtonClick();
            // cancel() closes the dialog, but no cancel listener runs, because the constructor
            // clears it.
            cancel();
        });

        positiveButtonView.setOnClickListener(v -> {
            clickListner.onPositiveButtonClick();
            cancel();
        });

        // The shared divider goes away if either permission is held. So it stays visible only when
        // both sections are shown: for example, flags (false, false) keep the divider, and (true,
        // false) hide it.
        if (hasNotificationPermission) {
            notificationContainer.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
        if (hasStoragePermission) {
            storageContainer.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

    }
}
