// Stands in for android.support.v4.app.Fragment (support library Fragment, obfuscated member names),
// handing on to android.app.Fragment.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        h(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        l();
    }

    /** getActivity */
    public Activity d() {
        return getActivity();
    }

    /** startActivity */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** Called from onCreate. */
    public void f(Bundle savedInstanceState) {
    }

    /** Called from onActivityCreated. */
    public void h(Bundle savedInstanceState) {
    }

    /** Called from onResume. */
    public void l() {
    }
}
