// Stand-in for blankj utilcode PermissionUtils: runtime and draw-over-apps permission requests.
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;


/**
 * Only one request is pending at a time, and the constructor expands just the STORAGE group,
 * passing every other name through unchanged; blankj instead maps groups through
 * PermissionConstants and treats permissions missing from the manifest as denied.
 */
public final class PermissionUtils {
    /** Callback of the draw-over-apps request. */
    public static SimpleCallback drawOverlaysCallback;
    private static PermissionUtils pending;

    /** Callback of request(). */
    public SimpleCallback simpleCallback;
    private final List<String> permissions = new ArrayList<>();

    public PermissionUtils(String... permissions) {
        for (String p : permissions) {
            if ("STORAGE".equals(p)) {
                this.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                this.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                this.permissions.add(p);
            }
        }
    }

    public static boolean isGrantedDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(UtilsBridge.getApp());
    }

    /** Asks through PermissionActivityImpl for what is not granted yet. */
    public void request() {
        if (denied().isEmpty()) {
            if (simpleCallback != null) simpleCallback.onGranted();
            return;
        }
        pending = this;
        PermissionActivityImpl.start(1);
    }

    private List<String> denied() {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (UtilsBridge.getApp().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) list.add(p);
        }
        return list;
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /** Invisible activity that makes the request: type 1 runtime permissions, 3 draw over apps. */
    public static class PermissionActivityImpl extends Activity {
        public static void start(int type) {
            UtilsBridge.getApp().startActivity(new Intent(UtilsBridge.getApp(), PermissionActivityImpl.class)
                    .putExtra("TYPE", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getIntent().getIntExtra("TYPE", 1) == 3) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), 3);
            } else if (pending != null) {
                requestPermissions(pending.denied().toArray(new String[0]), 1);
            } else {
                finish();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            PermissionUtils request = pending;
            pending = null;
            finish();
            if (request != null && request.simpleCallback != null) {
                if (request.denied().isEmpty()) request.simpleCallback.onGranted();
                else request.simpleCallback.onDenied();
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            finish();
            if (drawOverlaysCallback != null) {
                if (isGrantedDrawOverlays()) drawOverlaysCallback.onGranted();
                else drawOverlaysCallback.onDenied();
            }
        }
    }
}
