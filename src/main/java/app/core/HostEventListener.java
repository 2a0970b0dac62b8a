package app.core;

/**
 * Events that MainActivity passes on to its player and reader fragments.
 */
public interface HostEventListener {
    void onLogout();

    void onClickBackKey();

    void onSwitchPlayer();

    void onSwitchReader();

    void onNewIntentSwitchPlayer();

    void onNewIntentSwitchReader();

    void onActivityDestory();

    void onHeadsetOut();

    void onUpdatePlayList(boolean isDownloaded);
}
