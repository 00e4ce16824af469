package ui.bridge;

import iw.k_2;
import iw.l_2;

import java.io.File;

public final class FileUtils {
    /**
     * Children are removed before their directory, since a directory only deletes once empty. The
     * first failure stops the walk and returns false, so anything not yet visited is left in
     * place.
     */
    public final boolean deleteRecursively(@l_2 File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (String child : children) {
                boolean success = deleteRecursively(new File(file, child));
                if (!success) {
                    return false;
                }
            }
        }

        return file.delete();
    }
    @k_2
    public static final FileUtils INSTANCE = new FileUtils();
}
