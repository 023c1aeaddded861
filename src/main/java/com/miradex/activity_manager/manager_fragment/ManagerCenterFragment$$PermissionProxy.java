/*
 * Routes MPermissions results back to ManagerCenterFragment. For request code 2, a grant calls
 * exportAttendees and a denial calls onExportPermissionDenied, and any other code does nothing. No
 * rationale is ever shown, because needShowRationale returns false for every code and rationale
 * has no cases.
 */
package com.miradex.activity_manager.manager_fragment;

import com.zhy.m.permission.PermissionProxy;

public class ManagerCenterFragment$$PermissionProxy implements PermissionProxy<ManagerCenterFragment> {
    @Override
    public void grant(ManagerCenterFragment target,int requestCode) {
        switch (requestCode) {
        case 2:
            target.exportAttendees();
            break;
        }
    }
    @Override
    public void denied(ManagerCenterFragment target,int requestCode) {
        switch (requestCode) {
        case 2:
            target.onExportPermissionDenied();
            break;
        }
    }
    @Override
    public void rationale(ManagerCenterFragment target,int requestCode) {
        switch (requestCode) {
        default:
            break;
        }
    }
    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
        default:
            break;
        }
        return false;
    }
}
