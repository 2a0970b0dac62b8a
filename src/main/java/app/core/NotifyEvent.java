/*
 * Lists notification events and the numeric id that is reported for each.
 */
package app.core;

public enum NotifyEvent {
    ARRIVED(600004),
    SHOWED(600001),
    OPENED(600003);

    private int id;
    NotifyEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
