/*
 * Supplies a ticket's title, name and type as strings and its price and count as ints; errors show
 * as text, and a dialog, not loading, is dismissed.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface TicketView {

    String getTicketTitle();

    String getTicketName();

    int getTicketPrice();

    String getTicketType();

    int getTicketCount();

    Context getContext();

    void showTicketError(String msg);

    void dismissDialog();

}
