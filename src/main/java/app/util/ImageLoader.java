/*
 * Wraps Glide behind one shared instance. Callers can load URLs, URIs, byte arrays or thumbnails
 * into ImageViews, view backgrounds or Bitmap callbacks. Several URL loads go through loadImage,
 * which builds one Bitmap request in this order: optional placeholder and error resources,
 * fit-center or center-crop scaling, an optional rounded-corner transform, then either an
 * ImageView target or a CallbackTarget. loadFitCenter and loadBitmap fix some of its arguments,
 * and the static $default methods fill in omitted arguments from a bit mask before delegating.
 * loadUri and loadAny choose Glide's request owner from the runtime type of their first argument.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * 基于 Glide 的图片加载工具
 */

public final class ImageLoader {
    /**
     * The class has no fields besides this one, so calls through the shared instance share no
     * state.
     */
    @NotNull
    public static final ImageLoader instance = new ImageLoader();

    // 以下 $default 方法按 mask 位为未传入的参数填充默认值
    public static void loadImage$default(ImageLoader loader, Context context, ImageView view, int placeholder,
                                         int errorResource, String imageUrl, ImageView.ScaleType scaleType,
                                         float radius, Function1<? super Bitmap, Unit> block,
                                         boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight,
                                         int mask, Object marker) {
        // Bit n of mask stands for the nth argument after the loader. Only bits 0x100 to 0x800,
        // the four corner flags, are checked, and each set bit forces its flag to true. For
        // example, mask 0x300 makes topLeft and topRight true whatever was passed.
        loader.loadImage(context, view, placeholder, errorResource, imageUrl, scaleType, radius, block,
                (mask & 0x100) != 0 ? true : topLeft, (mask & 0x200) != 0 ? true : topRight,
                (mask & 0x400) != 0 ? true : bottomLeft, (mask & 0x800) != 0 ? true : bottomRight);
    }

    public static void loadFitCenter$default(ImageLoader loader, Context context, String imageUrl,
                                             ImageView imageView, float radius,
                                             boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight,
                                             int errorRes, int placeHolderRes, int mask, Object marker) {
        // Bits 0x10 to 0x80 default the corner flags to true. Bits 0x100 and 0x200 default the
        // error and placeholder resources to 0, which loadImage treats as none, so mask 0x300
        // loads with neither.
        loader.loadFitCenter(context, imageUrl, imageView, radius, (mask & 0x10) != 0 ? true : topLeft,
                (mask & 0x20) != 0 ? true : topRight, (mask & 0x40) != 0 ? true : bottomLeft,
                (mask & 0x80) != 0 ? true : bottomRight, (mask & 0x100) != 0 ? 0 : errorRes,
                (mask & 0x200) != 0 ? 0 : placeHolderRes);
    }

    public static void loadBytes$default(ImageLoader loader, Context context, int placeholder, byte[] byteArray,
                                         ImageView view, int mask, Object marker) {
        // Bit 0x2 marks the placeholder as omitted and replaces it with 0, which sends loadBytes
        // down its no-placeholder branch.
        loader.loadBytes(context, (mask & 2) != 0 ? 0 : placeholder, byteArray, view);
    }

    public final void clearDiskCache2(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Glide only allows disk-cache clearing off the main thread, so callers must run this on a
        // background thread.
        Glide.get(context).clearDiskCache();
    }

    public final void clearMemory2(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Clears Glide's in-memory caches; unlike clearDiskCache2, Glide expects this call on the
        // main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 将加载到的图片设置为控件背景
     */
    public final void loadBackground(@NotNull final Context context,
                                     @Nullable final String imgUrl,
                                     @NotNull final View view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "viewGroup");
        // Each call creates a new BackgroundTarget that sets the bitmap as the view's background;
        // no placeholder, error image or transform is applied.
        Glide.with(context).asBitmap().load(imgUrl).into(new BackgroundTarget(view, context));
    }

    public final void loadImage(@NotNull final Context context, @Nullable ImageView view,
                                final int placeholder, int errorResource, @NotNull String imageUrl,
                                @NotNull ImageView.ScaleType scaleType, float radius,
                                @Nullable final Function1<? super Bitmap, Unit> block,
                                boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        // The request is always for a Bitmap, so the same builder can feed either an ImageView or
        // a Bitmap callback.
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        Intrinsics.checkNotNullExpressionValue(builder, "asBitmap(...)");
        // Zero means no resource, so placeholder and error drawables are set only for non-zero
        // ids.
        if (placeholder != 0) {
            builder.placeholder(placeholder);
        }
        if (errorResource != 0) {
            builder.error(errorResource);
        }

        builder.load(imageUrl);

        // Only CENTER_CROP crops; FIT_CENTER and every other scale type, FIT_XY included, get
        // fitCenter.
        switch (scaleType) {
            case FIT_CENTER:
                builder.fitCenter();
                break;
            case CENTER_CROP:
                builder.centerCrop();
                break;
            default:
                builder.fitCenter();
                break;
        }
        // Corners are rounded only for a positive radius, and the float is truncated, so 12.7f
        // becomes 12. Each corner flag reaches setCorners negated, so a flag that is true here
        // arrives as false.
        if (radius > 0.0f) {
            CornerTransform cornerTransform = new CornerTransform(context, (int) radius);
            cornerTransform.setCorners(!topLeft, !topRight, !bottomLeft, !bottomRight);
            //设置圆角大小
            builder.transform(cornerTransform);
        }


        // The ImageView wins when both targets are given. If view and block are both null, into is
        // never called and no load starts.
        if (view != null) {
            builder.into(view);
        } else if (block != null) {
            CallbackTarget callbackTarget = builder.into(new CallbackTarget(block));
        }
    }

