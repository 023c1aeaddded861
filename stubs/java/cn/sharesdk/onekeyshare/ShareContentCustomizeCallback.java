/*
 * Plain stand-in for OnekeyShare's ShareContentCustomizeCallback (cn.sharesdk.onekeyshare), not
 * served: fills in the share for the platform chosen.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
