// Stands in for android.support.v4.view.MotionEventCompat (obfuscated as android.support.v4.h.u).
package android.support.v4.h;

import android.view.MotionEvent;

public class u {
    /** getActionMasked */
    public static int a(MotionEvent event) {
        return event.getActionMasked();
    }

    /** getActionIndex */
    public static int b(MotionEvent event) {
        return event.getActionIndex();
    }
}
