/*
 * Table from Environment2 ordinal to case number: ENV_ALPHA is 1, ENV_BETA is 2, all others 0.
 */
package app.core;

class EnvSwitchMap {
	static final int[] sEnvPathName = new int[Environment2.values().length];

	static {
		try {
			sEnvPathName[Environment2.ENV_ALPHA.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) { }

		try {
			sEnvPathName[Environment2.ENV_BETA.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) { }
	}
}
