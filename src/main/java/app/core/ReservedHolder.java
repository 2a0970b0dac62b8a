/*
 * Package-private empty class with no fields, methods or behavior.
 */
package app.core;

class ReservedHolder {
}
