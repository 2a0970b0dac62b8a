package app.core;

/**
 * Icon and title of the update download notification; UpdateChecker sets them.
 */
public class NotificationResources {

	public static int smallIcon = R.drawable.ic_launcher;

	public static String appName = "";
}
