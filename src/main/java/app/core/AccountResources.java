package app.core;

/**
 * Account string ids, as named in StringResources.
 */
public final class AccountResources {

    public static final class Strings {
        public static final int dynamiccode_sendto_phone = StringResources.StringIds.dynamiccode_sendto_phone;
    }
}
