/*
 * Declares a package-private class with no members of its own.
 */
package app.core;

class UnusedHolder {
}
