/*
 * Requests income statistics for a user over a number of days via IncomeStatisticLoader, held as a
 * VersionRequester. SaleMoneyData goes to showSaleMoney and completion dismisses loading. There is
 * no error callback here, so a failure reaches the view only as completion.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.VersionRequester;
import com.miradex.new_home.callback2.SaleMoneyCallback;
import com.miradex.new_home.data.SaleMoneyData;
import com.miradex.new_home.network.IncomeStatisticLoader;
import com.miradex.new_home.view.SaleMoneyView;

/**
 * Presenter that passes the user id and statistic days from the view to the version requester.
 */
public class SaleMoneyPresenter {
    private SaleMoneyView view;
    private VersionRequester interactor;

    public SaleMoneyPresenter(SaleMoneyView view) {
        this.view = view;
        this.interactor = new IncomeStatisticLoader();
    }

    public void loadSaleMoney() {
        // The user id and day count are both read at call time; change the view's day count before
        // calling to fetch a different range.
        interactor.requestIncomeStatistic(view.getContext(), view.getUserId(), view.getStatisticDays(), new SaleMoneyCallback() {
            @Override
            public void onComplete() {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(SaleMoneyData data) {
                view.showSaleMoney(data);
            }
        });
    }
}
