// Stand-in for the DCloud uniMP SDK (io.dcloud.*, not served by any registry): a plain host. It
// releases a wgt package (a zip with manifest.json) into <files>/apps/<appid>/www, keeps the released
// versions and the opened mini-programs, and hands the mini-program's events to the registered
// callback. No mini-program runtime: nothing is rendered.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Context context;
    private DCSDKInitConfig config;
    private IOnUniMPEventCallBack eventCallBack;
    private IUniMPOnCloseCallBack closeCallBack;
    private final Map<String, UniMP> opened = new LinkedHashMap<>();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        this.config = config;
        if (callback != null) callback.onInitFinished(true);
    }

    public boolean isInitialize() {
        return context != null;
    }

    private File runPath(String appid) {
        return new File(context.getFilesDir(), "apps/" + appid + "/www");
    }

    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, ICallBack callBack) {
        if (context == null) {
            callBack.onCallBack(-1, "SDK not initialized");
            return;
        }
        File dir = runPath(appid);
        // The configuration's password is never read, so the wgt is unzipped as a plain zip,
        // whereas the uniMP SDK uses that password to open an encrypted wgt package.
        try (ZipFile zip = new ZipFile(configuration.wgtPath)) {
            if (zip.getEntry("manifest.json") == null) throw new IOException("no manifest.json in the wgt");
            deleteTree(dir);
            for (ZipEntry e : Collections.list(zip.entries())) {
                File out = new File(dir, e.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath())) continue;
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(e); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            callBack.onCallBack(-1, e.getMessage());
            return;
        }
        callBack.onCallBack(1, null);
    }

    public boolean isExistsApp(String appid) {
        return context != null && new File(runPath(appid), "manifest.json").isFile();
    }

    /** {name, code} of the released package's manifest "version". */
    public JSONObject getAppVersionInfo(String appid) {
        try {
            String text = new String(Files.readAllBytes(new File(runPath(appid), "manifest.json").toPath()), StandardCharsets.UTF_8);
            JSONObject version = new JSONObject(text).optJSONObject("version");
            return version != null ? version : new JSONObject();
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (!isExistsApp(appid)) throw new Exception("uni-app " + appid + " is not released");
        UniMP uniMP = new UniMP(appid, configuration);
        if (configuration.splashClass != null) {
            // The splash shows while the mini-program loads; here it loads at once, so it closes again.
            IDCUniMPAppSplashView splash = configuration.splashClass.getDeclaredConstructor().newInstance();
            FrameLayout content = new FrameLayout(context);
            uniMP.splashView = splash.getSplashView(context, getAppVersionInfo(appid).optString("name"), null, appid);
            content.addView(uniMP.splashView);
            splash.onCloseSplash(content);
        }
        opened.put(appid, uniMP);
        return uniMP;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        this.eventCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        this.closeCallBack = callBack;
    }

    /** The mini-program's side of the bridge: an event that the mini-program sends to its host. */
    public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback) {
        if (eventCallBack != null) eventCallBack.onUniMPEventReceive(appid, event, data, callback);
    }

    /** The mini-programs opened so far, by appid (closed ones stay, not running). */
    public Map<String, UniMP> getOpened() {
        return opened;
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    public class UniMP implements IUniMP {
        private final String appid;
        public final UniMPOpenConfiguration configuration;
        public final List<Object[]> sentEvents = new ArrayList<>();
        public View splashView;
        private boolean running = true;

        UniMP(String appid, UniMPOpenConfiguration configuration) {
            this.appid = appid;
            this.configuration = configuration;
        }

        @Override
        public String getAppid() {
            return appid;
        }

        @Override
        public String getCurrentPageUrl() {
            return configuration.path;
        }

        @Override
        public boolean isRuning() {
            return running;
        }

        @Override
        public boolean closeUniMP() {
            if (!running) return false;
            running = false;
            if (closeCallBack != null) closeCallBack.onClose(appid);
            return true;
        }

        @Override
        public boolean sendUniMPEvent(String event, Object data) {
            if (!running) return false;
            // The event is only recorded in sentEvents for callers to inspect, whereas the uniMP
            // SDK delivers it to the running mini-program.
            sentEvents.add(new Object[]{event, data});
            return true;
        }
    }
}
