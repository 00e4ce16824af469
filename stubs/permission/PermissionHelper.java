// Stand-in for the unknown permission library the project calls as permission.PermissionHelper (no registry
// serves it): checks and runtime requests with Android's own APIs. A request runs through a headless fragment of
// the asking FragmentActivity; MANAGE_EXTERNAL_STORAGE goes through its settings screen.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks permissions with ContextCompat and asks for missing ones through a headless
 * RequestFragment added to the caller's FragmentActivity. Request gathers the names, and request()
 * finds the denied ones, then either answers at once or hands the list and callback to the
 * fragment, which asks the system and reports from finish(). MANAGE_EXTERNAL_STORAGE is handled
 * apart: on Android 11 and up it is checked with Environment.isExternalStorageManager and granted
 * on the all-files settings screen before the runtime request, and below that it stands for
 * WRITE_EXTERNAL_STORAGE.
 */
public final class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    private static final String MANAGE_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static boolean logEnabled;

    private PermissionHelper() {}

    public static boolean hasPermission(Context context, String permission) {
        if (MANAGE_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager()
                    : hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return denied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static boolean hasPermissionInActivity(Activity activity, String permission) {
        return hasPermission(activity, permission);
    }

    public static boolean hasPermissionsInActivity(Activity activity, String[] permissions) {
        return hasPermissions(activity, permissions);
    }

    public static Request with(Context context) {
        return new Request(context);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Nothing to prepare: each request attaches its own headless fragment. */
    public static void setupPermissions(Context context) {
    }

    public static void openPermissionSettings(Context context, String permission) {
        Intent intent = MANAGE_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Tells the user which permissions are still missing and that they can be granted in the settings. */
    public static void setPermissionDescriptions(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String p : permissions) {
            String name = label(p);
            if (!names.contains(name)) names.add(name);
        }
        Toast.makeText(context, "缺少权限：" + String.join("、", names) + "，请在系统设置中开启", Toast.LENGTH_LONG).show();
    }

    private static String label(String permission) {
        if (permission.contains("CAMERA")) return "相机";
        if (permission.contains("STORAGE") || permission.contains("MEDIA_IMAGES")) return "存储";
        if (permission.contains("RECORD_AUDIO")) return "麦克风";
        if (permission.contains("NOTIFICATIONS")) return "通知";
        return permission.substring(permission.lastIndexOf('.') + 1);
    }

    static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) if (!hasPermission(context, p)) denied.add(p);
        return denied;
    }

    static void log(String message) {
        if (logEnabled) Log.d(TAG, message);
    }

    public static final class Request {
        private final Context context;
        private final List<String> permissions = new ArrayList<>();

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String permission) {
            permissions.add(permission);
            return this;
        }

        public Request permissions(String... list) {
            permissions.addAll(Arrays.asList(list));
            return this;
        }

        /** Answers at once when nothing is missing or no FragmentActivity can ask, else after the system's answer. */
        public void request(OnRequestCallback callback) {
            List<String> denied = denied(context, permissions);
            Activity activity = findActivity(context);
            if (denied.isEmpty() || !(activity instanceof FragmentActivity)) {
                log("request " + permissions + " denied " + denied);
                callback.onResult(denied.isEmpty() ? new ArrayList<>(permissions) : denied, denied.isEmpty());
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = new ArrayList<>(permissions);
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, TAG).commitAllowingStateLoss();
        }

        private static Activity findActivity(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) return (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }

    public static final class RequestFragment extends Fragment {
        List<String> permissions;
        OnRequestCallback callback;
        private List<String> runtime;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) { // recreated by the system: nobody waits for this answer
                remove();
                return;
            }
            runtime = new ArrayList<>(denied(requireContext(), permissions));
            if (runtime.remove(MANAGE_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName())), 2);
            } else {
                requestPermissions(runtime.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            finish();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (runtime.isEmpty()) finish();
            else requestPermissions(runtime.toArray(new String[0]), 1);
        }

        private void finish() {
            List<String> denied = denied(requireContext(), permissions);
            log("request " + permissions + " denied " + denied);
            remove();
            // Example: asking CAMERA and RECORD_AUDIO with only CAMERA granted reports
            // [RECORD_AUDIO] and false, and with both granted it reports both and true.
            callback.onResult(denied.isEmpty() ? permissions : denied, denied.isEmpty());
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
