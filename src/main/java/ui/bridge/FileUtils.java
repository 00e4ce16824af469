/*
 * Deletes a file or a whole directory tree depth-first through the shared INSTANCE. It returns
 * false for null, or as soon as any entry fails to delete.
 */
package ui.bridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

public final class FileUtils {
    public final boolean deleteRecursively(@Nullable File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (String child : children) {
                boolean success = deleteRecursively(new File(file, child));
                if (!success) {
                    return false;
                }
            }
        }

        // Children go first because a directory must be empty before it can be deleted.
        return file != null && file.delete();
    }
    @NotNull
    public static final FileUtils INSTANCE = new FileUtils();
}
