// Stands in for XXPermissions' callback, com.hjq.permissions.OnPermission.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** All asked permissions granted (isAll true). */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some denied; quick is true when the user will not be asked again. */
    void noPermission(List<String> denied, boolean quick);
}
