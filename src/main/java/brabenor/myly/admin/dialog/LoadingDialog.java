/*
 * A non-cancelable, borderless dialog centered horizontally that shows a spinning image and a text
 * message. Unlike the progress dialogs, it sets its content in the constructor, so its views exist
 * before show. Each show starts a fresh endless rotation. setMessage changes the text only while
 * the dialog is on screen.
 */
package brabenor.myly.admin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import brabenor.myly.admin.R;

public class LoadingDialog extends Dialog {

    private ImageView iv;
    private TextView tv;

    public LoadingDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);

        // Setting the content here, rather than in onCreate, means iv and tv are already found
        // when show and setMessage run.
        setContentView(R.layout.layout_loading_dialog);
        iv = (ImageView) findViewById(R.id.loading_msg_imageView);
        tv = (TextView) findViewById(R.id.loading_msg_textview);
    }


    @Override
    public void show() {
        super.show();
        // Going from 360 to 0 degrees turns the image counter-clockwise around its own center
        // (0.5, 0.5 of its size).
        RotateAnimation anim = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        // One full turn takes 2000 ms, and the turn repeats until the animation is cleared.
        anim.setDuration(2000);

        // Start animating the image
        iv.setAnimation(anim);
        iv.startAnimation(anim);
    }

    public void setMessage(String message) {
        // Calls made while the dialog is hidden are dropped, not stored for the next show.
        if (this.isShowing() && tv != null) {
            tv.setText(message);
            tv.invalidate();
        }
    }

}
