// Stands in for nineoldandroids' ViewHelper (the name the code uses: com.c.c.a_2), handing on to the View setters.
package com.c.c;

import android.view.View;

public class a_2 {
    /** setAlpha */
    public static void a(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /** setTranslationX */
    public static void b(View view, float translationX) {
        view.setTranslationX(translationX);
    }
}
