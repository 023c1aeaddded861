/*
 * Reports an export request: export data on success, or a plain failure.
 */
package com.miradex.home.callback;

import com.miradex.home.data.ExportData;

public interface ExportCallback {
    /**
     * 请求成功回调
     */
    void onSuccess(ExportData exportData);

    /**
     * 请求失败回调
     */
    void onFailure();
}
