/*
 * Joins its string items with commas, so {"a","b","c"} gives "a,b,c"; with a null or empty array,
 * toString returns null.
 */
package app.core;

public class EndpointValue {
    private String[] items;

    @Override
    public String toString() {
        if (items == null || items.length == 0) {
            return null;
        }

        final StringBuilder builder = new StringBuilder("");
        for (int i=0; i<items.length; i++) {
            builder.append(items[i]);
            if (i < items.length - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }
}
