/*
 * Reads and writes small UTF-8 text files directly inside the app's cache directory. writeToCache
 * creates or overwrites a file there, and readFirstLine finds that name again and returns only its
 * first line, so multi-line content is only partly read back. Both let IOException propagate and
 * close their streams through try-with-resources.
 */
package app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.Charsets;

public final class FileHelper {
    @NotNull
    public static final FileHelper INSTANCE = new FileHelper();

    @NotNull
    public final String readFirstLine(@NotNull Context context, @Nullable String fileName) throws IOException {
        // Matches by exact name among top-level files in the cache directory. No match returns "".
        // An empty file also returns "".
        for (File file : context.getCacheDir().listFiles()) {
            if (!file.isFile() || !file.getName().equals(fileName)) continue;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charsets.UTF_8), 8192)) {
                String line = reader.readLine();
                return line != null ? line : "";
            }
        }
        return "";
    }

    public final void writeToCache(@NotNull Context context, @Nullable String fileName, @NotNull String content) throws IOException {
        // The name is resolved against the cache directory, and an existing file is truncated
        // rather than appended to.
        File file = new File(context.getCacheDir(), fileName);
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8), 8192)) {
            writer.write(content);
        }
    }
}
