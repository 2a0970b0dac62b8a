/*
 * Small pieces of SQL text produced through toString: an equality placeholder, and an IN clause
 * with a given number of placeholders. Both are suited to following a column name in a selection
 * string.
 */
package app.core;

public abstract class SqlPart {
    public SqlPart() {
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public static class EqualsPart extends SqlPart {
        @Override
        public String toString() {
            return "=?";
        }
    }

    public static class InClause extends SqlPart {
        private int count;

        public InClause(int argumentCount) {
            this.count = argumentCount;
        }

        // Builds " IN (?,?,...)" with one placeholder per argument
        @Override
        public String toString() {
            // A count of zero or less gives an empty string rather than an empty IN list.
            if (this.count <= 0) {
                return "";
            }
            StringBuilder builder = new StringBuilder(" IN (");
            int index = 0;
            // Writes count-1 placeholders, each followed by a comma, then the last placeholder
            // with the closing bracket. A count of 3 gives " IN (?,?,?)".
            while (index < this.count - 1) {
                builder.append("?,");
                ++index;
            }
            return builder.append("?)").toString();
        }
    }
}
