package app.core;

/**
 * One column of a DatabaseTable: its name, type and constraints.
 */
public class ColumnDef {

    public enum ColumnType {
        INTEGER, TEXT
    }

    public enum ColumnConstraint {
        PRIMARY_KEY("PRIMARY KEY"), AUTOINCREMENT("AUTOINCREMENT"), NOT_NULL("NOT NULL");

        private final String value;

        ColumnConstraint(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final String name;
    private final ColumnType type;
    private final ColumnConstraint[] constraints;

    private ColumnDef(ColumnDefBuilder builder) {
        name = builder.name;
        type = builder.type;
        constraints = builder.constraints;
    }

    public String getName() {
        return name;
    }

    public ColumnType getType() {
        return type;
    }

    public ColumnConstraint[] getConstraints() {
        return constraints;
    }

    public static class ColumnDefBuilder {
        private final String name;
        private final ColumnType type;
        private ColumnConstraint[] constraints;

        public ColumnDefBuilder(String name, ColumnType type) {
            this.name = name;
            this.type = type;
        }

        public ColumnDefBuilder constraint(ColumnConstraint... constraints) {
            this.constraints = constraints;
            return this;
        }

        public ColumnDef build() {
            return new ColumnDef(this);
        }
    }
}
