/*
 * Glide target that passes the decoded Bitmap to the function given at construction.
 * ImageLoader.loadImage uses it when no ImageView is supplied, which is how loadBitmap delivers
 * its result.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * 加载完成后把 Bitmap 交给回调
 */
public final class CallbackTarget extends CustomTarget<Bitmap> {
    /**
     * Left empty because the target holds no view or drawable, so there is nothing to reset when
     * Glide clears the load.
     */
    @Override

    public void onLoadCleared(Drawable placeholder) {
    }

    @Override

    public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        this.callback.invoke(resource);
    }

    public final Function1<Bitmap, Unit> callback;


    public CallbackTarget(Function1<? super Bitmap, Unit> callback) {
        this.callback = (Function1<Bitmap, Unit>) callback;
    }
}
