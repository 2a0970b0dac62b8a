package app.core;

import java.util.Observable;

/**
 * Process-wide observable that the main screen and the player fragment listen to; observers
 * receive an Integer state.
 */
public class StateObservable extends Observable {

    private static final StateObservable instance = new StateObservable();

    public static StateObservable getInstance() {
        return instance;
    }
}
