package app.core;

/**
 * Account string ids, as named in StringResources.
 */
public final class AccountResourceIds {

    public static final class StringIds {
        public static final int networkIsUnavailable = StringResources.StringIds.networkIsUnavailable;
        public static final int get_bind_info_fialed = StringResources.StringIds.get_bind_info_fialed;
    }
}
