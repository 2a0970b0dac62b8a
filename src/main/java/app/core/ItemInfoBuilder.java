/*
 * Holds the clauses of a query. populateFrom copies the selection SQL and its arguments from an
 * ItemSource, and the getters expose them along with optional having, group-by and order-by parts.
 */
package app.core;

public class ItemInfoBuilder {
    private String name;
    private String[] tags;
    private NullStringObject description;
    private CommaJoinedList endpoint;

    private SortQuery status;

    public ItemInfoBuilder populateFrom(ItemSource whereClauseBuilder) {
        // Overwrites any earlier selection and arguments; returns this so calls can be chained.
        name = whereClauseBuilder.toSql();
        tags = whereClauseBuilder.toArgs();
        return this;
    }

    public String getSelection() {
        return name;
    }

    public String[] getSelectionArgs() {
        return tags;
    }

    public String getHaving() {
        // Returns null while the field is null, otherwise the field's string form; the two getters
        // below follow the same rule.
        return description == null ? null : description.toString();
    }

    public String getGroupBy() {
        return endpoint == null ? null : endpoint.toString();
    }

    public String getOrderBy() {
        return status == null ? null : status.toString();
    }
}
