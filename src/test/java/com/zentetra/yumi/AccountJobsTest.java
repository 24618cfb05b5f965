/*
 * Robolectric tests that reach each account-side screen through the home menu, work its views and
 * then check saved AVObjects, DataManager state, toasts and started activities. Screen navigation,
 * sign-up, idling and toast reading are inherited, while typing, reading text and picking images
 * come statically from PublishJobTest. change, preview and assertWentUp below are local helpers.
 */
package com.zentetra.yumi;

import static com.zentetra.yumi.PublishJobTest.image;
import static com.zentetra.yumi.PublishJobTest.pickImage;
import static com.zentetra.yumi.PublishJobTest.text;
import static com.zentetra.yumi.PublishJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.baidu.navisdk.BaiduNaviManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/** Jobs 20-26: account, transfer, feedback, settings, help, QR code and share, navigation. */
public class AccountJobsTest extends AppTest {

	@Test
	public void accountShowsCountsPreviewsAndSavesANewAvatarThenSignsOut() throws Exception {
		AVUser user = signUp("13800000001", "secret", true);
		user.put("posts", 3);
		user.save();
		// Likes and follows live in DataManager, so one like and two follows should show as 1 and
		// 2 on the account screen.
		DataManager data = DataManager.getInstance(RuntimeEnvironment.getApplication());
		data.addLike("book1");
		data.addFollow("owner1");
		data.addFollow("owner2");
		AccountActivity account = pick(home(), R.id.menu_item_account);

		assertEquals("13800000001", text(account, R.id.account_phone));
		// No coin value is set in this test, so 10 is what the account shows for the newly
		// signed-up user.
		assertEquals("10", text(account, R.id.account_coin));
		assertEquals("3", text(account, R.id.account_posts));
		assertEquals("1", text(account, R.id.account_likes));
		assertEquals("2", text(account, R.id.account_follows));

		ImageView preview = preview(account);
		assertEquals(R.drawable.default_avatar, shadowOf(preview.getBackground()).getCreatedFromResId());
		// Clicking the preview image itself closes the preview dialog.
		preview.performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		pickImage(account, R.id.user_photo, image(40000));
		// Lets queued work run so the save result is in before the toast is checked.
		idle();
		assertEquals("保存成功", toast());
		// Fetched again so the URL checked is the one stored with the user.
		user.fetch();
		assertNotNull(user.getAVFile("image").getUrl());
		// With a saved avatar the preview no longer carries the default background.
		assertNull(preview(account).getBackground());

		// Logging out must clear the current user, show a toast and open LoginActivity.
		shadowOf(account).clickMenuItem(R.id.menu_item_logout);
		assertNull(AVUser.getCurrentUser());
		assertEquals("已退出当前账户", toast());
		assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void transferSavesATransferFromTheVerifiedPhone() throws Exception {
		signUp("13800000001", "secret", true);
		TransferActivity transfer = pick(home(), R.id.menu_item_transfer);
		type(transfer, R.id.transfer_peer, "13800000002");
		type(transfer, R.id.transfer_coin, "5");
		transfer.findViewById(R.id.transfer_submit).performClick();
		idle();

		// The from field is never typed: it comes from the signed-up verified phone.
		AVObject saved = new AVQuery<AVObject>("Transfer").find().get(0);
		assertEquals("13800000001", saved.getString("from"));
		assertEquals("13800000002", saved.getString("to"));
		assertEquals(5, saved.getInt("coin"));
		assertEquals("submit", saved.getString("status"));
		assertEquals("提交转账申请成功，请重新登录并确认账户余额", toast());
		assertWentUp(transfer);
	}

	@Test
	public void feedbackSavesAFeedbackWithTheUsersPhone() throws Exception {
		signUp("13800000001", "secret", true);
		FeedbackActivity feedback = pick(home(), R.id.menu_item_feedback);
		type(feedback, R.id.feedback_title, " The map button is missing ");
		feedback.findViewById(R.id.feedback_submit).performClick();
		idle();

		AVObject saved = new AVQuery<AVObject>("Feedback").find().get(0);
		// The title was typed with surrounding spaces and is saved trimmed.
		assertEquals("The map button is missing", saved.getString("title"));
		assertEquals("13800000001", saved.getString("user"));
		assertEquals("感谢您的反馈:)", toast());
		assertWentUp(feedback);
	}

	@Test
	public void settingsAreStoredAndReadBackOnTheNextStart() throws Exception {
		SettingActivity setting = pick(home(), R.id.menu_item_setting);
		change(setting, "roam_enabled", true);
		change(setting, "push_enabled", false);
		change(setting, "search_record_enabled", false);
		change(setting, "range", "5");
		change(setting, "image_quality", "150");
		change(setting, "address", "Block 2, Gate 3");

		// With roam turned on, the range preference is expected to be disabled.
		assertFalse(setting.findPreference("range").isEnabled());
		// Turning push off must drop the public channel from the installation.
		assertFalse(AVInstallation.getCurrentInstallation().getList("channels").contains("public"));
		DataManager stored = DataManager.getInstance(setting);
		// 150 was entered, yet 100 is what DataManager holds.
		assertEquals("100", stored.getImageQuality());

		// Clears DataManager's singleton by reflection, so the next getInstance builds a new
		// object that must read the values back from storage; assertNotSame proves it is a new
		// one.
		Field instance = DataManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		setting = pick(home(), R.id.menu_item_setting);
		DataManager read = DataManager.getInstance(setting);
		assertNotSame(stored, read);
		assertTrue(read.isRoamEnabled());
		assertFalse(read.isPushEnabled());
		assertFalse(read.isSearchRecordEnabled());
		assertEquals("5", read.getRange());
		assertEquals("100", read.getImageQuality());
		assertEquals("Block 2, Gate 3", read.getUserAddress());
		assertTrue(((CheckBoxPreference) setting.findPreference("roam_enabled")).isChecked());
		assertFalse(((CheckBoxPreference) setting.findPreference("push_enabled")).isChecked());
		// The image quality summary shows the stored 100, not the 150 entered.
		assertEquals("100", setting.findPreference("image_quality").getSummary());
	}

	@Test
	public void helpConfirmGoesBack() {
		HelpActivity help = pick(home(), R.id.menu_item_help);
		help.findViewById(R.id.help_submit).performClick();
		assertWentUp(help);
	}

	@Test
	public void qrCodeShareSendsTheShareTextThroughAChooser() {
		QrCodeActivity qr = pick(home(), R.id.menu_item_qrcode);
		shadowOf(qr).clickMenuItem(R.id.menu_item_share);

		// The share item starts a chooser, whose EXTRA_INTENT is the SEND intent carrying the
		// share text.
		Intent chooser = shadowOf(qr).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(qr.getString(R.string.push_share_content), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void startInitialisesTheEngineAndTheMapButtonNavigatesToTheBook() throws Exception {
		// Forces the engine to not ready, so the later true check proves that starting the home
		// screen initialised it.
		Field ready = BaiduNaviManager.class.getDeclaredField("engineReady");
		ready.setAccessible(true);
		ready.set(BaiduNaviManager.getInstance(), false);
		// External storage is reported as mounted before the home screen starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LocationHelper here = LocationHelper.getInstance(RuntimeEnvironment.getApplication());
		here.setLatitude(39.90);
		here.setLongitude(116.0);
		here.setAddress("Home");
		book("Algebra", "math", "13800000009", 39.91);
		CrimeListActivity home = home();
		assertTrue(BaiduNaviManager.getInstance().isEngineReady());

		ListView list = (ListView) home.findViewById(android.R.id.list);
		// Clicking the first row, built by the adapter, opens the book's detail screen.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity detail = opened(home);
		detail.findViewById(R.id.actionNav).performClick();
		// The route runs from LocationHelper's address and coordinates to the book's position and
		// coordinates; 39.90 prints as 39.9.
		assertEquals("Home(39.9,116.0) -> Gate Algebra(39.91,116.0)", BaiduNaviManager.getInstance().getLastRoute());
	}

	/** Sets a preference the way Android does: the change listener first, then the value it accepted. */
	static void change(SettingActivity setting, String key, Object value) {
		Preference preference = setting.findPreference(key);
		// A false return leaves the preference as it was; anything that is not a
		// CheckBoxPreference is treated as an EditTextPreference.
		if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
			if (preference instanceof CheckBoxPreference) {
				((CheckBoxPreference) preference).setChecked((Boolean) value);
			} else {
				((EditTextPreference) preference).setText((String) value);
			}
		}
	}

	/**
	 * Opens the avatar preview by clicking the account image, asserts that the dialog shows and
	 * returns the first view in its content frame.
	 */
	private static ImageView preview(Activity account) {
		account.findViewById(R.id.account_image).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Going up means the next started activity is CrimeListActivity and the current one is
	 * finishing.
	 */
	private static void assertWentUp(Activity activity) {
		assertEquals(CrimeListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
