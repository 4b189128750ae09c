// Stand-in for the fcpermission library's com.lypeer.fcpermission.FcPermissions:
// asks Android for runtime permissions, first explaining why in a dialog where Android advises it, and tells
// the callbacks (the activity) whether they were granted or denied.
package com.lypeer.fcpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FcPermissions {

    /** requestPermissions: permissions already held are reported granted at once. */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        boolean held = true;
        boolean explain = false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                held = false;
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            }
        }
        if (held) {
            if (activity instanceof FcPermissionsCallbacks) {
                ((FcPermissionsCallbacks) activity).onPermissionsGranted(requestCode, Arrays.asList(perms));
            }
        } else if (explain) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, perms, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (activity instanceof FcPermissionsCallbacks) {
                                ((FcPermissionsCallbacks) activity).onPermissionsDenied(requestCode, Arrays.asList(perms));
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * onRequestPermissionsResult: all granted goes to the granted callback, otherwise the denied ones to the
     * denied callback; an interrupted request (no permissions in the result) reports nothing.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        if (!(receiver instanceof FcPermissionsCallbacks) || permissions.length == 0) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            ((FcPermissionsCallbacks) receiver).onPermissionsGranted(requestCode, granted);
        } else {
            ((FcPermissionsCallbacks) receiver).onPermissionsDenied(requestCode, denied);
        }
    }
}
