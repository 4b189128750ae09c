// Stand-in for the fcpermission library's obfuscated com.lypeer.fcpermission.O000000o.O000000o (its
// impl.FcPermissionsCallbacks): told whether the permissions asked for were granted or denied.
package com.lypeer.fcpermission.O000000o;

import java.util.List;

public interface O000000o {

    /** onPermissionsGranted. */
    void O000000o(int requestCode, List<String> perms);

    /** onPermissionsDenied. */
    void O00000Oo(int requestCode, List<String> perms);
}
