/*
 * Connects MPermissions results to HomePage. Request code 1 calls the grant or denied handler, and
 * other codes do nothing. No rationale is ever shown, because needShowRationale returns false and
 * rationale is empty.
 */
package com.miradex.new_home;

import com.zhy.m.permission.PermissionProxy;

public class HomePage$$PermissionProxy implements PermissionProxy<HomePage> {

    @Override
    public void grant(HomePage target, int requestCode) {
        // Code 1 must match HomePage.PERMISSION_REQUEST_CODE; a request made with any other code
        // reaches neither handler.
        switch (requestCode){
            case 1:
                target.onWriteStoragePermissionGranted();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(HomePage target, int requestCode) {
        switch (requestCode){
            case 1:
                target.onWriteStoragePermissionDenied();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(HomePage target, int requestCode) {
        
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
