// Stands in for android.support.v4.app.FragmentActivity, handing on to android.app.Activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
