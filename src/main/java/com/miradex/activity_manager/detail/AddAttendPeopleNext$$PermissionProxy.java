/*
 * Routes permission results for AddAttendPeopleNext to its callbacks by request code: code 1 calls
 * permissionDenied on denial and permissionGranted on grant, and any other code is ignored.
 */
package com.miradex.activity_manager.detail;

import com.zhy.m.permission.PermissionProxy;

public class AddAttendPeopleNext$$PermissionProxy implements PermissionProxy<AddAttendPeopleNext> {

    @Override
    public void denied(AddAttendPeopleNext target, int requestCode) {
        switch(requestCode) {
            case 1:
                target.permissionDenied();
                break;
        }
    }

    @Override
    public void grant(AddAttendPeopleNext target, int requestCode) {
        switch(requestCode) {
            case 1:
                target.permissionGranted();
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is shown for any request code, so rationale is left empty.
        return false;
    }

    @Override
    public void rationale(final AddAttendPeopleNext target, int requestCode) {
    }

}
