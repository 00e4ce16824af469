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

public final class FileHelper {
    @iw.k_2
    public static final FileHelper INSTANCE = new FileHelper();

    @iw.k_2
    public final String readFirstLine(@iw.k_2 Context context, @iw.l_2 String fileName) throws IOException {
        // Matches by exact name among top-level files in the cache directory. No match returns "".
        // An empty file returns whatever readLine gives for end of stream.
        for (File file : context.getCacheDir().listFiles()) {
            if (!file.isFile() || !file.getName().equals(fileName)) continue;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), gu.d_2.b), 8192)) {
                return reader.readLine();
            }
        }
        return "";
    }

    public final void writeToCache(@iw.k_2 Context context, @iw.l_2 String fileName, @iw.k_2 String content) throws IOException {
        File file = new File(context.getCacheDir(), fileName);
        // Replaces any existing file of that name. It uses the same charset as readFirstLine, so
        // the two calls round-trip.
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), gu.d_2.b), 8192)) {
            writer.write(content);
        }
    }
}
