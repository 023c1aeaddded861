package com.miradex.new_home.mvp.view;

import android.content.Context;

/**
 * The requirement form as TicketPresenter submits it: the requirement type, the verified phone and
 * its SMS code, the time span, city, number of people, text and the chosen offer type ids (joined
 * with commas).
 */
public interface ReleaseRequireView {
    Context getContext();
    int getEventType();
    String getRequirePhone();
    String getSmsCode();
    String getStartTime();
    String getEndTime();
    String getCityName();
    String getPersonCount();
    String getRequireContentText();
    String getEventOfferTypeIds();
    void showSubmitSuccess();
    void showReleaseError(String msg);
}
