/*
 * Adds nothing to SimpleActivity; a second activity class with the same behaviour.
 */
package com.quavivik.box.ui;

public class SimpleActivity2 extends SimpleActivity {
}
