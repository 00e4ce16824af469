// Stand-in for OpenImage (com.flyjingfish:OpenImage), not served: the builder the chat calls,
// showing the image full screen in a dialog (Glide loads it); a tap closes it.
package com.flyjingfish.openimagelib;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.enums.MediaType;

import java.io.File;

public class OpenImage {
    private final Context context;
    private ImageView clickView;
    private String url;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    public OpenImage setClickImageView(ImageView view) {
        this.clickView = view;
        return this;
    }

    /**
     * Ignores both arguments, which the library applies to the source image for its opening
     * transition.
     */
    public OpenImage setSrcImageViewScaleType(ImageView.ScaleType scaleType, boolean autoSetScaleType) {
        return this;
    }

    public OpenImage setImageUrl(String url, MediaType type) {
        this.url = url;
        return this;
    }

    public Dialog show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (clickView != null && clickView.getDrawable() != null) {
            image.setImageDrawable(clickView.getDrawable());
        }
        if (url != null && !url.isEmpty()) {
            Glide.with(context).load(url.startsWith("http") ? url : new File(url)).into(image);
        }
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        dialog.show();
        return dialog;
    }
}
