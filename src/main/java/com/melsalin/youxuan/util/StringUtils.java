/*
 * Static input checks. The validators return false for null, and each pattern must match the whole
 * string.
 */
package com.melsalin.youxuan.util;

import java.util.regex.Pattern;

/**
 * 字符串校验工具类
 *
 */
public class StringUtils {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern SEC_CODE = Pattern.compile("^\\d{4,6}$");
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

	/**
	 * Trims first, so "   " counts as empty.
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * 手机号码：1开头的11位数字
	 */
	public static boolean isMobileNumber(String mobile) {
		// Requires eleven digits starting with 1, so a leading 2 or a twelfth digit fails.
		// isPhoneNumber and isValidPhone give the same result.
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean isPhoneNumber(String mobile) {
		return isMobileNumber(mobile);
	}

	public static boolean isValidPhone(String mobile) {
		return isMobileNumber(mobile);
	}

	/**
	 * 短信验证码：4到6位数字
	 */
	public static boolean isValidSecCode(String code) {
		// Requires four to six digits. isVerifyCode and isValidCode delegate here.
		return code != null && SEC_CODE.matcher(code).matches();
	}

	public static boolean isVerifyCode(String code) {
		return isValidSecCode(code);
	}

	public static boolean isValidCode(String code) {
		return isValidSecCode(code);
	}

	/**
	 * 密码：6到16位大小写字母，数字
	 */
	public static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	/**
	 * 邀请码：4位字符
	 */
	public static boolean isValidInviteCode(String code) {
		// Only the length is checked, so any four characters pass.
		return code != null && code.length() == 4;
	}
}
