/*
 * Receives share information as ShareInfoData, or an error message string.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

import com.miradex.activity_manager.manager_fragment.data.ShareInfoData;

public interface ShareInfoCallback {
    void onShareInfo(ShareInfoData data);

    void onError(String message);
}
