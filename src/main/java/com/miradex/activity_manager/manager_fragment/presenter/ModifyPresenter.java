/*
 * Sends a check-in code change for an attendee through MemberLoader and reports back with
 * ModifyData on both paths. As a result, the view gets an object even when the change fails.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.MemberLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ModifyCallback;
import com.miradex.activity_manager.manager_fragment.impl.ModifyRepository;
import com.miradex.activity_manager.manager_fragment.mvp.view.ModifyView;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;

/**
 * Gives an attendee a new check-in code, with the user id, attendee and code from the view.
 */
public class ModifyPresenter {
    private ModifyView view;
    private MemberLoader repository;

    public ModifyPresenter(ModifyView view) {
        this.view = view;
        this.repository = new ModifyRepository();
    }

    public void loadModify() {
        // The values are read at call time, so changing the view's code after this line does not
        // alter the request already made.
        repository.modifyCheckinCode(view.getContext(), view.getUserId(), view.getAttendee(), view.getCheckinCode(), new ModifyCallback() {
            @Override
            public void onModify(ModifyData data) {
                view.showModify(data);
            }

            @Override
            public void onModifyFailed(ModifyData result) {
                // The failure path receives a ModifyData rather than a message, so the view has no
                // separate error string here.
                view.showModifyFailed(result);
            }
        });
    }
}
