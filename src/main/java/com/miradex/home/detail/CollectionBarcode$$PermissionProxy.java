/*
 * Sends runtime permission results for request code 2 to CollectionBarcode's granted or denied
 * handler and ignores any other code; needShowRationale answers false for every code.
 */
package com.miradex.home.detail;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes permission results to CollectionBarcode's handlers; only request code 2 is handled, and no
 * rationale is ever shown.
 */
public class CollectionBarcode$$PermissionProxy implements PermissionProxy<CollectionBarcode> {

    @Override
    public void grant(CollectionBarcode source, int requestCode) {
        switch (requestCode) {
            // Code 2 has to match the request code CollectionBarcode asks with, or neither handler
            // runs.
            case 2:
                source.onPermissionGranted();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(CollectionBarcode source, int requestCode) {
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
        // Since this is false, the empty rationale below shows nothing.
        return false;
    }

    @Override
    public void rationale(CollectionBarcode source, int requestCode) {
    }
}
