/*
 * Reports the outcome of a permission request: granted, refused, or rationale should be shown.
 */
package app.ui;

import com.tbruyelle.rxpermissions2.Permission;

public interface PermissionListener {
    void granted(Permission permission);
    void refused(Permission permission);
    void shouldShowRequestPermissionRationale(Permission permission);
}
