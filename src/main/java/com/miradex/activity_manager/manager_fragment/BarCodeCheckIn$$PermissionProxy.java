/*
 * Routes the permission results for request code 2 to the check-in screen: grant shows nothing
 * more than onPermissionGranted, denial calls onPermissionDenied, and any other code is ignored.
 */
package com.miradex.activity_manager.manager_fragment;

import com.zhy.m.permission.PermissionProxy;

public class BarCodeCheckIn$$PermissionProxy implements PermissionProxy<BarCodeCheckIn> {

    @Override
    public void grant(BarCodeCheckIn source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.onPermissionGranted();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(BarCodeCheckIn source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.onPermissionDenied();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is ever asked for, so rationale is never needed and stays empty.
        return false;
    }

    @Override
    public void rationale(BarCodeCheckIn source, int requestCode) {
    }
}
