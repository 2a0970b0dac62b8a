/*
 * Implements AccountJsBridge.Action while holding the AccountJsBridge it was created for.
 */
package app.core;

class TaskListenerAdapter implements AccountJsBridge.Action {
    final AccountJsBridge manager;

    TaskListenerAdapter(AccountJsBridge manager) {
        this.manager = manager;
    }
}
