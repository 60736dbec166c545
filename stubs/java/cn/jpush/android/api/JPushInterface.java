// Stand-in for the JPush client SDK's cn.jpush.android.api.JPushInterface (a push service that
// can't be had here): a plain stand-in that only keeps the state the app sets (started, alias,
// push on/off, debug mode, resumed) for tests to read. No push message ever arrives from it. The
// ACTION_* and EXTRA_* names are those of the push broadcasts and their extras.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	/** Action: the device got its registration id. */
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	/** Action: a custom message arrived. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	/** Action: a notification arrived. */
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	/** Action: the user opened a notification. */
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	/** Extra: the registration id. */
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	/** Extra: the message text. */
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	/** Extra: the extra JSON data. */
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	/** Extra: the notification title. */
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

	private static boolean debugMode;
	private static boolean started;
	private static boolean pushStopped;
	private static boolean resumed;
	private static String alias;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Starts the push client. */
	public static void init(Context context) {
		started = true;
	}

	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		alias = newAlias;
		if (callback != null) {
			callback.gotResult(0, newAlias, null);
		}
	}

	public static void stopPush(Context context) {
		pushStopped = true;
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return pushStopped;
	}

	public static void onResume(Context context) {
		resumed = true;
	}

	public static void onPause(Context context) {
		resumed = false;
	}

	// State kept for tests.

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static boolean isStarted() {
		return started;
	}

	public static boolean isResumed() {
		return resumed;
	}

	public static String getAlias() {
		return alias;
	}
}
