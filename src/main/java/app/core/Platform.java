/*
 * Share target platforms with integer codes; valueOf(int) maps 1000, 1001 and 1002 back to their
 * platforms and any other code to PLATFORM_NULL, whose code is 0.
 */
package app.core;

/**
 * 分享到不同平台
 */
public enum Platform {
	/**
	 * 分享到不同平台
	 */
	
	PLATFORM_QQ(1000),
	PLATFORM_SINA(1001),
	PLATFORM_WEIXIN(1002), 
	PLATFORM_NULL(0);

	private int mValue;

	Platform(int id) {
		mValue = id;
	}

	/**
	 * 返回不同平台的值
	 */
	public int getValue() {
		return mValue;
	}

	/**
	 * 根据不同的值返回不同的分享平台
	 */
	public static Platform valueOf(int id) {
		switch (id) {
		case 1000:
			return PLATFORM_QQ;
		case 1001:
			return PLATFORM_SINA;
		case 1002:
			return PLATFORM_WEIXIN;
		}
		return PLATFORM_NULL;
	}

};
