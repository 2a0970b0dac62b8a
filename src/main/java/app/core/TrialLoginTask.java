package app.core;

/**
 * The page's trial (guest) login. This app offers no guest accounts (AppContext turns trial off),
 * so the page is told that the request failed.
 */
class TrialLoginTask implements Runnable {
    final AccountJsBridge owner;
    final String callback;

    TrialLoginTask(AccountJsBridge owner, String callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.handleLoginFailure(callback);
    }
}
