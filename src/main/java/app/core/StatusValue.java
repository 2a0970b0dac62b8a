package app.core;

public class StatusValue {

    private String values[];

    private SortDirection direction;

    @Override
    public String toString() {
        // Returns null, not an empty string, when there are no values.
        if (values == null || values.length == 0) {
            return null;
        } else {
            // Values {"a","b"} with DESCEND give "a,b DESC". With no direction they give "a,b".
            StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                sBuilder.append(values[i]);
                if (i < values.length - 1) {
                    sBuilder.append(",");
                }
            }
            if (direction != null) {
                sBuilder.append(" ").append(direction.getValue());
            }
            return sBuilder.toString();
        }
    }

    public enum SortDirection {
        ASCEND("ASC"), DESCEND("DESC");
        private String mValue;

        private SortDirection(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }
}
