// Stands in for Universal Image Loader's DisplayImageOptions (the name the code uses: com.d.a.b.d_2),
// holding com.nostra13.universalimageloader.core.DisplayImageOptions.
package com.d.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
