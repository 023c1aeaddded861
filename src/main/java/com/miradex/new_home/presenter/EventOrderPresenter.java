package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.FormContentRequester;
import com.miradex.new_home.callback2.BasicStatusCallback;
import com.miradex.new_home.mvp.network.FormContentRequesterImpl;
import com.miradex.new_home.view.FormDetailView;

/**
 * Sends a form's title, name and position from a FormDetailView through
 * FormContentRequesterImpl.requestFormContent. No result object is returned to this presenter.
 * Completion dismisses the loading indicator and a failure text goes to showFormDetailError. The
 * position is a value the view supplies; this presenter neither checks nor adjusts it.
 */
public class EventOrderPresenter {
    private FormContentRequester interactor;
    private FormDetailView view;

    public EventOrderPresenter(FormDetailView view) {
        this.view = view;
        this.interactor = new FormContentRequesterImpl();
    }

    public void loadEventOrders() {
        // Title, name, position, in that order, each read when the method runs.
        interactor.requestFormContent(view.getContext(), view.getFormTitle(), view.getFormName(),
                view.getFormPosition(), new BasicStatusCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showFormDetailError(message);
                    }
                });
    }
}
