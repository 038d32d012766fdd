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

import b.c.a.b.a_2;

public final class PermissionUtils {
    /** Callback of the draw-over-apps request. */
    public static d_2 o;
    private static PermissionUtils pending;

    /** Callback of request(): a() granted, b() denied. */
    public d_2 e;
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

    /** isGrantedDrawOverlays() */
    public static boolean c() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(a_2.L());
    }

    /** request(): asks through PermissionActivityImpl for what is not granted yet. */
    public void e() {
        if (denied().isEmpty()) {
            if (e != null) e.a();
            return;
        }
        pending = this;
        PermissionActivityImpl.start(1);
    }

    private List<String> denied() {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (a_2.L().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) list.add(p);
        }
        return list;
    }

    public interface d_2 {
        void a();

        void b();
    }

    /** Invisible activity that makes the request: type 1 runtime permissions, 3 draw over apps. */
    public static class PermissionActivityImpl extends Activity {
        public static void start(int type) {
            a_2.L().startActivity(new Intent(a_2.L(), PermissionActivityImpl.class)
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
            if (request != null && request.e != null) {
                if (request.denied().isEmpty()) request.e.a();
                else request.e.b();
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            finish();
            if (o != null) {
                if (c()) o.a();
                else o.b();
            }
        }
    }
}
