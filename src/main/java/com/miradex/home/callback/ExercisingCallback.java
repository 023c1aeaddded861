package com.miradex.home.callback;

import com.miradex.home.data.ExercisingData;

/**
 * 活动进行中回调。
 */

public interface ExercisingCallback {
    /**
     * 成功回调
     */
    void onSuccess(ExercisingData exercisingData);

    /**
     * 失败回调
     */
    void onFailure(String msg);
}
