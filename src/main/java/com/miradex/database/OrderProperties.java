package com.miradex.database;

import com.raizlabs.android.dbflow.c.a;
import com.raizlabs.android.dbflow.sql.language.a.c;
import com.raizlabs.android.dbflow.sql.language.a.e;
import com.raizlabs.android.dbflow.sql.language.a.f;
import com.raizlabs.android.dbflow.sql.language.a.g;

/**
 * Holds one static descriptor per Order column. Each is built from Order.class and a name string
 * that must match the column name exactly. A misspelled name is not caught here and only fails
 * when a query using it runs.
 */
public final class OrderProperties {
  /**
   * Anonymous subclass with an empty body, so it carries only the behaviour of a.a_2 itself.
   */
  public static final a.a_2 ordersConfig = new a.a_2() {

  }
;

  public static final f idProperty =
      new f(Order.class, "id");

  /**
   * The type argument of g follows the column's value type: String for text columns and Boolean
   * for auditOrder. Changing a field's type in Order means changing its descriptor here too.
   */
  public static final g<String> eventIdProperty =
      new g<String>(Order.class, "eventId");

  public static final g<String> accountTypeProperty =
      new g<String>(Order.class, "accountType");

  public static final g<String> apiUserNameProperty =
      new g<String>(Order.class, "apiUserName");

  public static final e auditProperty =
      new e(Order.class, "audit");

  /**
   * auditOrder is a separate column from audit above it, and the two use different descriptor
   * classes.
   */
  public static final g<Boolean> auditOrderProperty =
      new g<Boolean>(Order.class, "auditOrder");

  public static final g<String> bankCodeProperty =
      new g<String>(Order.class, "bankCode");

  public static final e buySourceProperty =
      new e(Order.class, "buySource");

  public static final e buyWayProperty =
      new e(Order.class, "buyWay");

  public static final g<String> buyerCellphoneProperty =
      new g<String>(Order.class, "buyerCellphone");

  public static final g<String> buyerEmailProperty =
      new g<String>(Order.class, "buyerEmail");

  public static final g<String> buyerFirstNameProperty =
      new g<String>(Order.class, "buyerFirstName");

  public static final g<String> buyerIpProperty =
      new g<String>(Order.class, "buyerIp");

  public static final g<String> buyerLastNameProperty =
      new g<String>(Order.class, "buyerLastName");

  public static final g<String> buyerNameProperty =
      new g<String>(Order.class, "buyerName");

  public static final g<String> currencySignProperty =
      new g<String>(Order.class, "currencySign");

  public static final g<String> deviceNameProperty =
      new g<String>(Order.class, "deviceName");

  public static final g<String> discountCodeProperty =
      new g<String>(Order.class, "discountCode");

  /**
   * discountPrice, rawTotalPrice and totalPrice use c, while totalFee and invoiceTaxPrice use e.
   * Keep each descriptor class matched to its field's type in Order rather than to the column's
   * name.
   */
  public static final c discountPriceProperty =
      new c(Order.class, "discountPrice");

  public static final e discountTypeProperty =
      new e(Order.class, "discountType");

  /**
   * Time columns are held as strings. Comparisons and ordering on them are therefore textual, and
   * only come out chronological if the stored format sorts that way.
   */
  public static final g<String> expireTimeProperty =
      new g<String>(Order.class, "expireTime");

  public static final e hasGroupProperty =
      new e(Order.class, "hasGroup");

  public static final e invoiceTaxPriceProperty =
      new e(Order.class, "invoiceTaxPrice");

  public static final e needInvoiceProperty =
      new e(Order.class, "needInvoice");

  public static final g<String> notesProperty =
      new g<String>(Order.class, "notes");

  public static final e orderIdProperty =
      new e(Order.class, "orderId");

  public static final g<String> orderNumberProperty =
      new g<String>(Order.class, "orderNumber");

  public static final e orderStatusProperty =
      new e(Order.class, "orderStatus");

  public static final g<String> orderTimeProperty =
      new g<String>(Order.class, "orderTime");

  public static final e payOrderIdProperty =
      new e(Order.class, "payOrderId");

  public static final e payStatusProperty =
      new e(Order.class, "payStatus");

  public static final e payWayProperty =
      new e(Order.class, "payWay");

  public static final e quantityProperty =
      new e(Order.class, "quantity");

  public static final c rawTotalPriceProperty =
      new c(Order.class, "rawTotalPrice");

  public static final g<String> sessionIdProperty =
      new g<String>(Order.class, "sessionId");

  public static final g<String> statusProperty =
      new g<String>(Order.class, "status");

  public static final e totalFeeProperty =
      new e(Order.class, "totalFee");

  public static final c totalPriceProperty =
      new c(Order.class, "totalPrice");

  public static final g<String> updateTimeProperty =
      new g<String>(Order.class, "updateTime");
}
