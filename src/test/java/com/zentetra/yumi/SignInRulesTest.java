/*
 * Checks that every sign-in form refuses bad input and that requests for SMS codes stop at twenty.
 * Each test corrects one field at a time and submits again, so every expected message names the
 * first check still failing, and the sequence pins the order in which each screen checks its
 * fields. The helper refuses asserts that the button stays at progress 0 and that the given toast
 * appears. The flows reuse the fill, click and logsIn helpers of SignInJobsTest.
 */
package com.zentetra.yumi;

import static com.zentetra.yumi.SignInJobsTest.click;
import static com.zentetra.yumi.SignInJobsTest.fill;
import static com.zentetra.yumi.SignInJobsTest.logsIn;
import static com.zentetra.yumi.SignInJobsTest.registerScreen;
import static com.zentetra.yumi.SignInJobsTest.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;

import org.junit.Test;

/** The checks of the sign-in forms, in the order the code makes them, and the limit on SMS codes. */
public class SignInRulesTest extends AppTest {
	private static final String PHONE = "13800138000";
	/**
	 * Twelve digits, one more than the eleven allowed.
	 */
	private static final String TOO_LONG_PHONE = "138001380001";
	/**
	 * Thirty characters, the most a password may have; TOO_LONG_PASSWORD adds one to reach 31.
	 */
	private static final String LONGEST_PASSWORD = "012345678901234567890123456789";
	private static final String TOO_LONG_PASSWORD = LONGEST_PASSWORD + "0";

	@Test
	public void loginChecksPhoneThenPassword() {
		LoginActivity login = pick(home(), R.id.menu_item_login);
		refuses(login, R.id.login_submit, "手机号码不能为空！");
		fill(login, R.id.login_phone, TOO_LONG_PHONE);
		refuses(login, R.id.login_submit, "手机号码不能多于11位！");
		fill(login, R.id.login_phone, PHONE);
		refuses(login, R.id.login_submit, "密码不能为空！");
		fill(login, R.id.login_password, TOO_LONG_PASSWORD);
		refuses(login, R.id.login_submit, "密码不能多于30个字符！");
		fill(login, R.id.login_password, LONGEST_PASSWORD);
		// With every local check passed, the refusal is the backend's mismatch message, since no
		// account for PHONE was made in this test.
		refuses(login, R.id.login_submit, "手机号码或者密码不正确，请确认！");
		assertNull(AVUser.getCurrentUser());
	}

