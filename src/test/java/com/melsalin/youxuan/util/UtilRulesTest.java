/*
 * Robolectric tests of the StringUtils input rules, with values at each length or character
 * boundary, and of the PrefsUtil store for the signed-in member: saving, loading and clearing with
 * null.
 */
package com.melsalin.youxuan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melsalin.youxuan.entity.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The number, code and password rules the screens check, and the saved member. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

	@Test
	public void numberCodeAndPasswordRules() {
		assertTrue(StringUtils.isMobileNumber("13800000000"));
		// Ten digits fail, and so does an eleven-digit number that starts with 2.
		assertFalse(StringUtils.isMobileNumber("1380000000"));
		assertFalse(StringUtils.isMobileNumber("23800000000"));
		assertFalse(StringUtils.isValidPhone(null));
		assertTrue(StringUtils.isVerifyCode("123456"));
		assertFalse(StringUtils.isValidSecCode("12a4"));
		assertTrue(StringUtils.isValidPassword("abc123"));
		// Six characters pass, five fail, seventeen fail, and so does a space.
		assertFalse(StringUtils.isValidPassword("abc12"));
		assertFalse(StringUtils.isValidPassword("abcdefgh12345678x"));
		assertFalse(StringUtils.isValidPassword("abc 123"));
		assertTrue(StringUtils.isValidInviteCode("AB12"));
		// Four characters pass and five fail.
		assertFalse(StringUtils.isValidInviteCode("AB123"));
	}

	@Test
	public void savedMemberKeepsItsKeysAndClearingKeepsThePhone() {
		Context context = RuntimeEnvironment.getApplication();
		UserProfile user = new UserProfile();
		user.setUserCode("10001");
		user.setMobile("13800000000");
		user.setJob("abc123");
		user.setName("张三");
		PrefsUtil.saveUser(user, context);
		assertEquals("张三", PrefsUtil.loadUserProfile(context).getName());
		assertEquals("10001", PrefsUtil.getString(context, "userCode", null));
		// The value given to setJob is the one read back under the password key.
		assertEquals("abc123", PrefsUtil.getString(context, "password", null));

		// Saving null clears the member and userCode but keeps the mobile number.
		PrefsUtil.saveUser(null, context);
		assertNull(PrefsUtil.getUser(context));
		assertEquals("", PrefsUtil.getString(context, "userCode", ""));
		assertEquals("13800000000", PrefsUtil.getString(context, "mobile", null));
	}
}
