package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.ItemLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ModifyDataCallback;
import com.miradex.activity_manager.manager_fragment.impl.ModifyDataRepository;
import com.miradex.activity_manager.manager_fragment.mvp.view.ModifyDataView;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;

/**
 * Submits an attendee's form values and shows the reply with the value the caller passed in.
 */
public class ModifyDataPresenter {
    private ModifyDataView view;
    private ItemLoader repository;

    public ModifyDataPresenter(ModifyDataView view) {
        this.view = view;
        this.repository = new ModifyDataRepository();
    }

    /**
     * The value is final so the callback can give it back to the view once the submit succeeds.
     */
    public void modify(final String value) {
        repository.submitFormValues(view.getContext(), view.getAttendee(), view.getEventId(), view.getFormValues(), new ModifyDataCallback() {
            @Override
            public void onModifyData(ModifyData data) {
                view.showModifyData(data, value);
            }

            @Override
            public void onModifyDataFailed(ModifyData data) {
                view.showModifyDataFailed(data);
            }
        });
    }
}
