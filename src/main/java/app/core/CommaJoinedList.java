package app.core;

/**
 * The GROUP BY part of an ItemInfoBuilder; its text is toString().
 */
public class CommaJoinedList {
}
