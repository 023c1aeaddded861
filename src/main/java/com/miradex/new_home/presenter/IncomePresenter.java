/*
 * Requests today's statistic for a user id through
 * RequireContentRequesterImpl.requestTodayStatistic. The IncomeData result goes to showIncome and
 * completion dismisses loading. No error method appears in this callback, so a failure shows
 * nothing specific here beyond whatever completion does.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.RequireContentRequester;
import com.miradex.new_home.callback2.IncomeCallback;
import com.miradex.new_home.data.IncomeData;
import com.miradex.new_home.mvp.network.RequireContentRequesterImpl;
import com.miradex.new_home.view.IncomeView;

/**
 * Presenter that passes the user id from the view to the require-content requester.
 */
public class IncomePresenter {
    private RequireContentRequester interactor;
    private IncomeView view;

    public IncomePresenter(IncomeView view) {
        this.view = view;
        this.interactor = new RequireContentRequesterImpl();
    }

    public void loadIncome() {
        // Only the context and user id are sent; any date range is decided by the requester.
        interactor.requestTodayStatistic(view.getContext(), view.getUserId(), new IncomeCallback() {
            @Override
            public void onComplete() {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(IncomeData data) {
                view.showIncome(data);
            }
        });
    }
}
