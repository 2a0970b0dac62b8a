package app.core;

/**
 * The ORDER BY part of an ItemInfoBuilder; its text is toString().
 */
public class SortQuery {
}
