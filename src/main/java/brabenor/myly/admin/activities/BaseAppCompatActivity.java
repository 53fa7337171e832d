package brabenor.myly.admin.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Common parent of the app's toolbar activities.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
