package com.android.support.jhf.transform;

import android.graphics.Bitmap;

/**
 * Transforms a bitmap into another bitmap.
 */
public interface BitmapTransformer {
    /** Returns the transformed bitmap */
    Bitmap transform(Bitmap source);
}
