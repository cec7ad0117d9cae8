/*
 * Runs a runtime-permission request through a transparent screen and reports the outcome to a
 * callback. PermissionRequest finds the missing permissions, keeps the callback in a static field
 * and starts the screen with the missing names and the request code. onCreate asks the platform.
 * onRequestPermissionsResult then clears the callback, closes the screen and calls one of granted,
 * denied or canceled. A second request made before the first answer replaces the stored callback.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Invisible screen that asks the platform for runtime permissions and reports the answer to the
 * caller's IPermission, then closes.
 */
public class PermissionRequestActivity extends Activity {
    /**
     * Static so that the new screen instance can reach the callback, which is not put in the
     * Intent.
     */
    private static IPermission sPermission;

    public interface IPermission {
        void PermissionGranted();

        void PermissionDenied(int requestCode, List<String> deniedPermissions);

        void PermissionCanceled(int requestCode);
    }

    /**
     * Reports PermissionGranted at once when every permission is already held; otherwise opens
     * this screen to ask for the missing ones.
     */
    public static void PermissionRequest(Context context, String[] permissions, int requestCode, IPermission permission) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            permission.PermissionGranted();
            return;
        }
        // Stored only when the screen is really launched. An empty permissions array takes the
        // granted branch above, and no screen opens.
        sPermission = permission;
        context.startActivity(new Intent(context, PermissionRequestActivity.class)
                .putExtra("permissions", missing.toArray(new String[0]))
                .putExtra("requestCode", requestCode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the screen draws no visible window of its own behind
        // the system dialog.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        // Skipped when the screen is recreated from saved state, so the platform is not asked a
        // second time.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"),
                    getIntent().getIntExtra("requestCode", 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IPermission callback = sPermission;
        // Cleared before any callback runs, so a result that arrives later with no stored callback
        // is dropped.
        sPermission = null;
        finish();
        if (callback == null) {
            return;
        }
        // An empty answer means the request was interrupted before the user chose.
        if (grantResults.length == 0) {
            callback.PermissionCanceled(requestCode);
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.PermissionGranted();
        } else {
            callback.PermissionDenied(requestCode, denied);
        }
    }
}
