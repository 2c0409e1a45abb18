// Stands in for android.support.v4.app.FragmentActivity (obfuscated as android.support.v4.a.v),
// handing on to android.app.Activity.
package android.support.v4.a;

import android.app.Activity;

public class v extends Activity {
}
