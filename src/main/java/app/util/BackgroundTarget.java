/*
 * Glide target that wraps the decoded Bitmap in a BitmapDrawable and sets it as the held view's
 * background. ImageLoader.loadBackground builds a new one for each request, passing in the view
 * and the context.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;

/**
 * 将加载到的 Bitmap 设置为控件背景
 */
public final class BackgroundTarget extends SimpleTarget<Bitmap> {
    @Override
    public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        // The context's Resources give the BitmapDrawable the screen density, so the background is
        // scaled for the display.
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        view.setBackground(new BitmapDrawable(resources, resource));
    }

    public final View view;
    public final Context context;

    public BackgroundTarget(View view, Context context) {
        this.view = view;
        this.context = context;
    }
}
