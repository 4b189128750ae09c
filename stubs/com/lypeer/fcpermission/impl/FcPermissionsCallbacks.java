// Stand-in for the fcpermission library's com.lypeer.fcpermission.impl.FcPermissionsCallbacks: told whether
// the permissions asked for were granted or denied.
package com.lypeer.fcpermission.impl;

import java.util.List;

public interface FcPermissionsCallbacks {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
