/*
 * Implements the picture selector's ImageEngine on top of Glide and offers one shared instance
 * through a holder class. Each load method starts a Glide request for the context and draws the
 * image at the given path or URL into an ImageView, at a fixed or caller-given target size. The
 * pause and resume methods act on the Glide requests tied to that context.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideImageLoader implements ImageEngine {

    /**
     * The holder class is initialized only when getInstance first reads it, so the shared instance
     * is created lazily, once, during class loading.
     */
    public static final class Holder {
        public static final GlideImageLoader instance = new GlideImageLoader();
    }

    public static GlideImageLoader getInstance() {
        return Holder.instance;
    }

    /**
     * Grid thumbnails are decoded at 200 by 200 pixels and center-cropped to fill the view.
     */
    @Override
    public void loadGridImage(Context context, String str, ImageView imageView) {
        // Each method here does nothing unless ActivityCompatHelper.assertValidRequest(context) returns true.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(str).override(200, 200)).centerCrop()).into(imageView);
        }
    }

    /**
     * No size override here, so Glide sizes the image from the ImageView itself.
     */
    @Override
    public void loadImage(Context context, String str, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).load(str).into(imageView);
        }
    }

    /**
     * Width i and height i2 become Glide's override size for the decoded image.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String str, int i, int i2) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            ((RequestBuilder) Glide.with(context).load(str).override(i, i2)).into(imageView);
        }
    }

    /**
     * Album covers load as bitmaps at an override of 180 by 180, and sizeMultiplier 0.5 halves
     * that to about 90 by 90 pixels.
     */
    @Override
    public void loadAlbumCover(Context context, String str, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(str).override(180, 180)).sizeMultiplier(0.5f)).into(imageView);
        }
    }

    /**
     * Pausing and resuming are meant to be paired on the same context, for example while a list
     * scrolls.
     */
    @Override
    public void pauseRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    public GlideImageLoader() {
    }
}
