// Stands in for Universal Image Loader's ImageLoader (obfuscated as com.d.a.b.g), handing on to
// com.nostra13.universalimageloader.core.ImageLoader, set up with a default configuration on first use.
package com.d.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g {
    /** getInstance */
    public static g a() {
        return new g();
    }

    /** displayImage */
    public void a(String uri, ImageView view, d_2 options) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited())
            loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        loader.displayImage(uri, view, options.options);
    }
}
