package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

/**
 * The audit of one attendee, the audit value being the presenter's argument (SubmitPresenter).
 */
public interface SubmitView {
    Context getActivityContext();

    String getEventIdValue();

    String getAttendeeIdValue();

    String getAuditTime();

    void onAuditSubmitted();

    void showAuditFailed();
}
