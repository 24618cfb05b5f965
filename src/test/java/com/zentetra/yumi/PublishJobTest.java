/*
 * Robolectric tests for publishing a book from the share screen: a verified user's full publish
 * with image upload and neighbour push, the login gate, the ordered field checks, a muted account,
 * the coin-cost confirmation, and publishing when no image is uploaded. A typical test signs a
 * user up, opens the share screen from the home menu with pick, fills the form, taps publish and
 * answers the cost dialog with confirm. It then checks the stored BookInfo, the user's coin and
 * post counts, and the toasts. pickImage stands in for a gallery by registering a resolver for the
 * image request and answering the started activity-for-result.
 */
package com.zentetra.yumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVPush;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 14: publish a book. */
public class PublishJobTest extends AppTest {

	@Test
	public void verifiedUserPublishesABookWithAnImageAndNotifiesNeighbours() throws Exception {
		signUp("13800000001", "secret", true);
		DataManager drafts = DataManager.getInstance(RuntimeEnvironment.getApplication());
		// Draft values from an earlier session, which the form must be prefilled with.
		drafts.setTradeTitle("Old title");
		drafts.setTradeDetails("Old details");
		drafts.setTradePosition("Old gate");
		drafts.setTradeTag("old");
		LocationHelper here = LocationHelper.getInstance(RuntimeEnvironment.getApplication());
		here.setLatitude(39.90);
		here.setLongitude(116.0);
		// "near" is 0.005 degrees of latitude from the user and "far" is 0.05 away; only "near"
		// should receive the push.
		installation("near", 39.905);
		installation("far", 39.95);
		BookShareActivity share = pick(home(), R.id.menu_item_new_crime);

		// The contact field is taken from the signed-up account and is disabled.
		assertEquals("13800000001", text(share, R.id.new_crime_contact));
		assertFalse(share.findViewById(R.id.new_crime_contact).isEnabled());
		assertEquals("Old title", text(share, R.id.trade_title));
		assertEquals("Old details", text(share, R.id.trade_details));
		assertEquals("Old gate", text(share, R.id.new_crime_position));
		assertEquals("old", text(share, R.id.new_crime_tag));

		CircularProgressButton imageButton = (CircularProgressButton) share.findViewById(R.id.new_crime_image);
		View publishButton = share.findViewById(R.id.new_crime_submit);
		// The image is 40000 bytes. After one main-looper task, the upload shows 40% and
		// publishing stays disabled until the upload ends.
		pickImage(share, R.id.new_crime_image, image(40000));
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(40, imageButton.getProgress());
		assertEquals("40%", text(share, R.id.new_crime_progress));
		assertFalse(publishButton.isEnabled());
		// Running the rest of the upload re-enables publishing and shows 100%.
		idle();
		assertTrue(publishButton.isEnabled());
		assertEquals(100, imageButton.getProgress());
		assertEquals("100%", text(share, R.id.new_crime_progress));

		fill(share);
		publishButton.performClick();
		// The cost dialog must be accepted before anything is saved.
		confirm("发布消息将花费 1 枚金币，确定吗?");

		List<BookInfo> trades = AVQuery.getQuery(BookInfo.class).find();
		assertEquals(1, trades.size());
		BookInfo trade = trades.get(0);
		assertEquals("Algebra", trade.getTitle());
		assertEquals("13800000001", trade.getContact());
		// The stored tag joins the entered tag, the title, the contact and the position with
		// spaces.
		assertEquals("math Algebra 13800000001 Gate 3", trade.getString("tag"));
		assertEquals(39.90, trade.getLatitude(), 1e-9);
		assertNotNull(trade.getAVFile("image").getUrl());
		AVUser user = AVUser.getCurrentUser();
		// Coins drop from 10 to 9 for the one-coin publish, and posts go from 0 to 1.
		assertEquals(9, user.getInt("coin"));
		assertEquals(1, user.getInt("posts"));
		// The submitted values are saved back as the next draft.
		assertEquals("Algebra", drafts.getTradeTitle());
		assertEquals("Gate 3", drafts.getTradePosition());
		// Only the nearby installation gets the push, which is built from the title and the
		// details.
		assertEquals(Collections.singletonList("near: 【Algebra】Linear algebra"), AVPush.getDelivered());
		assertEquals("发布成功", toast());

		// After a successful publish, the share screen opens the list with the new book first.
		CrimeListActivity list = (CrimeListActivity) opened(share);
		ListView books = (ListView) list.findViewById(android.R.id.list);
		assertEquals("Algebra", ((BookInfo) books.getItemAtPosition(0)).getTitle());
	}

