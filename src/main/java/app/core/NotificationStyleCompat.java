/*
 * Defines the abstract notification style: subclasses supply a title, content title, text lines, a
 * summary flag and extras, and the nested extender interface is empty.
 */
package app.core;

import android.os.Bundle;

/**
 * Holder for the abstract notification style.
 */
public class NotificationStyleCompat {

    NotificationStyleCompat() {
    }

    public abstract static class Style {
        public interface StyleExtender {
        }

        protected abstract String getTitle();

        protected abstract CharSequence getContentTitle();

        protected abstract CharSequence[] getTexts();

        protected abstract boolean isSummary();

        protected abstract Bundle getExtras();
    }
}
