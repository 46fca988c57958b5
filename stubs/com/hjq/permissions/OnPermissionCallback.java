// Stand-in for XXPermissions (com.hjq.permissions), not served by any registry: only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/** Result of a permission request; onGranted is the single abstract method, so lambdas fit. */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
