package brabenor.myly.admin.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import brabenor.myly.admin.Utility.PreferenceManager;

/**
 * Fetches the push token and keeps it in the preferences; the login sends it to the server as
 * MobileID.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            PreferenceManager preferenceManager = PreferenceManager.getInstance(this);
            String token = FirebaseInstanceId.getInstance().getToken();
            if (token != null && !token.equals(preferenceManager.getDeviceId())) {
                preferenceManager.setDeviceId(token);
            }
        } catch (Exception e) {
            Log.e(TAG, "Token not available", e);
        }
    }
}
