package app.core;

/**
 * A screen that sets up its own action bar (BaseActivity's setupActionBar hooks).
 */
public interface ActionBarHost {
}
