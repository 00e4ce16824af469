package app.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import fk.f_2;

/**
 * A single shared instance, created on the first getInstance call through the holder class.
 */
public class GlideImageLoader implements f_2 {

    public static final class Holder {
        public static final GlideImageLoader instance = new GlideImageLoader();
    }

    public static GlideImageLoader getInstance() {
        return Holder.instance;
    }

    /**
     * Loads a 200x200 centre-cropped thumbnail.
     */
    @Override
    public void e(Context context, String str, ImageView imageView) {
        // Each method here does nothing unless rk.a_2.a(context) returns true.
        if (rk.a_2.a(context)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(str).override(200, 200)).centerCrop()).into(imageView);
        }
    }

    @Override
    public void b(Context context, String str, ImageView imageView) {
        if (rk.a_2.a(context)) {
            Glide.with(context).load(str).into(imageView);
        }
    }

    @Override
    public void f(Context context, ImageView imageView, String str, int i, int i2) {
        if (rk.a_2.a(context)) {
            ((RequestBuilder) Glide.with(context).load(str).override(i, i2)).into(imageView);
        }
    }

    @Override
    public void d(Context context, String str, ImageView imageView) {
        // asBitmap gives a still image. The 180x180 override combined with a 0.5 multiplier
        // decodes at about 90x90.
        if (rk.a_2.a(context)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(str).override(180, 180)).sizeMultiplier(0.5f)).into(imageView);
        }
    }

    @Override
    public void a(Context context) {
        if (rk.a_2.a(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void c(Context context) {
        if (rk.a_2.a(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    public GlideImageLoader() {
    }
}
