package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.ExportRequester;
import com.miradex.new_home.callback2.SimpleErrorCallback;
import com.miradex.new_home.mvp.network.ExportRequesterImpl;
import com.miradex.new_home.mvp.view.ExportView;

/**
 * Sends eight export parameters from an ExportView to ExportRequesterImpl.requestExport: type,
 * event code, format, start date, end date, note and limit, plus the view's context. Only
 * completion and error are reported. Completion dismisses loading and the failure text goes to
 * showExportError.
 */
public class EventStatisticsPresenter {
    private ExportRequester interactor;
    private ExportView view;

    public EventStatisticsPresenter(ExportView view) {
        this.view = view;
        this.interactor = new ExportRequesterImpl();
    }

    public void loadEventStatistics() {
        // This is the longest argument list in this group. The start and end dates sit next to
        // each other, so a swap would still compile but reverse the range.
        interactor.requestExport(view.getContext(), view.getExportType(), view.getEventCode(), view.getExportFormat(),
                view.getStartDate(), view.getEndDate(), view.getExportNote(), view.getExportLimit(), new SimpleErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showExportError(message);
                    }
                });
    }
}
