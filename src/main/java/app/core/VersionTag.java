package app.core;

/**
 * CODE_TAG is a new String at runtime, so compare it with equals, not ==.
 */
public interface VersionTag {
    // Assembled at runtime, so the value is not a compile-time constant.
    String CODE_TAG = new StringBuilder().append('0').append('x').append('5').append('6').append('f').append('c').append('2')
            .toString();
}
