/*
 * Read-only contract for start and end coordinates, plus a current position and a duration.
 */
package app.core;

public interface IntRange
{
    int getStartX();
    int getStartY();
    int getEndX();
    int getEndY();
    int getCurrentPosition();
    int getDuration();
}
