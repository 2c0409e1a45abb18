// Stands in for Universal Image Loader's ImageScaleType (obfuscated as com.d.a.b.a.e); the names match
// com.nostra13.universalimageloader.core.assist.ImageScaleType.
package com.d.a.b.a;

public enum e {
    EXACTLY
}
