/*
 * Routes MPermissions results back to MeetingPersonFragment. For request code 2, a grant calls
 * onStoragePermissionGranted and a denial calls onStoragePermissionDenied; other codes do nothing.
 * rationale has no cases and needShowRationale returns false for every code, so no rationale is
 * shown.
 */
package com.miradex.activity_manager.manager_fragment;

import com.zhy.m.permission.PermissionProxy;

public class MeetingPersonFragment$$PermissionProxy implements PermissionProxy<MeetingPersonFragment> {
    @Override
    public void grant(MeetingPersonFragment target,int requestCode) {
        switch (requestCode) {
        case 2:
            target.onStoragePermissionGranted();
            break;
        }
    }
    @Override
    public void denied(MeetingPersonFragment target,int requestCode) {
        switch (requestCode) {
        case 2:
            target.onStoragePermissionDenied();
            break;
        }
    }
    @Override
    public void rationale(MeetingPersonFragment target,int requestCode) {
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
