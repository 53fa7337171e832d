// Stand-in for the Fabric SDK entry point (no such service here): with() only logs the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
        Log.i("Fabric", "with " + kits.length + " kit(s)");
    }
}
