/*
 * Prepares media files and reports where the result lives. Images are first re-encoded to a
 * full-quality JPEG in the cache directory, then Luban writes a smaller copy into
 * files/compress/image; gifs skip both steps. Videos are transcoded into the external
 * video_compress directory, where getVideoThumbnail also writes a JPEG frame. Image and video
 * paths arrive later through the Function1 callback, while the thumbnail path is returned
 * directly.
 */
package com.privibex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.strategy.DefaultAudioStrategy;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.privibex.model._YIMSDK;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public final class _YIMCompress {
    /**
     * Re-encodes the decoded bitmap as JPEG at quality 100 into the cache directory, named
     * <current millis>.jpg. Any exception, including the null bitmap from an undecodable file,
     * returns originPath unchanged.
     */
    public static final String compressToCache(String originPath) {
        try {
            Bitmap bm = BitmapFactory.decodeFile(originPath);
            File targetFile = new File(_YIMSDK.INSTANCE.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
            targetFile.createNewFile();
            try (FileOutputStream out = new FileOutputStream(targetFile)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return targetFile.getPath();
        } catch (Exception ignored) {
            return originPath;
        }
    }
    
    /**
     * onFinish always receives one path: the original for gifs, Luban's output on success, or the
     * re-encoded cache copy on error.
     */
    // The image step of the send helpers calls it by this name
    public final void compress(@NotNull String imagePath, @NotNull final Function1 onFinish) {
        compressImage(imagePath, onFinish);
    }

    public final void compressImage(@NotNull String imagePath, @NotNull final Function1 onFinish) {
        File srcFile = new File(imagePath);
        
        // The extension test lower-cases, so a.GIF also passes through with no re-encode or Luban
        // step.
        if ("gif".equals(this.getFileExtension(srcFile.getPath()))) {
            onFinish.invoke(srcFile.getPath());
        } else {
            String originPath = srcFile.getPath();
            // Runs synchronously on the caller's thread; the result is both Luban's input and the
            // fallback path on error.
            final String cachedPath = compressToCache(originPath);
            // Luban reports through the listener below. ignoreBy(100) makes it skip inputs up to
            // about 100 KB, and ensureFilesSubdir creates the target directory before Luban
            // writes.
            Luban.with(_YIMSDK.INSTANCE.getContext())
                    .load(cachedPath)
                    .ignoreBy(100)
                    .setTargetDir(ensureFilesSubdir("compress/image"))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onError(int index, @NotNull Throwable e) {
                            // Falls back to the cache copy, which is the original path if
                            // re-encoding failed.
                            onFinish.invoke(cachedPath);
                        }

                        @Override
                        public void onStart() {
                        }
                        
                        @Override
                        public void onSuccess(int index, @NotNull File file) {
                            onFinish.invoke(file.getPath());
                        }
                    }).launch();
        }
    }
    
    /**
     * For compress/image this returns <filesDir>/compress/image/ with a trailing slash. mkdirs
     * creates missing parents; a failed mkdirs is not reported.
     */
    public final String ensureFilesSubdir(String name) {
        String path = _YIMSDK.INSTANCE.getContext().getFilesDir() + "/" + name + "/";
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        return path;
    }
	
    public final void compressVideo(@NotNull String videoPath, @NotNull final Function1 onFinish) {
        File targetDirectory = _YIMSDK.INSTANCE.getContext().getExternalFilesDir("video_compress");
        String dir = targetDirectory.getAbsolutePath();
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss");
        String timeStr = format.format(date);
        // Joins the formatted time to the source path's hashCode with no separator; a negative
        // hashCode adds a '-'.
        String filePath = dir + File.separator + "VID_" + timeStr + videoPath.hashCode() + ".mp4";
        
        // Audio channels and sample rate of -1 keep the input's values. Video is re-encoded at
        // 3686400 bits per second and 30 frames per second, with a key frame every 3 seconds.
        Transcoder.into(filePath)
            .addDataSource(videoPath)
            .setAudioTrackStrategy(DefaultAudioStrategy.builder().channels(-1).sampleRate(-1).build())
            .setVideoTrackStrategy(new DefaultVideoStrategy.Builder().keyFrameInterval(3.0F).bitRate(3686400).frameRate(30).build())
            .setListener(new TranscoderListener() {
                @Override
                public void onTranscodeCanceled() {
                }
            
                @Override
                public void onTranscodeCompleted(int successCode) {
                    onFinish.invoke(filePath);
                }
            
                @Override
                public void onTranscodeFailed(@NotNull Throwable exception) {
                    // Failure reports the same filePath as success, and the file there may be
                    // missing or incomplete; cancellation invokes nothing.
                    onFinish.invoke(filePath);
                }
            
                @Override
                public void onTranscodeProgress(double progress) {
                }
            }).transcode();
	}
    
    // Text after the last '/' and then after the last '.', lower-cased.
    public final String getFileExtension(String filePath) {
        String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
        // /sdcard/DCIM/Photo.JPG gives Photo.JPG, then jpg. A name with no '.' yields the whole
        // name, because lastIndexOf returns -1 and substring starts at 0.
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        Locale locale = Locale.getDefault();
        return extension.toLowerCase(locale);
    }
    
    public final String getVideoThumbnail(@NotNull String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            retriever.setDataSource(filePath);
            // With a negative time the retriever may return any frame it considers representative,
            // so option 2 (OPTION_CLOSEST_SYNC) is ignored. A null frame throws after the finally
            // block releases the retriever.
            bitmap = Objects.requireNonNull(retriever.getFrameAtTime(-1L, 2));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        Context context = _YIMSDK.INSTANCE.getContext();
        File direction;
        direction = context.getExternalFilesDir("video_compress");
        if (direction != null && !direction.exists()) {
            direction.mkdirs();
        }
        
        // The bitmap is encoded to bytes in memory and recycled before any file is touched.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
        bitmap.recycle();
        // /x/clip.mp4 gives /clip, and File(direction, ...) resolves the leading slash under
        // direction. A path whose last '.' comes before its last '/' makes substring throw.
        String fileName = filePath.substring(filePath.lastIndexOf('/'), filePath.lastIndexOf('.'));
        String thumbnailName = fileName + ".jpg";
        File file = new File(direction, thumbnailName);
        try {
            // Deleting first means videos that share a base name, even in different folders,
            // overwrite each other's thumbnail.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            byte[] bytes = byteStream.toByteArray();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (Exception e) {
            // a failed write still returns the intended path
        }
        return file.getPath();
    }
}
