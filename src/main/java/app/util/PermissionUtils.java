/*
 * Exposes PermissionHelper through static methods, so callers check, request and configure
 * permissions without touching it directly. The check methods return its answer unchanged; the
 * request methods build a request with with(context), add the permission or permissions, then call
 * request(callback), so results come back through the callback rather than a return value.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import permission.OnRequestCallback;
import permission.PermissionHelper;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return PermissionHelper.hasPermission(context, permission);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return PermissionHelper.hasPermissions(context, permissions);
    }

    public static boolean hasPermissionInActivity(Activity activity, String permission) {
        return PermissionHelper.hasPermissionInActivity(activity, permission);
    }

    public static boolean hasPermissionsInActivity(Activity activity, String[] permissions) {
        return PermissionHelper.hasPermissionsInActivity(activity, permissions);
    }

    public static void requestPermission(Context context, String permission, OnRequestCallback callback) {
        PermissionHelper.with(context)
                .permission(permission)
                .request(callback);
    }

    /**
     * Same chain as the single-permission request, but passes the whole array to permissions in
     * one call.
     */
    public static void requestPermissions(Context context, String[] permissions, OnRequestCallback callback) {
        PermissionHelper.with(context)
                .permissions(permissions)
                .request(callback);
    }

    public static void setLogEnabled(boolean enabled) {
        PermissionHelper.setLogEnabled(enabled);
    }

    /**
     * This and the other configuration methods here return nothing and pass their arguments on
     * unchanged.
     */
    public static void setupPermissions(Context context) {
        PermissionHelper.setupPermissions(context);
    }

    public static void openPermissionSettings(Context context, String permission) {
        PermissionHelper.openPermissionSettings(context, permission);
    }

    public static void setPermissionDescriptions(Context context, List<String> descriptions) {
        PermissionHelper.setPermissionDescriptions(context, descriptions);
    }
}
