package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import vs.u1_2;

/**
 * 加载完成后把 Bitmap 交给回调
 */
public final class CallbackTarget extends CustomTarget<Bitmap> {
    /**
     * This is left empty, so clearing the load does not notify the callback.
     */
    @Override

    public void onLoadCleared(Drawable placeholder) {
    }

    @Override

    public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> transition) {
        st.f0_2.p(resource, "resource");
        this.callback.invoke(resource);
    }

    public final rt.l_2<Bitmap, u1_2> callback;


    public CallbackTarget(rt.l_2<? super Bitmap, u1_2> callback) {
        // The cast is unchecked. It holds because callback is only invoked with a Bitmap, in
        // onResourceReady.
        this.callback = (rt.l_2<Bitmap, u1_2>) callback;
    }
}
