// Stand-in for xUtils 2 (com.lidroid.xutils): builds a WHERE clause of "column op ?" terms joined by AND; the
// values are kept apart as SQL parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (sql.length() > 0) sql.append(" AND ");
        sql.append('"').append(columnName).append("\" ");
        String o = op.trim();
        if (value == null) {
            sql.append("=".equals(o) || "IS".equalsIgnoreCase(o) ? "IS NULL" : "IS NOT NULL");
        } else if (value instanceof Collection || value instanceof Object[]) {
            Object[] values = value instanceof Collection ? ((Collection<?>) value).toArray() : (Object[]) value;
            sql.append(o).append(" (");
            for (int i = 0; i < values.length; i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(toArg(values[i]));
            }
            sql.append(')');
        } else {
            sql.append(o).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    /** The value as DbUtils stores it: booleans as 1/0, dates as milliseconds. */
    public static String toArg(Object value) {
        if (value == null) return null;
        if (value instanceof Boolean) return ((Boolean) value) ? "1" : "0";
        if (value instanceof Date) return String.valueOf(((Date) value).getTime());
        return String.valueOf(value);
    }

    /** The clause with ? placeholders, empty when no term was added. */
    public String getSql() {
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}
