/*
 * Stand-in for DBFlow 3's IProperty (see sql/language/SQLCondition.java): anything that can be selected,
 * ordered by or inserted into: a column or a function of columns.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** This property as written in SQL. */
    String getQuery();
}