	@Test
	public void signedOutUserIsSentToLoginWhileThePolicyIsLogin() {
		CrimeListActivity home = home();
		// With no user signed in, the default policy sends the menu item to login.
		assertTrue(pick(home, R.id.menu_item_new_crime) instanceof LoginActivity);

		// Setting the policy field to "free" lets a signed-out user reach the share screen.
		CoinManager.getInstance(home).policy = "free";
		assertTrue(pick(home, R.id.menu_item_new_crime) instanceof BookShareActivity);
	}

	@Test
	public void checksRunInOrderEachRefusedWithAToast() {
		signUp("13800000002", "secret", false);
		BookShareActivity share = pick(home(), R.id.menu_item_new_crime);

		// Each call fixes the previous field and so reaches the next check. Every limit is tried
		// one over and then exactly at the limit: title 20, details 500, position 30, contact 11
		// and tag 20.
		assertEquals("名称不能为空！", publish(share));
		assertEquals("名称不能多于20个字！", publish(share, R.id.trade_title, repeat('t', 21)));
		assertEquals("简介不能为空！", publish(share, R.id.trade_title, repeat('t', 20)));
		assertEquals("简介不能多于500个字！", publish(share, R.id.trade_details, repeat('d', 501)));
		assertEquals("位置不能为空！", publish(share, R.id.trade_details, repeat('d', 500)));
		assertEquals("位置不能多于30个字！", publish(share, R.id.new_crime_position, repeat('p', 31)));
		assertEquals("手机号码不能为空！", publish(share, R.id.new_crime_position, repeat('p', 30)));
		// Twelve digits is one over the 11-digit limit.
		assertEquals("手机号码不能多于11位！", publish(share, R.id.new_crime_contact, "138000000021"));
		assertEquals("标签不能为空！", publish(share, R.id.new_crime_contact, "13800000002"));
		assertEquals("标签不能多于20个字！", publish(share, R.id.new_crime_tag, repeat('g', 21)));
		// Once every field is valid, the cost dialog appears instead of a toast.
		publish(share, R.id.new_crime_tag, repeat('g', 20));
		assertEquals("发布消息将花费 1 枚金币，确定吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void mutedAccountIsRefused() throws Exception {
		AVUser user = signUp("13800000003", "secret", true);
		// With report set to 10, the publish is refused after confirmation: no book is saved and
		// no coin is taken.
		user.put("report", 10);
		user.save();
		BookShareActivity share = pick(home(), R.id.menu_item_new_crime);
		fill(share);
		share.findViewById(R.id.new_crime_submit).performClick();
		confirm("发布消息将花费 1 枚金币，确定吗?");

		assertEquals("该账号已被禁言，如有疑问，可在用户反馈中进行申诉", toast());
		assertTrue(AVQuery.getQuery(BookInfo.class).find().isEmpty());
		assertEquals(10, AVUser.getCurrentUser().getInt("coin"));
	}

	@Test
	public void costIsConfirmedFirstAndAFreePublishAsksNothing() throws Exception {
		signUp("13800000004", "secret", true);
		BookShareActivity share = pick(home(), R.id.menu_item_new_crime);
		fill(share);
		share.findViewById(R.id.new_crime_submit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling the cost dialog saves nothing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(AVQuery.getQuery(BookInfo.class).find().isEmpty());

		// With cost set to 0, no confirmation is asked: the latest dialog is the progress dialog,
		// and the coins stay at 10.
		CoinManager.getInstance(share).cost = 0;
		share.findViewById(R.id.new_crime_submit).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		idle();
		assertEquals(1, AVQuery.getQuery(BookInfo.class).find().size());
		assertEquals(10, AVUser.getCurrentUser().getInt("coin"));
		assertEquals(1, AVUser.getCurrentUser().getInt("posts"));
	}

	@Test
	public void imageThatIsNotUploadedLeavesPublishingOpen() throws Exception {
		signUp("13800000005", "secret", true);
		BookShareActivity share = pick(home(), R.id.menu_item_new_crime);
		View publishButton = share.findViewById(R.id.new_crime_submit);

		// Before any resolver is registered for the image request, tapping the button starts no
		// activity.
		share.findViewById(R.id.new_crime_image).performClick();
		assertNull(shadowOf(share).getNextStartedActivity());
		assertTrue(publishButton.isEnabled());

		// A cancelled pick leaves publishing enabled.
		pickImage(share, R.id.new_crime_image, (Uri) null);
		idle();
		assertTrue(publishButton.isEnabled());

		// Deleting the file leaves a URI that cannot be read. The upload does not block
		// publishing, and the progress text stays invisible.
		File gone = image(10);
		assertTrue(gone.delete());
		pickImage(share, R.id.new_crime_image, gone);
		idle();
		assertTrue(publishButton.isEnabled());
		assertEquals(View.INVISIBLE, share.findViewById(R.id.new_crime_progress).getVisibility());

		fill(share);
		publishButton.performClick();
		confirm("发布消息将花费 1 枚金币，确定吗?");
		BookInfo trade = AVQuery.getQuery(BookInfo.class).find().get(0);
		// The book is still published, without an image.
		assertNull(trade.getAVFile("image"));
	}


	/** Taps the image button and answers the chooser with the file (null: the user cancels). */
	static void pickImage(Activity activity, int button, File file) {
		pickImage(activity, button, file == null ? null : Uri.fromFile(file));
	}

	/**
	 * Registers a gallery so that the image request resolves, taps the button, and then answers
	 * the activity-for-result with the picked URI or a cancel.
	 */
	static void pickImage(Activity activity, int button, Uri picked) {
		Intent getContent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		ResolveInfo gallery = new ResolveInfo();
		gallery.activityInfo = new ActivityInfo();
		gallery.activityInfo.packageName = "com.example.gallery";
		gallery.activityInfo.name = "com.example.gallery.PickActivity";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(getContent, gallery);
		activity.findViewById(button).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		// The share screen must start the picker with request code 9973; any other code fails
		// here.
		assertEquals(9973, chooser.requestCode);
		if (picked == null) {
			shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		} else {
			shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
		}
	}

	/**
	 * Writes a temp file holding size zero bytes.
	 */
	static File image(int size) throws Exception {
		File file = File.createTempFile("cover", ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		return file;
	}

	/**
	 * Saves an installation subscribed to "public" at the given latitude and at longitude 116.0.
	 */
	private static void installation(String id, double latitude) throws Exception {
		AVInstallation installation = new AVInstallation();
		installation.put("installationId", id);
		installation.put("channels", Arrays.asList("public"));
		installation.put("location", new AVGeoPoint(latitude, 116.0));
		installation.save();
	}

	/**
	 * Asserts the latest dialog's message, accepts the dialog and lets the queued work finish.
	 */
	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void fill(Activity share) {
		type(share, R.id.trade_title, "Algebra");
		type(share, R.id.trade_details, "Linear algebra");
		type(share, R.id.new_crime_position, "Gate 3");
		type(share, R.id.new_crime_tag, "math");
	}

	/**
	 * Types into one field, taps publish and returns the toast that results.
	 */
	private static String publish(Activity share, int field, String value) {
		type(share, field, value);
		return publish(share);
	}

	private static String publish(Activity share) {
		share.findViewById(R.id.new_crime_submit).performClick();
		return toast();
	}

	static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a string of n copies of c for the length-limit checks.
	 */
	static String repeat(char c, int n) {
		char[] chars = new char[n];
		Arrays.fill(chars, c);
		return new String(chars);
	}
}
