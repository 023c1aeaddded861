package com.miradex.new_home.mvp.view;

import android.content.Context;

/**
 * Supplies the export filters EventStatisticsPresenter sends and shows how the export ended.
 */
public interface ExportView {
    Context getContext();
    int getExportType();
    String getEventCode();
    int getExportFormat();
    String getStartDate();
    String getEndDate();
    String getExportNote();
    int getExportLimit();
    void dismissLoading();
    void showExportError(String msg);
}
