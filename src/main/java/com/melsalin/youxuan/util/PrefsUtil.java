/*
 * Thin wrapper over the app's default SharedPreferences. The typed getters and setters commit each
 * write at once. The logged-in profile is stored as Base64 of its Java serialization, alongside
 * plain keys that other code reads directly.
 */
package com.melsalin.youxuan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.melsalin.youxuan.entity.UserProfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 偏好设置工具类，使用应用默认的SharedPreferences
 *
 */
public class PrefsUtil {

	private static final String USER_KEY = "userProfile";

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit blocks until the value is written to storage before returning.
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	/**
	 * 保存登录用户，null表示清除；同时保存其他代码直接读取的userCode、mobile、password及地区代码
	 */
	public static void saveUser(UserProfile user, Context context) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// Clearing removes only the profile, userCode and password keys; mobile and the three area
		// codes remain.
		if (user == null) {
			editor.remove(USER_KEY).remove("userCode").remove("password");
		} else {
			editor.putString(USER_KEY, toText(user));
			editor.putString("userCode", user.userCode);
			editor.putString("mobile", user.mobile);
			// The password key receives the profile's job field.
			editor.putString("password", user.job);
			editor.putString("provinceCode", user.provinceId);
			editor.putString("cityCode", user.cityId);
			editor.putString("districtCode", user.regionId);
		}
		editor.commit();
	}

	/**
	 * 读取保存的登录用户，没有时返回null
	 */
	public static UserProfile getUser(Context context) {
		// Returns null both when nothing was saved and when the stored text can no longer be
		// decoded or deserialized.
		return (UserProfile) fromText(prefs(context).getString(USER_KEY, null));
	}

	public static UserProfile loadUserProfile(Context context) {
		return getUser(context);
	}

	private static String toText(UserProfile user) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(user);
			out.close();
			// NO_WRAP keeps the Base64 on one line, and fromText decodes with the same flag.
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			// An unserializable profile field raises NotSerializableException, which is an
			// IOException, and it is rethrown here unchecked.
			throw new IllegalStateException(e);
		}
	}

	private static Object fromText(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
