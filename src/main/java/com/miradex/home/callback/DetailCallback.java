/*
 * Reports the outcome of a collection detail request: its data, or a failure.
 */
package com.miradex.home.callback;

import com.miradex.home.data.CollectDetailData;

/**
 * 详情界面回调函数
 */
public interface DetailCallback {
    void onSuccess(CollectDetailData detailData);

    void onFailure();
}
