/*
 * Receives a bitmap loaded by Glide, writes it as a JPEG at quality 100 to the root of external
 * storage, then shows a toast and asks the media scanner to index the file. The name is image-
 * plus a local yyyyMMddHHmmss timestamp and .jpg, so two saves within the same second write to the
 * same file.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ImageSaveTarget extends SimpleTarget<Bitmap> {
    /**
     * Used only to send the media scanner broadcast after a successful write.
     */
    public final Context context;

    public ImageSaveTarget(Context context) {
        this.context = context;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Calendar calendar = Calendar.getInstance();
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(calendar.getTime());
        String fileName = "image-" + timeStamp + ".jpg";
        File dest = new File(Environment.getExternalStorageDirectory(), fileName);
        try {
            FileOutputStream fos = new FileOutputStream(dest);
            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The toast and broadcast follow only when the write succeeded.
        ExtendedKt.showToast("\u4e0b\u8f7d\u6210\u529f");
        // The scan intent carries a file URI for the saved image so the media scanner picks up the
        // new file.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(dest);
        intent.setData(uri);
        this.context.sendBroadcast(intent);
    }
}
