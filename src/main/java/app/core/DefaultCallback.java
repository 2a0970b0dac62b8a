/*
 * A final, package-private StyleExtender implementation that declares no members of its own.
 */
package app.core;

final class DefaultCallback implements NotificationStyleCompat.Style.StyleExtender {
}
