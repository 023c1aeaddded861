/*
 * Receives a modify outcome, where success and failure both carry a ModifyData object.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

import com.miradex.activity_manager.manager_fragment.data.ModifyData;

public interface ModifyCallback {
    void onModify(ModifyData modifyData);

    void onModifyFailed(ModifyData modifyData);
}
