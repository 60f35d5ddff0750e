package base;

import android.app.Activity;

/**
 * Common base of the app's screens: a plain Activity.
 */
public abstract class BaseActivity extends Activity {
}
