/*
 * Shows the splash screen and sets up Crashlytics through Fabric. It creates the app's folder
 * under Downloads and starts RegistrationIntentService. After two seconds it opens MainActivity
 * for a logged-in user, or InductionActivity otherwise.
 */
package brabenor.myly.admin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.service.RegistrationIntentService;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SpleshActivity extends BaseAppCompatActivity {

    private PreferenceManager preferenceManager;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Fabric.with(this, new Crashlytics());

        // The path is the public Downloads directory joined directly with the AppFolder string
        // resource; mkdirs also creates any missing parents.
        final String AppFolderPath= Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS)+getString(R.string.AppFolder);


        File storageDir = new File(AppFolderPath);
        if (!storageDir.exists())
            storageDir.mkdirs();


        // Assigned before the task is scheduled, because the task reads it when the timer fires.
        preferenceManager = PreferenceManager.getInstance(this);

        //start registration intent
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // Both branches finish the splash, so pressing back from the next screen does not
                // return here.
                if (preferenceManager.isLogin()) {
                    Intent mainIntent = new Intent(SpleshActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                } else {
                    Intent mainIntent = new Intent(SpleshActivity.this, InductionActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }
        };
        timer = new Timer();
        // The task runs on the Timer's background thread and is cancelled in onDestroy, so
        // leaving the splash within 2 seconds does not open the next screen.
        timer.schedule(task, 2000);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
