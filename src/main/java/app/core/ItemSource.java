/*
 * Builds a SQL selection clause and its argument list step by step. Each where call appends a
 * field and the operator text, then adds the value as one or more string arguments in order. The
 * self-typed parameter lets chains of subclass calls keep their own type. and/or only append the
 * joining word, so callers place them between conditions.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemSource<T extends ItemSource>
{

    protected StringBuilder clause = new StringBuilder();
    protected List<String> args = new ArrayList<String>();

    public T and() {
        clause.append(" AND ");
        return (T) this;
    }

    public T or() {
        clause.append(" OR ");
        return (T) this;
    }

    public String toSql() {
        return clause.toString();
    }

    public String[] toArgs() {
        final String[] argsArr = new String[args.size()];
        args.toArray(argsArr);

        return argsArr;
    }

    public T where(String field, SqlPart operator, int value) {
        return where(field, operator, (Object) value);
    }

    public T where(String field, SqlPart operator, String value) {
        return where(field, operator, (Object) value);
    }

    public T where(String field, SqlPart operator, String[] value) {
        return where(field, operator, (Object) value);
    }

    @SuppressWarnings("unchecked")
    protected T where(String field, SqlPart operator, Object value) {
        // An empty field or a null operator leaves both the clause and the arguments unchanged.
        if (TextUtils.isEmpty(field) || operator == null) {
            return (T) this;
        }

        clause.append(field);
        clause.append(operator.toString());

        addArg(value);

        return (T) this;
    }

    @SuppressWarnings("unchecked")
    protected void addArg(Object value) {
        // Values are turned into strings: 5 gives "5", true gives "1" and false gives "0", while
        // arrays and lists add one argument per element.
        if (value instanceof Integer || value instanceof Long) {
            args.add(String.valueOf(value));
        } else if (value instanceof Boolean) {
            args.add(((Boolean) value) ? "1" : "0");
        } else if (value instanceof String) {
            args.add((String) value);
        } else if (value instanceof String[]) {
            for (String item : (String[])value) {
                args.add(item);
            }
        } else if (value instanceof List) {
            for (String item : (List<String>) value) {
                args.add(item);
            }
        } else {
            // Any other type uses toString; a null value matches no branch and throws
            // NullPointerException here.
            args.add(value.toString());
        }
    }
}
