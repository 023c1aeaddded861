/*
 * Receives a data-modify outcome, where both success and failure carry ModifyData.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

import com.miradex.activity_manager.manager_fragment.data.ModifyData;

public interface ModifyDataCallback {
    void onModifyData(ModifyData modifyData);

    void onModifyDataFailed(ModifyData modifyData);
}
