/*
 * Reports an event detail request: its data on success, or a failure message.
 */
package com.miradex.home.callback;

import com.miradex.home.data.EventDetailData;

public interface EventDetailCallback {
    /**
     * 成功回调
     */
    void onSuccess(EventDetailData eventDetailData);

    /**
     * 失败回调
     */
    void onFailure(String msg);
}
