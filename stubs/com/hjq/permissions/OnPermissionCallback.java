// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): the request result.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
