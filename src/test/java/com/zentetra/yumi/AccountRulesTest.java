/*
 * Checks the input rules of the account, setting, transfer and feedback screens. Each test opens
 * its screen from the home list's options menu with pick, fills views, submits, and reads the
 * result from the latest toast, DataManager or a fresh backend query. The validation tests type a
 * failing value and submit, then fix only that field so the next message shows, which pins the
 * order of the checks. Work posted to the main looper only runs on idle(), so every submit or
 * preference change is followed by it before anything is asserted.
 */
package com.zentetra.yumi;

import static com.zentetra.yumi.AccountJobsTest.change;
import static com.zentetra.yumi.PublishJobTest.image;
import static com.zentetra.yumi.PublishJobTest.pickImage;
import static com.zentetra.yumi.PublishJobTest.repeat;
import static com.zentetra.yumi.PublishJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.DocumentsContract;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

public class AccountRulesTest extends AppTest {

	/**
	 * With both fields over their limits only the nickname message shows. Once the nickname is cut
	 * to 15, the range message follows. The user re-read from the backend still has no nickname,
	 * so a failed check saves neither field.
	 */
	@Test
	public void saveProfileChecksNicknameThenRangeAndSavesOnlyWhenBothPass() throws Exception {
		AVUser user = signUp("13800000001", "secret", true);
		AccountActivity account = pick(home(), R.id.menu_item_account);
		AccountFragment fragment = (AccountFragment) account.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

		type(account, R.id.nickname_title, repeat('n', 16));
		type(account, R.id.account_range, "21");
		fragment.saveProfile();
		assertEquals("昵称不能多于15个字！", toast());
		type(account, R.id.nickname_title, repeat('n', 15));
		fragment.saveProfile();
		assertEquals("搜索范围不能超过20公里！", toast());
		idle();
		user.fetch();
		assertNull(user.getString("nickname"));

		// 20 km is the largest range accepted, and it is stored as the text "20", not as a number.
		type(account, R.id.account_range, "20");
		fragment.saveProfile();
		idle();
		assertEquals("保存成功", toast());
		user.fetch();
		assertEquals(repeat('n', 15), user.getString("nickname"));
		assertEquals("20", user.getString("range"));
	}

	/**
	 * With nobody signed in, saving the profile starts the login screen.
	 */
	@Test
	public void profileSaveOfASignedOutUserOpensLogin() {
		AccountActivity account = pick(home(), R.id.menu_item_account);
		AccountFragment fragment = (AccountFragment) account.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		fragment.saveProfile();
		assertTrue(opened(account) instanceof LoginActivity);
	}

