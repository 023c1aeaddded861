/*
 * Plain stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): the share services are not
 * here. show() offers the platforms not hidden in a dialog (or, silent with a platform set, takes
 * that one), builds the share for the one chosen through the customize callback and logs it;
 * nothing leaves the device.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {
    private static final List<String> PLATFORMS = Arrays.asList("Wechat", "WechatMoments", "WechatFavorite",
            "QQ", "QZone", "SinaWeibo", "ShortMessage", "Email");
    private final List<String> hidden = new ArrayList<>();
    private boolean silent;
    private String platform;
    private ShareContentCustomizeCallback callback;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** The dialog below is the only look there is. */
    public void setTheme(OnekeyShareTheme theme) {
    }

    /** The platforms are always offered in a dialog. */
    public void setDialogMode() {
    }

    /** No platform authorises here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void addHiddenPlatform(String platform) {
        hidden.add(platform);
    }

    public void show(Context context) {
        if (silent && platform != null) {
            share(platform);
            return;
        }
        final List<String> shown = new ArrayList<>();
        for (String name : PLATFORMS) {
            if (!hidden.contains(name) && (platform == null || platform.equals(name))) {
                shown.add(name);
            }
        }
        new AlertDialog.Builder(context)
                .setItems(shown.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(shown.get(which));
                    }
                })
                .show();
    }

    private void share(String name) {
        Platform.ShareParams params = new Platform.ShareParams();
        if (callback != null) {
            callback.onShare(new Platform(name), params);
        }
        Log.i("OnekeyShare", "not sent (no share service): " + name + " " + params);
    }
}
