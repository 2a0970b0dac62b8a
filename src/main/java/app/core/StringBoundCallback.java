/*
 * Holds an AccountJsBridge and a string value for a bridge callback; it declares no methods
 * itself.
 */
package app.core;

class StringBoundCallback implements AccountJsBridge.Callback {

    final AccountJsBridge owner;
    final String value;

    StringBoundCallback(AccountJsBridge owner, String value) {
        this.owner = owner;
        this.value = value;
    }
}
