package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.ContentRequester;
import com.miradex.new_home.callback2.PlainFailureCallback;
import com.miradex.new_home.mvp.network.ContentRequesterImpl;
import com.miradex.new_home.view.FormListView;

/**
 * Passes a form title, form name, page index and keyword from the list view to
 * ContentRequesterImpl.requestContent. The callback carries no data: completion asks the view to
 * refresh its form list and a failure shows an error. Any loaded content must therefore reach the
 * view some other way before refreshFormList runs.
 */
public class EventIncomePresenter {
    private ContentRequester interactor;
    private FormListView view;

    public EventIncomePresenter(FormListView view) {
        this.view = view;
        this.interactor = new ContentRequesterImpl();
    }

    public void loadEventIncome() {
        // The page index is read at call time, so the view advances it before calling again to
        // load the next page.
        interactor.requestContent(view.getContext(), view.getFormTitle(), view.getFormName(),
                view.getPageIndex(), view.getFormKeyword(), new PlainFailureCallback() {
                    @Override
                    public void onComplete() {
                        view.refreshFormList();
                    }

                    @Override
                    public void onError(String message) {
                        view.showFormListError(message);
                    }
                });
    }
}
