// Stands in for Universal Image Loader's DisplayImageOptions.Builder (obfuscated as com.d.a.b.f),
// handing on to com.nostra13.universalimageloader.core.DisplayImageOptions.Builder.
package com.d.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** showImageOnLoading */
    public f a(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    /** showImageForEmptyUri */
    public f b(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    /** showImageOnFail */
    public f c(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    /** cacheInMemory */
    public f a(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    /** cacheOnDisk */
    public f b(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    /** bitmapConfig */
    public f a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    /** imageScaleType */
    public f a(com.d.a.b.a.e scaleType) {
        builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
        return this;
    }

    /** build */
    public d_2 a() {
        return new d_2(builder.build());
    }
}
