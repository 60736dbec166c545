// Stand-in for the JPush client SDK's cn.jpush.android.api.JPushInterface (a push service that
// can't be had here): a plain stand-in that only keeps the state the app sets (started, alias,
// push on/off, debug mode, resumed) for tests to read. No push message ever arrives from it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	private static boolean debugMode;
	private static boolean started;
	private static boolean pushStopped;
	private static boolean resumed;
	private static String alias;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Starts the push client (the SDK's init). */
	public static void a(Context context) {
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
