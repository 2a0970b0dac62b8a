package app.core;

/**
 * Which rows a DatabaseTable query or delete touches (selection, grouping, order). One built
 * with nothing set means every row.
 */
public class RequestParams3 {
    private String where;
    private String[] whereArgs;
    private String groupBy;
    private String having;
    private String orderBy;

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public String getHaving() {
        return having;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public static class Builder {
        public RequestParams3 build() {
            return new RequestParams3();
        }
    }
}
