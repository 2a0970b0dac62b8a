package app.core;

public class ItemInfoBuilder {
    private String name;
    private String[] tags;
    private NullStringObject description;
    private CommaJoinedList endpoint;

    private SortQuery status;

    /**
     * Overwrites name and tags with the clause's SQL and arguments and returns this for chaining.
     */
    public ItemInfoBuilder populateFrom(WhereClauseBuilder whereClauseBuilder) {
        name = whereClauseBuilder.toSql();
        tags = whereClauseBuilder.toArgs();
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the array itself, so changes made by the caller show up here.
     */
    public String[] getTags() {
        return tags;
    }

    /**
     * Null whenever the field is unset.
     */
    public String getDescription() {
        return description == null ? null : description.toString();
    }

    public String getEndpoint() {
        return endpoint == null ? null : endpoint.toString();
    }

    public String getStatus() {
        return status == null ? null : status.toString();
    }
}
