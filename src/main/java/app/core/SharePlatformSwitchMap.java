package app.core;

class SharePlatformSwitchMap {
	/**
	 * Case numbers indexed by Platform ordinal. A constant missing at runtime raises
	 * NoSuchFieldError, leaving its slot at 0.
	 */
	static final int[] sSharePlatformName = new int[Platform
			.values().length];

	static {
		try {
			sSharePlatformName[Platform.PLATFORM_WEIXIN.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
			;
		}

		try {
			sSharePlatformName[Platform.PLATFORM_SINA.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
			;
		}

		try {
			sSharePlatformName[Platform.PLATFORM_QQ.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
			;
		}
	}
}
