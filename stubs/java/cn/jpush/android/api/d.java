// Stand-in for the JPush client SDK's broadcast names (the SDK's JPushInterface.ACTION_* and
// EXTRA_* constants, named d here as the app's receiver calls them): the actions of the push
// broadcasts and the names of their extras.
package cn.jpush.android.api;

public class d {
	/** Action: the device got its registration id. */
	public static final String b = "cn.jpush.android.intent.REGISTRATION";
	/** Action: a custom message arrived. */
	public static final String f = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	/** Action: a notification arrived. */
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	/** Action: the user opened a notification. */
	public static final String h_2 = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	/** Extra: the registration id. */
	public static final String m = "cn.jpush.android.REGISTRATION_ID";
	/** Extra: the message text. */
	public static final String u = "cn.jpush.android.MESSAGE";
	/** Extra: the extra JSON data. */
	public static final String x = "cn.jpush.android.EXTRA";
	/** Extra: the notification title. */
	public static final String t = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
}