    public final void loadFitCenter(@NotNull final Context context, @NotNull String imageUrl,
                                    @NotNull ImageView imageView, float radius,
                                    boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight,
                                    int errorRes, int placeHolderRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // loadFitCenter takes errorRes before placeHolderRes and loadImage takes them the other
        // way round, hence the reordered arguments. Scaling is fixed to fit-center and there is no
        // callback.
        this.loadImage(context, imageView, placeHolderRes, errorRes, imageUrl,
                ImageView.ScaleType.FIT_CENTER, radius, null, topLeft, topRight, bottomLeft, bottomRight);
    }

    /**
     * 根据 any 的类型（Context、Activity、Fragment、View）选择 Glide 请求并加载到 imageView
     *
     * @param any       上下文
     * @param imgUrl    资源路径
     * @param imageView 目标控件
     */
    public final void loadUri(@NotNull Object any, @NotNull Uri imgUrl, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(any, "any");
        Intrinsics.checkNotNullParameter(imgUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // The first matching type picks the Glide.with overload, which ties the request to that
        // owner's lifecycle. Any other type throws IllegalArgumentException.
        if (any instanceof Context) {
            Glide.with((Context) any).load(imgUrl).into(imageView);
        } else if (any instanceof Activity) {
            Glide.with((Activity) any).load(imgUrl).into(imageView);
        } else if (any instanceof Fragment) {
            Glide.with((Fragment) any).load(imgUrl).into(imageView);
        } else if (any instanceof View) {
            Glide.with((View) any).load(imgUrl).into(imageView);
        } else {
            throw new IllegalArgumentException("不支持该类型");
        }
    }

    /**
     * 根据 any 的类型（Context、Activity、Fragment、View）选择 Glide 请求并加载到 imageView
     *
     * @param any       上下文
     * @param imgUrl    资源路径
     * @param imageView 目标控件
     */
    public final void loadAny(@NotNull Object any, @NotNull String imgUrl, @NotNull ImageView imageView) {
        Intrinsics.checkNotNullParameter(any, "any");
        Intrinsics.checkNotNullParameter(imgUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Same type dispatch as loadUri, but the model is a String path or URL rather than a Uri.
        if (any instanceof Context) {
            Glide.with((Context) any).load(imgUrl).into(imageView);
        } else if (any instanceof Activity) {
            Glide.with((Activity) any).load(imgUrl).into(imageView);
        } else if (any instanceof Fragment) {
            Glide.with((Fragment) any).load(imgUrl).into(imageView);
        } else if (any instanceof View) {
            Glide.with((View) any).load(imgUrl).into(imageView);
        } else {
            throw new IllegalArgumentException("不支持该类型");
        }
    }


    public final void loadBytes(@NotNull Context context, int placeholder, @NotNull byte[] byteArray, @NotNull ImageView view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        Intrinsics.checkNotNullParameter(view, "view");
        // Glide decodes the byte array itself; a placeholder of 0 selects the branch that sets
        // none.
        if (placeholder == 0) {
            Glide.with(context).load(byteArray).into(view);
        } else {
            Glide.with(context).load(byteArray).placeholder(placeholder).into(view);
        }

    }

    /**
     * 先显示缩略图,再显示原图
     */
    public final void loadThumbnail(@Nullable Context context,
                                    @Nullable String originalUrl,
                                    @Nullable ImageView imageView,
                                    int placeholderResource,
                                    int errorResource) {
        // A null context or imageView fails here with a NullPointerException, despite the nullable
        // parameters.
        Intrinsics.checkNotNull(context);
        // thumbnail(0.1f) first shows a copy loaded at a tenth of the target size, then replaces
        // it with the full image; a 400x400 view gets a 40x40 preview. Unlike in loadImage, both
        // resources are passed on even when they are 0.
        RequestBuilder<Drawable> thumbnail =
                Glide.with(context).load(originalUrl).thumbnail(0.1f)
                        .placeholder(placeholderResource).error(errorResource);
        Intrinsics.checkNotNull(imageView);
        thumbnail.into(imageView);
    }

    /**
     * 以 Bitmap 形式加载图片,加载完成后回调 block
     */
    public final void loadBitmap(@NotNull Context context, int placeholder, @NotNull String imageUrl, @NotNull Function1<? super Bitmap, Unit> block) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(block, "block");
        // Because no view is passed, loadImage always takes the CallbackTarget branch. Radius 0
        // skips corner rounding, so the corner flags have no effect, and error 0 sets no error
        // image.
        this.loadImage(context, null, placeholder, 0, imageUrl, ImageView.ScaleType.FIT_CENTER, 0.0f, block, true, true, true, true);
    }


}
