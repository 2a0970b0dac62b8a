/*
 * An object whose toString returns null rather than a string.
 */
package app.core;

public class NullStringObject {

	@Override
	public String toString() {
		return null;
	}
}
