/*
 * Drives each account flow end to end through the real screens under Robolectric, against the
 * in-process backend: sign-in, registration, phone verification by SMS, reset of a forgotten
 * password, and change of password. Each test types into EditTexts with fill and presses a
 * CircularProgressButton with click, which also idles the main looper so that posted callbacks
 * have run. It then checks the toast, the current AVUser, DataManager and the next started
 * activity. A button progress of 100 after the click marks a submit that went through. SMS codes
 * are read back with AVOSCloud.getSmsCode, and the static helpers at the end are shared with
 * SignInRulesTest.
 */
package com.zentetra.yumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imkit.RongIM;

/** Jobs 15-19: log in, register, verify the phone, forgot / reset password, change password. */
public class SignInJobsTest extends AppTest {
	/**
	 * Eleven digits, the longest number the forms accept; SignInRulesTest shows a twelfth digit is
	 * refused.
	 */
	private static final String PHONE = "13800138000";

	@Test
	public void logInRefusesAWrongPasswordThenSignsInAndGoesUp() {
		// Logging out after creating the account leaves it in the backend with nobody signed in,
		// so the login screen starts from the signed-out state.
		signUp(PHONE, "secret", false);
		AVUser.logOut();
		LoginActivity login = pick(home(), R.id.menu_item_login);
		fill(login, R.id.login_phone, PHONE);
		fill(login, R.id.login_password, "wrong");
		// The phone field keeps its text between the two submits, so only the password is filled
		// again below.
		click(login, R.id.login_submit);
		assertEquals("手机号码或者密码不正确，请确认！", toast());
		assertNull(AVUser.getCurrentUser());

		fill(login, R.id.login_password, "secret");
		// The 100 is read after click has idled, so the backend answer has already reached the
		// screen.
		assertEquals(100, click(login, R.id.login_submit).getProgress());
		assertEquals(PHONE, AVUser.getCurrentUser().getMobilePhoneNumber());
		assertEquals(PHONE, DataManager.getInstance(login).getUserPhone());
		assertNotNull(RongIM.getInstance());
		// Success opens CrimeListActivity and finishes the login screen, so Back does not return
		// to the form.
		assertEquals(CrimeListActivity.class.getName(), nextScreen(login));
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerRefusesATakenPhoneThenOpensPhoneVerification() {
		// This account exists only so that the number below is already taken.
		signUp("13900139000", "taken", false);
		AVUser.logOut();
		RegisterActivity register = registerScreen();
		fill(register, R.id.register_phone, "13900139000");
		fill(register, R.id.register_password, "secret");
		fill(register, R.id.register_password_confirm, "secret");
		click(register, R.id.register_submit);
		assertEquals("手机号码已被注册！", toast());
		// A refused registration opens no screen.
		assertNull(shadowOf(register).getNextStartedActivity());

		// The password fields still hold "secret", so only the phone is changed before the second
		// try.
		fill(register, R.id.register_phone, PHONE);
		assertEquals(100, click(register, R.id.register_submit).getProgress());
		assertEquals(PHONE, AVUser.getCurrentUser().getMobilePhoneNumber());
		assertEquals(PHONE, DataManager.getInstance(register).getVerifiedPhone());
		// opened gives the activity the register screen started; it must be the verify screen,
		// with the number already filled in.
		PhoneVerifyActivity verify = (PhoneVerifyActivity) opened(register);
		assertEquals(PHONE, text(verify, R.id.phone_verify_number));
	}

	@Test
	public void verifyPhoneGetsACodeThatTheSmsFillsInAndVerifiesThePhone() {
		PhoneVerifyActivity verify = (PhoneVerifyActivity) opened(registered(PHONE));
		// The send-code action is a menu item, not a button, and its result arrives through a
		// posted callback, which is why idle follows.
		shadowOf(verify).clickMenuItem(R.id.menu_item_send_verify_code);
		idle();
		assertEquals("获取验证码成功", toast());
		// One successful request makes the count 1; SignInRulesTest shows it stops at 20.
		assertEquals(1, DataManager.getInstance(verify).getVerifiedCount());
		String code = AVOSCloud.getSmsCode(PHONE);

		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		verify.getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
		idle();
		assertEquals(code, text(verify, R.id.phone_verify_code));

		// The code filled in from the SMS is submitted without being typed.
		assertEquals(100, click(verify, R.id.phone_verify_submit).getProgress());
		assertEquals("手机号码验证成功", toast());
		assertTrue(AVUser.getCurrentUser().getBoolean("mobilePhoneVerified"));
	}

	@Test
	public void forgotPasswordSendsACodeThatResetsThePassword() {
		signUp(PHONE, "old", false);
		AVUser.logOut();
		// The reset screen is reached from the home menu while signed out.
		ForgotPasswordActivity forgot = pick(home(), R.id.menu_item_reset_pwd);
		fill(forgot, R.id.reset_phone, PHONE);
		assertEquals(100, click(forgot, R.id.reset_phone_submit).getProgress());

		ResetPwdActivity reset = (ResetPwdActivity) opened(forgot);
		// The code is the one the backend recorded for PHONE when the previous submit requested
		// it.
		fill(reset, R.id.reset_code, AVOSCloud.getSmsCode(PHONE));
		fill(reset, R.id.reset_new_pwd, "new");
		fill(reset, R.id.reset_new_pwd_confirm, "new");
		assertEquals(100, click(reset, R.id.reset_pwd_submit).getProgress());
		assertEquals("密码重置成功", toast());
		assertEquals(CrimeListActivity.class.getName(), nextScreen(reset));
		// logsIn checks the new password works; the next line checks the old one no longer does.
		assertTrue(logsIn(PHONE, "new"));
		assertFalse(logsIn(PHONE, "old"));
	}

	@Test
	public void changePasswordNeedsASignedInUserAndTheRightOldPassword() {
		CrimeListActivity home = home();
		// With nobody signed in, the change-password item leads to the login screen instead.
		assertEquals(LoginActivity.class, pick(home, R.id.menu_item_update_pwd).getClass());

		// signUp leaves the new user signed in, so the same menu item now opens the
		// change-password screen.
		signUp(PHONE, "old", false);
		UpdatePwdActivity update = pick(home, R.id.menu_item_update_pwd);
		fill(update, R.id.old_pwd, "wrong");
		fill(update, R.id.new_pwd, "new");
		fill(update, R.id.new_pwd_confirm, "new");
		click(update, R.id.update_pwd_submit);
		assertEquals("密码更新失败，请确认旧密码!", toast());

		fill(update, R.id.old_pwd, "old");
		assertEquals(100, click(update, R.id.update_pwd_submit).getProgress());
		assertEquals("密码更新成功", toast());
		assertTrue(logsIn(PHONE, "new"));
		assertFalse(logsIn(PHONE, "old"));
	}


	/** The SMS store: its inbox holds the text with the last code the backend sent to PHONE. */
	public static class SmsInbox extends ContentProvider {
		/**
		 * Returning true marks the provider as ready to serve queries.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"body"});
			if (uri.getPath().startsWith("/inbox")) {
				// The code is read at query time, so the message always carries the latest code
				// sent to PHONE; with none sent, Java concatenation writes the text null.
				cursor.addRow(new Object[] {"【Yumi】您的验证码是" + AVOSCloud.getSmsCode(PHONE) + "，10分钟内有效。"});
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The provider is read-only: no type, and inserts, deletes and updates change nothing
			// and report null or 0.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	static RegisterActivity registerScreen() {
		// The register screen is opened from the login screen's menu.
		return pick(pick(home(), R.id.menu_item_login), R.id.menu_item_register);
	}

	/** Registers through the register screen and returns it. */
	static RegisterActivity registered(String phone) {
		RegisterActivity register = registerScreen();
		fill(register, R.id.register_phone, phone);
		fill(register, R.id.register_password, "secret");
		fill(register, R.id.register_password_confirm, "secret");
		// The outcome is not checked; callers take the started screen with opened.
		click(register, R.id.register_submit);
		return register;
	}

	static void fill(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	static CircularProgressButton click(Activity activity, int id) {
		// The cast fails with ClassCastException if the id is not a CircularProgressButton.
		CircularProgressButton button = (CircularProgressButton) activity.findViewById(id);
		button.performClick();
		// Idling here lets the click's posted work and backend callbacks finish, so the returned
		// button's progress and any toast show the final state.
		idle();
		return button;
	}

	static String nextScreen(Activity activity) {
		// Robolectric removes the intent it returns from the queue, so each call reads the next
		// one; with none started this throws NullPointerException.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static boolean logsIn(String phone, String password) {
		// Logging out first keeps an earlier sign-in from counting as success. A true result
		// leaves that user signed in; a false result leaves nobody signed in.
		AVUser.logOut();
		AVUser.loginByMobilePhoneNumberInBackground(phone, password, null);
		idle();
		return AVUser.getCurrentUser() != null;
	}
}
