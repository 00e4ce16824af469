/*
 * Saves an image to the root of external storage as a timestamped JPEG, either from what an
 * ImageView currently draws or from a URL. saveViewAsImage does the whole job on the caller's
 * thread. saveRemoteImage only starts a Glide load and passes the bitmap to ImageSaveTarget, which
 * later writes the file with the same naming, toast and scan steps.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageSaver {
    @NotNull
    public static final ImageSaver INSTANCE = new ImageSaver();

    public final void saveViewAsImage(@NotNull ImageView imageView, @NotNull Context mContext) {
        // Measures with two UNSPECIFIED specs of size 0 before buildDrawingCache, whose result
        // getDrawingCache then returns.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        imageView.buildDrawingCache();
        Bitmap bitmap = imageView.getDrawingCache();
        Calendar calendar = Calendar.getInstance();
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(calendar.getTime());
        // Names have one-second resolution, so a second save within the same second overwrites the
        // earlier file.
        String fileName = "image-" + timeStamp + ".jpg";
        File dest = new File(Environment.getExternalStorageDirectory(), fileName);
        try {
            FileOutputStream fos = new FileOutputStream(dest);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The toast and the scan broadcast run only after the file was written.
        ExtendedKt.showToast("\u4e0b\u8f7d\u6210\u529f");
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(dest);
        intent.setData(uri);
        mContext.sendBroadcast(intent);
    }

    public final void saveRemoteImage(@Nullable String url, @NotNull Context mContext) {
        // Returns at once; Glide calls the target with the decoded bitmap later, and this code
        // shows nothing if the load fails.
        Glide.with(mContext).asBitmap().load(url).into(new ImageSaveTarget(mContext));
    }
}
