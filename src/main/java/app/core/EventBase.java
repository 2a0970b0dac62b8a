package app.core;

/**
 * Holds the flag that EventRequest.toString() reads to choose field aliases over full names.
 */
public class EventBase {

    private boolean enabled;

    /**
     * Get the enabled
     * 
     * @return return the enabled
     */

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set the enabled
     * 
     * @param enabled enabled
     */

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
