package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics scenes (pages) that are open now, by name; a scene's time runs from begin to end.
 */
public class SceneManager {

    private static final SceneManager instance = new SceneManager();
    private final Map<String, ShareEvent> scenes = new HashMap<String, ShareEvent>();

    public static SceneManager getInstance() {
        return instance;
    }

    public synchronized void beginScene(ShareEvent event) {
        scenes.put(event.getSceneName(), event);
    }

    public synchronized ShareEvent findScene(String sceneName) {
        return scenes.get(sceneName);
    }

    public synchronized boolean hasScene(String sceneName) {
        return scenes.containsKey(sceneName);
    }

    public synchronized void endScene(ShareEvent event) {
        scenes.remove(event.getSceneName());
    }
}
