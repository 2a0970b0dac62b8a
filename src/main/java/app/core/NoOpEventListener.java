/*
 * EventListener implementation whose onEvent ignores the event entirely.
 */
package app.core;

public class NoOpEventListener implements EventListener {

    @Override
    public void onEvent() {
        // dummy
    }
}
