/*
 * Stand-in for DBFlow 3's ConditionGroup (see sql/language/o.java): conditions joined by AND or
 * OR, in the order given; nested in another clause it is wrapped in parentheses.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements o {

    private final List<o> conditions = new ArrayList<>();
    private final List<String> operators = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    /** clause() */
    public static ConditionGroup h() {
        return clause();
    }

    public ConditionGroup and(o condition) {
        return add(" AND ", condition);
    }

    /** and(condition) */
    public ConditionGroup b(o condition) {
        return and(condition);
    }

    /** or(condition) */
    public ConditionGroup a(o condition) {
        return add(" OR ", condition);
    }

    ConditionGroup add(String operator, o condition) {
        operators.add(operator);
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    /** Writes the conditions without surrounding parentheses. */
    void appendFlat(StringBuilder sql, List<Object> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(operators.get(i));
            }
            conditions.get(i).appendConditionToQuery(sql, args);
        }
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append('(');
        appendFlat(sql, args);
        sql.append(')');
    }
}
