/*
 * Result codes with int values: SUCCESS is 1 and ERROR_ is 255.
 */
package app.core;

public enum ResultCode {
    SUCCESS(1),
    ERROR_(255);
    private int value;

    private ResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
