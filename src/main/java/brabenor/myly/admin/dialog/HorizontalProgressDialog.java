/*
 * A non-cancelable, borderless dialog centered horizontally that shows a progress bar with a range
 * of 0 to 100. showDialog builds and shows it in one call. Showing the dialog runs onCreate, which
 * is where the progress bar is looked up. So updateProgress only works after the dialog has been
 * shown.
 */
package brabenor.myly.admin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import brabenor.myly.admin.R;

public class HorizontalProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView textView;

    public HorizontalProgressDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);
    }

    public static HorizontalProgressDialog showDialog(Context context) {
        HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(context);
        horizontalProgressDialog.show();
        return horizontalProgressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_horizontal_progress);

        progressBar = (ProgressBar) findViewById(R.id.pb);
        textView = (TextView) findViewById(R.id.tv);
        // With a maximum of 100, progress values act as percentages: updateProgress(45) fills 45
        // of 100 steps.
        progressBar.setMax(100);

    }

    /**
     * progressBar is set only in onCreate, so a call made before the dialog is shown finds it
     * null.
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);

    }
}