	@Test
	public void avatarThatCannotBeReadLeavesTheProfileAsItWas() throws Exception {
		AVUser user = signUp("13800000001", "secret", true);
		AccountActivity account = pick(home(), R.id.menu_item_account);
		// image(10) writes a file which is deleted at once, so the picked URI points at nothing.
		File gone = image(10);
		assertTrue(gone.delete());
		pickImage(account, R.id.user_photo, gone);
		idle();
		// a download whose document id is no row number, as newer systems give
		String downloads = "com.android.providers.downloads.documents";
		ResolveInfo provider = new ResolveInfo();
		provider.providerInfo = new ProviderInfo();
		provider.providerInfo.authority = downloads;
		// Registering a provider for DocumentsContract.PROVIDER_INTERFACE under this authority
		// lets DocumentsContract treat the URI below as a document URI.
		shadowOf(account.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
		pickImage(account, R.id.user_photo, DocumentsContract.buildDocumentUri(downloads, "msf:12"));
		idle();

		// Neither bad pick shows a toast or leaves an image on the user.
		assertNull(toast());
		user.fetch();
		assertNull(user.getAVFile("image"));
	}

	@Test
	public void emptyRangeAndQualityFallBackAndQualityIsClampedTo1Through100() {
		SettingActivity setting = pick(home(), R.id.menu_item_setting);

		// An empty range falls back to 2 and an empty quality to 30. Quality 0 is raised to 1 and
		// 101 lowered to 100, and 10000000000, past the int range, also ends at 100.
		assertEquals("2", stored(setting, "range", ""));
		assertEquals("7", stored(setting, "range", "7"));
		assertEquals("30", stored(setting, "image_quality", ""));
		assertEquals("1", stored(setting, "image_quality", "0"));
		assertEquals("1", stored(setting, "image_quality", "1"));
		assertEquals("100", stored(setting, "image_quality", "100"));
		assertEquals("100", stored(setting, "image_quality", "101"));
		assertEquals("100", stored(setting, "image_quality", "10000000000"));
	}

	@Test
	@Config(application = PushOffApplication.class)
	public void publicChannelFollowsThePushSettingOnStartAndOnChange() throws Exception {
		// PushOffApplication stored push as off before start-up, so the checkbox starts unchecked
		// and no installation is on the public channel.
		SettingActivity setting = pick(home(), R.id.menu_item_setting);
		assertFalse(((CheckBoxPreference) setting.findPreference("push_enabled")).isChecked());
		assertTrue(publicSubscribers().isEmpty());

		// Turning push on subscribes this installation to the public channel and turning it off
		// removes it; idle() lets the save finish before the query.
		change(setting, "push_enabled", true);
		idle();
		assertEquals(1, publicSubscribers().size());
		change(setting, "push_enabled", false);
		idle();
		assertTrue(publicSubscribers().isEmpty());
	}

	@Test
	public void transferChecksRunInOrder() throws Exception {
		signUp("13800000001", "secret", true);
		TransferActivity transfer = pick(home(), R.id.menu_item_transfer);

		// Each message shows only once the fields before it pass: empty peer, then a 12-digit
		// peer, then empty amount, then 1001, then 10000000000. That last amount is past the int
		// range yet still gets the 1000 limit message, and no Transfer is saved meanwhile.
		assertEquals("对方手机号码不能为空！", submit(transfer, R.id.transfer_submit));
		type(transfer, R.id.transfer_peer, "138000000021");
		assertEquals("对方手机号码不能多于11位！", submit(transfer, R.id.transfer_submit));
		type(transfer, R.id.transfer_peer, "13800000002");
		assertEquals("转账数量不能为空！", submit(transfer, R.id.transfer_submit));
		type(transfer, R.id.transfer_coin, "1001");
		assertEquals("转账数量不能大于1000！", submit(transfer, R.id.transfer_submit));
		type(transfer, R.id.transfer_coin, "10000000000");
		assertEquals("转账数量不能大于1000！", submit(transfer, R.id.transfer_submit));
		assertTrue(new AVQuery<AVObject>("Transfer").find().isEmpty());

		// 1000 is the largest amount accepted and is stored unchanged.
		type(transfer, R.id.transfer_coin, "1000");
		submit(transfer, R.id.transfer_submit);
		assertEquals(1000, new AVQuery<AVObject>("Transfer").find().get(0).getInt("coin"));
	}

	@Test
	public void transferOfAnUnverifiedPhoneOpensLoginAndSavesNothing() throws Exception {
		// The account is signed up without phone verification, and that alone sends the user to
		// login.
		signUp("13800000001", "secret", false);
		TransferActivity transfer = pick(home(), R.id.menu_item_transfer);
		type(transfer, R.id.transfer_peer, "13800000002");
		type(transfer, R.id.transfer_coin, "5");
		submit(transfer, R.id.transfer_submit);
		assertTrue(opened(transfer) instanceof LoginActivity);
		assertTrue(new AVQuery<AVObject>("Transfer").find().isEmpty());
	}

	@Test
	public void feedbackChecksRunInOrder() throws Exception {
		FeedbackActivity feedback = pick(home(), R.id.menu_item_feedback);

		// Feedback needs no sign-in; 201 characters is refused and exactly 200 is saved.
		assertEquals("反馈内容不能为空！", submit(feedback, R.id.feedback_submit));
		type(feedback, R.id.feedback_title, repeat('f', 201));
		assertEquals("反馈内容不能多于200个字！", submit(feedback, R.id.feedback_submit));
		assertTrue(new AVQuery<AVObject>("Feedback").find().isEmpty());

		type(feedback, R.id.feedback_title, repeat('f', 200));
		submit(feedback, R.id.feedback_submit);
		AVObject saved = new AVQuery<AVObject>("Feedback").find().get(0);
		assertEquals(repeat('f', 200), saved.getString("title"));
		assertEquals("null", saved.getString("user"));
	}

	/** A start after a run that turned push off. */
	public static class PushOffApplication extends CriminalApplication {
		@Override
		public void onCreate() {
			// commit() writes synchronously, so the flag is stored before super.onCreate runs.
			getSharedPreferences("SP", MODE_PRIVATE).edit().putBoolean("PUSH_ENABLED_KEY", false).commit();
			super.onCreate();
		}
	}

	/**
	 * Queries the backend for installations on the "public" channel, so the result reflects saves
	 * made in the background.
	 */
	private static List<AVInstallation> publicSubscribers() throws Exception {
		return AVInstallation.getQuery().whereEqualTo("channels", "public").find();
	}

	/** Changes the setting and returns what DataManager stored, which the summary shows too. */
	private static String stored(SettingActivity setting, String key, String value) {
		Preference preference = setting.findPreference(key);
		// Calls the change listener directly with the raw text, so the listener's own parsing,
		// fallback and clamping decide what is kept.
		preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
		DataManager data = DataManager.getInstance(setting);
		// Only range and image_quality are read back; any other key would be compared against the
		// quality.
		String stored = key.equals("range") ? data.getRange() : data.getImageQuality();
		assertEquals(stored, preference.getSummary());
		return stored;
	}

	/**
	 * Clicks, then idles so the posted work and its toast run. It returns the latest toast, which
	 * is still the earlier one if this click showed none.
	 */
	private static String submit(Activity activity, int button) {
		activity.findViewById(button).performClick();
		idle();
		return toast();
	}
}
