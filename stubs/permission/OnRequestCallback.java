// Stand-in for the unknown permission library behind permission.PermissionHelper (no registry serves it).
package permission;

import java.util.List;

public interface OnRequestCallback {
    /** allGranted: every asked permission is granted; permissions: those asked when all are granted, else the denied ones. */
    void onResult(List<String> permissions, boolean allGranted);
}
