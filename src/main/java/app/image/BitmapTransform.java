/*
 * Single-method contract that maps one Android Bitmap to another.
 */
package app.image;

import android.graphics.Bitmap;

public interface BitmapTransform {

    /**
     * 映射bitmap。
     */
    Bitmap transform(Bitmap bitmap);
}