	@Test
	public void registerChecksPhonePasswordThenConfirmation() {
		RegisterActivity register = registerScreen();
		refuses(register, R.id.register_submit, "手机号码不能为空！");
		fill(register, R.id.register_phone, TOO_LONG_PHONE);
		refuses(register, R.id.register_submit, "手机号码不能多于11位！");
		fill(register, R.id.register_phone, PHONE);
		refuses(register, R.id.register_submit, "密码不能为空！");
		fill(register, R.id.register_password, TOO_LONG_PASSWORD);
		refuses(register, R.id.register_submit, "密码不能多于30个字符！");
		fill(register, R.id.register_password, LONGEST_PASSWORD);
		// The confirmation is checked only after the password passes both of its checks, and
		// equality is checked last.
		refuses(register, R.id.register_submit, "密码确认不能为空！");
		fill(register, R.id.register_password_confirm, TOO_LONG_PASSWORD);
		refuses(register, R.id.register_submit, "密码确认不能多于30个字符！");
		// "secret" differs from the thirty-character password, so only the equality check can
		// fail.
		fill(register, R.id.register_password_confirm, "secret");
		refuses(register, R.id.register_submit, "两次输入的密码不一致！");
		assertNull(AVUser.getCurrentUser());
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void phoneVerifyChecksPhoneThenCode() {
		PhoneVerifyActivity verify = (PhoneVerifyActivity) opened(registered(PHONE));
		// The verify screen opens with the number filled in, so it is cleared to reach the first
		// check.
		fill(verify, R.id.phone_verify_number, "");
		refuses(verify, R.id.phone_verify_submit, "手机号码不能为空！");
		fill(verify, R.id.phone_verify_number, TOO_LONG_PHONE);
		refuses(verify, R.id.phone_verify_submit, "手机号码不能多于11个字符！");
		fill(verify, R.id.phone_verify_number, PHONE);
		refuses(verify, R.id.phone_verify_submit, "验证码不能为空！");
		// Eleven characters, one over the limit of ten.
		fill(verify, R.id.phone_verify_code, "12345678901");
		refuses(verify, R.id.phone_verify_submit, "验证码不能多于10个字符！");
		fill(verify, R.id.phone_verify_code, "123456");
		// The code passes every local check and is refused as wrong, leaving the phone unverified.
		refuses(verify, R.id.phone_verify_submit, "验证码错误，请重试！");
		assertFalse(AVUser.getCurrentUser().getBoolean("mobilePhoneVerified"));
	}

	@Test
	public void verifyCodesNeedAKnownPhoneAndStopAtTwenty() {
		PhoneVerifyActivity verify = (PhoneVerifyActivity) opened(registered(PHONE));
		DataManager store = DataManager.getInstance(verify);
		fill(verify, R.id.phone_verify_number, "");
		// An empty number gets a prompt rather than a request.
		sendCode(verify);
		assertEquals("请输入手机号码！", toast());
		// This number has no account, so the request fails; the count stays 0, showing that failed
		// requests are not counted.
		fill(verify, R.id.phone_verify_number, "13900139000");
		sendCode(verify);
		assertEquals("获取验证码失败，请一分钟后再试！", toast());
		assertEquals(0, store.getVerifiedCount());

		fill(verify, R.id.phone_verify_number, PHONE);
		// Twenty successful requests reach the limit.
		for (int i = 0; i < 20; i++) {
			sendCode(verify);
			assertEquals("获取验证码成功", toast());
		}
		String lastCode = AVOSCloud.getSmsCode(PHONE);
		// The twenty-first request is refused: the count stays 20 and the recorded code is
		// unchanged, so no new code was sent.
		sendCode(verify);
		assertEquals("获取验证码的次数已达上限！", toast());
		assertEquals(20, store.getVerifiedCount());
		assertEquals(lastCode, AVOSCloud.getSmsCode(PHONE));
	}

	@Test
	public void forgotPasswordChecksThePhoneAndNeedsAKnownOne() {
		ForgotPasswordActivity forgot = pick(home(), R.id.menu_item_reset_pwd);
		refuses(forgot, R.id.reset_phone_submit, "手机号码不能为空！");
		fill(forgot, R.id.reset_phone, TOO_LONG_PHONE);
		refuses(forgot, R.id.reset_phone_submit, "手机号码不能多于11位！");
		fill(forgot, R.id.reset_phone, PHONE);
		// No account was made for PHONE here, so asking for a code fails and no reset screen
		// opens.
		refuses(forgot, R.id.reset_phone_submit, "获取验证码失败，请一分钟后再试!");
		assertNull(shadowOf(forgot).getNextStartedActivity());
	}

	@Test
	public void resetPasswordChecksCodePasswordThenConfirmation() {
		// The reset screen is reached only after a code is requested for an existing account, so
		// one is made first.
		signUp(PHONE, "old", false);
		ForgotPasswordActivity forgot = pick(home(), R.id.menu_item_reset_pwd);
		fill(forgot, R.id.reset_phone, PHONE);
		click(forgot, R.id.reset_phone_submit);
		ResetPwdActivity reset = (ResetPwdActivity) opened(forgot);
		refuses(reset, R.id.reset_pwd_submit, "验证码不能为空！");
		fill(reset, R.id.reset_code, "12345678901");
		refuses(reset, R.id.reset_pwd_submit, "验证码不能多于10个字符！");
		// "0" passes both local checks on the code: it is not empty and not over ten characters.
		fill(reset, R.id.reset_code, "0");
		refuses(reset, R.id.reset_pwd_submit, "新密码不能为空！");
		fill(reset, R.id.reset_new_pwd, TOO_LONG_PASSWORD);
		refuses(reset, R.id.reset_pwd_submit, "新密码不能多于30个字符！");
		fill(reset, R.id.reset_new_pwd, LONGEST_PASSWORD);
		refuses(reset, R.id.reset_pwd_submit, "新密码确认不能为空！");
		fill(reset, R.id.reset_new_pwd_confirm, TOO_LONG_PASSWORD);
		refuses(reset, R.id.reset_pwd_submit, "新密码确认不能多于30个字符！");
		fill(reset, R.id.reset_new_pwd_confirm, "new");
		refuses(reset, R.id.reset_pwd_submit, "两次输入的新密码不一致！");
		// With the confirmation matching, every local check passes, so this last refusal is the
		// reset itself failing.
		fill(reset, R.id.reset_new_pwd_confirm, LONGEST_PASSWORD);
		refuses(reset, R.id.reset_pwd_submit, "密码重置失败，请重试!");
		assertNull(shadowOf(reset).getNextStartedActivity());
	}

	@Test
	public void changePasswordChecksOldNewThenConfirmation() {
		signUp(PHONE, "old", false);
		UpdatePwdActivity update = pick(home(), R.id.menu_item_update_pwd);
		refuses(update, R.id.update_pwd_submit, "旧密码不能为空！");
		fill(update, R.id.old_pwd, TOO_LONG_PASSWORD);
		refuses(update, R.id.update_pwd_submit, "旧密码不能多于30个字符！");
		fill(update, R.id.old_pwd, "old");
		refuses(update, R.id.update_pwd_submit, "新密码不能为空！");
		fill(update, R.id.new_pwd, TOO_LONG_PASSWORD);
		refuses(update, R.id.update_pwd_submit, "新密码不能多于30个字符！");
		fill(update, R.id.new_pwd, LONGEST_PASSWORD);
		refuses(update, R.id.update_pwd_submit, "新密码确认不能为空！");
		fill(update, R.id.new_pwd_confirm, TOO_LONG_PASSWORD);
		refuses(update, R.id.update_pwd_submit, "新密码确认不能多于30个字符！");
		fill(update, R.id.new_pwd_confirm, "new");
		refuses(update, R.id.update_pwd_submit, "两次输入的新密码不一致！");
		// None of the refused submits changed the password.
		assertTrue(logsIn(PHONE, "old"));
	}

	private static void refuses(Activity screen, int button, String message) {
		// Progress 0 after the idled click means the submit never got past validation.
		assertEquals(0, click(screen, button).getProgress());
		assertEquals(message, toast());
	}

	private static void sendCode(Activity screen) {
		shadowOf(screen).clickMenuItem(R.id.menu_item_send_verify_code);
		// Idling lets the request's posted result show its toast before the caller reads it.
		idle();
	}
}
