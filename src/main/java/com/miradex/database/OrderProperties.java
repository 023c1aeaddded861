/*
 * Declares one static DBFlow column descriptor for each Order column, each built from Order.class
 * and the column's name string, so queries can name columns through typed fields instead of raw
 * strings. Integer-like columns use the specialised LongProperty, IntProperty and FloatProperty.
 * Text and boolean columns use the generic Property. Every field is static final and set when the
 * class initialises, so there is no shared mutable state and no call order to keep.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class OrderProperties {
  /**
   * Anonymous subclass with an empty body, so it carries only the behaviour of BaseContentProvider.PropertyConverter itself.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {

  }
;

  /**
   * id is the only LongProperty here, so conditions on it take long values. The name strings in
   * this class go into generated SQL as they stand, so each must match its column name exactly,
   * including case.
   */
  public static final LongProperty idProperty =
      new LongProperty(Order.class, "id");

  /**
   * The type argument of Property follows the column's value type: String for text columns and
   * Boolean for auditOrder. Changing a field's type in Order means changing its descriptor here too.
   */
  public static final Property eventIdProperty =
      new Property(Order.class, "eventId");

  public static final Property<String> accountTypeProperty =
      new Property<String>(Order.class, "accountType");

  public static final Property<String> apiUserNameProperty =
      new Property<String>(Order.class, "apiUserName");

  /**
   * audit and auditOrder are separate columns of different types: audit compares against int
   * values and auditOrder against Boolean values, and a condition on one never reads the other.
   */
  public static final IntProperty auditProperty =
      new IntProperty(Order.class, "audit");

  public static final Property<Boolean> auditOrderProperty =
      new Property<Boolean>(Order.class, "auditOrder");

  public static final Property<String> bankCodeProperty =
      new Property<String>(Order.class, "bankCode");

  public static final IntProperty buySourceProperty =
      new IntProperty(Order.class, "buySource");

  public static final IntProperty buyWayProperty =
      new IntProperty(Order.class, "buyWay");

  public static final Property<String> buyerCellphoneProperty =
      new Property<String>(Order.class, "buyerCellphone");

  public static final Property<String> buyerEmailProperty =
      new Property<String>(Order.class, "buyerEmail");

  public static final Property<String> buyerFirstNameProperty =
      new Property<String>(Order.class, "buyerFirstName");

  public static final Property<String> buyerIpProperty =
      new Property<String>(Order.class, "buyerIp");

  public static final Property<String> buyerLastNameProperty =
      new Property<String>(Order.class, "buyerLastName");

  public static final Property<String> buyerNameProperty =
      new Property<String>(Order.class, "buyerName");

  public static final Property<String> currencySignProperty =
      new Property<String>(Order.class, "currencySign");

  public static final Property<String> deviceNameProperty =
      new Property<String>(Order.class, "deviceName");

  public static final Property<String> discountCodeProperty =
      new Property<String>(Order.class, "discountCode");

  /**
   * discountPrice, rawTotalPrice and totalPrice are FloatProperty, so comparisons use float values
   * and carry float rounding; for example, a value stored as 0.1f does not equal the double 0.1.
   */
  public static final FloatProperty discountPriceProperty =
      new FloatProperty(Order.class, "discountPrice");

  public static final IntProperty discountTypeProperty =
      new IntProperty(Order.class, "discountType");

  /**
   * expireTime, orderTime and updateTime are text columns, so ordering or range conditions on them
   * compare strings. That ordering matches time order only if every stored value uses the same
   * fixed-width format.
   */
  public static final Property<String> expireTimeProperty =
      new Property<String>(Order.class, "expireTime");

  public static final IntProperty hasGroupProperty =
      new IntProperty(Order.class, "hasGroup");

  public static final IntProperty invoiceTaxPriceProperty =
      new IntProperty(Order.class, "invoiceTaxPrice");

  public static final IntProperty needInvoiceProperty =
      new IntProperty(Order.class, "needInvoice");

  public static final Property<String> notesProperty =
      new Property<String>(Order.class, "notes");

  /**
   * orderId is an int column separate from the long id above, so a lookup by one does not match on
   * the other.
   */
  public static final IntProperty orderIdProperty =
      new IntProperty(Order.class, "orderId");

  public static final Property<String> orderNumberProperty =
      new Property<String>(Order.class, "orderNumber");

  public static final IntProperty orderStatusProperty =
      new IntProperty(Order.class, "orderStatus");

  public static final Property<String> orderTimeProperty =
      new Property<String>(Order.class, "orderTime");

  public static final IntProperty payOrderIdProperty =
      new IntProperty(Order.class, "payOrderId");

  public static final IntProperty payStatusProperty =
      new IntProperty(Order.class, "payStatus");

  public static final IntProperty payWayProperty =
      new IntProperty(Order.class, "payWay");

  public static final IntProperty quantityProperty =
      new IntProperty(Order.class, "quantity");

  public static final FloatProperty rawTotalPriceProperty =
      new FloatProperty(Order.class, "rawTotalPrice");

  public static final Property<String> sessionIdProperty =
      new Property<String>(Order.class, "sessionId");

  public static final Property<String> statusProperty =
      new Property<String>(Order.class, "status");

  /**
   * totalFee is an IntProperty while totalPrice is a FloatProperty; they are distinct columns, and
   * a query must use the descriptor of the column it means to filter or sort.
   */
  public static final IntProperty totalFeeProperty =
      new IntProperty(Order.class, "totalFee");

  public static final FloatProperty totalPriceProperty =
      new FloatProperty(Order.class, "totalPrice");

  /**
   * A field added to Order needs a descriptor here with the same column name string before queries
   * can reference it through this class.
   */
  public static final Property<String> updateTimeProperty =
      new Property<String>(Order.class, "updateTime");
}
