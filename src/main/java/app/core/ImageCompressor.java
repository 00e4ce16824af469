/*
 * Compresses a picked image in two stages and hands the resulting file path to a callback. A GIF
 * path is returned as is. Any other image is first decoded and rewritten as a full-quality JPEG in
 * the cache directory, then Luban compresses that copy into the compress/image folder under the
 * files directory. On success onFinish gets Luban's output, on a Luban error it gets the cached
 * copy, and if the JPEG rewrite failed it gets the original path. The static compress method only
 * delegates to the shared Companion.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public final class ImageCompressor {

    @NotNull
    public static final Companion companion = new Companion(null);

    public static void compress(@NotNull Context context, @NotNull String imagePath, @NotNull Function1<? super String, Unit> onFinish) {
        companion.compress(context, imagePath, onFinish);
    }

    public static final class Companion {

        /**
         * The static companion field uses this constructor, passing null, and it only forwards to
         * the no-arg constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Re-encodes the image as JPEG into the cache directory; returns the original path on failure.
        public static final String saveBitmapToCache(Context context, String str) {
            try {
                // If the file cannot be decoded, decodeFile returns null and the compress call
                // below throws; the catch then returns the original path.
                Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(str);
                // The copy is named after the current time in milliseconds plus .jpg, inside the
                // app cache directory.
                File file = new File(context.getCacheDir() + "/" + System.currentTimeMillis() + ".jpg");
                file.createNewFile();
                // try-with-resources closes the stream even when compress throws.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // Quality 100 keeps JPEG loss minimal at this step, because Luban does the
                    // size reduction afterward.
                    bitmapDecodeFile.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }
                String path = file.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                return path;
            } catch (Exception unused) {
                return str;
            }
        }

        public final void compress(@NotNull Context context, @NotNull String imagePath, @NotNull final Function1<? super String, Unit> onFinish) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imagePath, "imagePath");
            Intrinsics.checkNotNullParameter(onFinish, "onFinish");
            final File file = new File(imagePath);
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
            // GIFs are passed through untouched
            if (Intrinsics.areEqual(getFileExtension(path), "gif")) {
                onFinish.invoke(file.getPath());
                return;
            }
            String path2 = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path2, "getPath(...)");
            // From here on the cached JPEG copy, not the original file, is what Luban reads and
            // what the error path reports.
            final String strSaveBitmapToCache = saveBitmapToCache(context, path2);
            // ignoreBy(100) makes Luban leave files of 100 KB or less uncompressed, and
            // getCompressDir creates the target folder first if it is missing.
            Luban.with(context).load(strSaveBitmapToCache).ignoreBy(100).setTargetDir(getCompressDir(context, "compress/image")).setCompressListener(new OnCompressListener() {
                @Override
                public final void onError(int index, Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "e");
                    Function1<? super String, Unit> function1 = onFinish;
                    String cachedPath = strSaveBitmapToCache;
                    function1.invoke(cachedPath);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int index, File file2) {
                    Intrinsics.checkNotNullParameter(file2, "file");
                    onFinish.invoke(file2.getPath());
                }
            }).launch();
        }

        /**
         * Builds filesDir/str/ with a trailing slash and creates any missing folders on the way;
         * the result of mkdirs is not checked.
         */
        public final String getCompressDir(Context context, String str) {
            String str2 = context.getFilesDir() + "/" + str + "/";
            if (!new File(str2).exists()) {
                new File(str2).mkdirs();
            }
            return str2;
        }

        public final String getFileExtension(String str) {
            // Takes the text after the last dot of the file name and lowercases it with the
            // default locale. For example, /a/photo.Jpg gives jpg, and a name with no dot gives
            // the whole name lowercased.
            String strLowerCase = ((String) CollectionsKt.last(StringsKt.split(getFileName(str), new String[]{"."}, false, 0))).toLowerCase(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(strLowerCase, "toLowerCase(...)");
            return strLowerCase;
        }

        public final String getFileName(String str) {
            // Returns the part after the last slash, so /sdcard/a/b.png gives b.png, and a path
            // ending in a slash gives an empty string.
            return (String) CollectionsKt.last(StringsKt.split(str, new String[]{"/"}, false, 0));
        }

        public Companion() {
        }
    }
}
