/*
 * Starts RegistrationIntentService whenever Firebase reports a refreshed instance ID token; the
 * token itself is neither read nor passed along here.
 */
package brabenor.myly.admin.service;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onTokenRefresh() {
        Log.e(TAG, "onTokenRefresh ");
        // Registration is handed over to RegistrationIntentService.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
