package app.core;

/**
 * Binding string ids, as named in StringResources.
 */
public final class IdStrings {

    public static final class string {
        public static final int bind_success = StringResources.StringIds.bind_success;
        public static final int bindfail_tryagain = StringResources.StringIds.bindfail_tryagain;
        public static final int unbind_success = StringResources.StringIds.unbind_success;
    }
}
