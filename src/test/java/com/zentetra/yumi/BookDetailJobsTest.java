/*
 * Drives the book detail pager through each job a visitor or the owner can do, starting from books
 * saved with book() and a list opened by home(). open() clicks a list row and starts the pager it
 * asked for, and page() fetches the fragment on show. choose() sends an options item as the menu
 * holds it and returns the latest toast, while confirm() and message() handle the confirmation
 * dialogs. Results are checked by re-querying the backend with stored(), by toasts, or by the next
 * intent the screen started. BookDetailRulesTest reuses the static helpers here.
 */
package com.zentetra.yumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import io.rong.imkit.RongIM;

public class BookDetailJobsTest extends AppTest {
	/**
	 * Contact phone of the books under test; signing up with it, verified, makes the user the
	 * books' owner.
	 */
	private static final String OWNER = "13800000001";

	@Test
	public void rowOpensPagerOnThatBookWithDetailsDistanceAndZoomableImage() throws Exception {
		// The first book sits at the viewer's latitude and the second 0.05 degrees north on the
		// same longitude. That is about 5.56 km, which the position line is expected to show as
		// 5.6.
		BookInfo first = book("Algebra", "math", OWNER, 39.90);
		BookInfo second = book("Botany", "bio", "13800000002", 39.95);
		second.put("image", savedImage());
		second.saveInBackground();
		// The viewer's location is set before the pager opens, so the distance is worked out from
		// it.
		LocationHelper location = LocationHelper.getInstance(RuntimeEnvironment.getApplication());
		location.setLatitude(39.90);
		location.setLongitude(116.0);
		// Row 0 holds Botany, the book saved later, as the object-id check below shows.
		CrimePagerActivity pager = open(home(), 0);

		TradeDetailFragment page = page(pager);
		assertEquals(second.getObjectId(), page.trade.getObjectId());
		assertEquals("Botany", text(page, R.id.crime_title));
		assertEquals("Botany details", text(page, R.id.crime_details));
		assertEquals("Gate Botany ( 5.6 公里 )", text(page, R.id.crime_position));
		// shows() gives the loader thread up to 2 s to put the saved image on the view.
		assertTrue(shows((ImageView) page.getView().findViewById(R.id.crime_image)));

		// Tapping the image opens a dialog whose content view holds the enlarged copy; tapping
		// that copy closes the dialog.
		page.getView().findViewById(R.id.crime_image).performClick();
		Dialog zoom = ShadowDialog.getLatestDialog();
		ImageView zoomed = (ImageView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shows(zoomed));
		zoomed.performClick();
		assertFalse(zoom.isShowing());

		((ViewPager) pager.findViewById(R.id.viewPager)).setCurrentItem(1);
		idle();
		assertEquals("Algebra", pager.getTitle().toString());
		assertEquals(first.getObjectId(), page(pager).trade.getObjectId());
	}

	@Test
	public void likeItemAddsAndRemovesTheBookInFavorites() {
		BookInfo book = book("Algebra", "math", OWNER, 39.90);
		CrimePagerActivity pager = open(home(), 0);
		DataManager data = DataManager.getInstance(pager);

		// Each choice toggles the book in DataManager's likes and flips the item title, so a
		// second choice undoes the first.
		assertEquals("已收藏", choose(pager, R.id.menu_item_like));
		assertTrue(data.getLikes().contains(book.getObjectId()));
		assertEquals("取消收藏", item(pager, R.id.menu_item_like).getTitle());

		assertEquals("已取消收藏", choose(pager, R.id.menu_item_like));
		assertFalse(data.getLikes().contains(book.getObjectId()));
		assertEquals("收藏", item(pager, R.id.menu_item_like).getTitle());
	}

	@Test
	public void followItemAddsAndRemovesTheOwnerInFollows() {
		book("Algebra", "math", OWNER, 39.90);
		CrimePagerActivity pager = open(home(), 0);
		DataManager data = DataManager.getInstance(pager);

		// Follows are kept by the owner's phone, not by book id.
		assertEquals("已关注", choose(pager, R.id.menu_item_follow));
		assertTrue(data.getFollows().contains(OWNER));
		assertEquals("取消关注", item(pager, R.id.menu_item_follow).getTitle());

		assertEquals("已取消关注", choose(pager, R.id.menu_item_follow));
		assertFalse(data.getFollows().contains(OWNER));
		assertEquals("关注", item(pager, R.id.menu_item_follow).getTitle());
	}

	/**
	 * The report is saved only after the positive button. It records the book id, the owner and
	 * the reporter's phone, and counts one on the reporter's "reporter" field. The flow ends by
	 * starting the list screen.
	 */
	@Test
	public void reportAsksToConfirmThenSavesReportAndCountsTheReporter() throws Exception {
		BookInfo book = book("Algebra", "math", OWNER, 39.90);
		AVUser reporter = signUp("13900000009", "secret", true);
		CrimePagerActivity pager = open(home(), 0);

		choose(pager, R.id.menu_item_report);
		assertEquals("确定要投诉吗?", message());
		confirm();

		List<AVObject> reports = new AVQuery<AVObject>("Report").find();
		assertEquals(1, reports.size());
		assertEquals(book.getObjectId(), reports.get(0).getString("item"));
		assertEquals(OWNER, reports.get(0).getString("to"));
		assertEquals("13900000009", reports.get(0).getString("from"));
		assertEquals(1, stored(reporter).getInt("reporter"));
		assertEquals("谢谢投诉", toast());
		assertEquals(CrimeListActivity.class.getName(), next(pager).getComponent().getClassName());
	}

	@Test
	public void rewardOpensRewardScreenWhichSavesATransfer() throws Exception {
		book("Algebra", "math", OWNER, 39.90);
		signUp("13900000009", "secret", true);
		CrimePagerActivity pager = open(home(), 0);

		choose(pager, R.id.menu_item_reward);
		// The reward screen arrives with the owner's phone filled in, and the saved transfer runs
		// from the signed-in user to that phone.
		RewardActivity reward = (RewardActivity) opened(pager);
		assertEquals(OWNER, ((EditText) reward.findViewById(R.id.reward_peer)).getText().toString());
		((EditText) reward.findViewById(R.id.reward_coin)).setText("5");
		reward.findViewById(R.id.transfer_submit).performClick();
		idle();

		List<AVObject> transfers = new AVQuery<AVObject>("Transfer").find();
		assertEquals(1, transfers.size());
		assertEquals(OWNER, transfers.get(0).getString("to"));
		assertEquals("13900000009", transfers.get(0).getString("from"));
		assertEquals(5, transfers.get(0).getInt("coin"));
		assertEquals("谢谢打赏", toast());
	}

	@Test
	public void chatRoomButtonConnectsThenOpensTheBooksRoom() {
		BookInfo book = book("Algebra", "math", OWNER, 39.90);
		signUp("13900000009", "secret", true);
		CrimePagerActivity pager = open(home(), 0);
		TradeDetailFragment page = page(pager);
		// The action menu is expanded first so its buttons can be clicked.
		page.actionsMenu.expand();

		// The first click only connects to the chat service, so no conversation opens yet. The
		// second opens the room named by the book's id and title.
		page.getView().findViewById(R.id.actionGroupChat).performClick();
		idle();
		assertNull(RongIM.getInstance().getLastConversation());

		page.getView().findViewById(R.id.actionGroupChat).performClick();
		idle();
		assertEquals("chatroom:" + book.getObjectId() + ":Algebra", RongIM.getInstance().getLastConversation());
	}

	@Test
	public void privateChatAndSmsButtonsReachTheOwner() {
		book("Algebra", "math", OWNER, 39.90);
		signUp("13900000009", "secret", true);
		CrimePagerActivity pager = open(home(), 0);
		// The stored address goes into the SMS body; the time part stays as the literal
		// placeholder shown below.
		DataManager.getInstance(pager).setUserAddress("Room 5");
		TradeDetailFragment page = page(pager);
		page.actionsMenu.expand();

		page.getView().findViewById(R.id.actionSingleChat).performClick();
		idle();
		assertNull(RongIM.getInstance().getLastConversation());
		// Once connected, the second click opens the private conversation with the owner without
		// another idle().
		page.getView().findViewById(R.id.actionSingleChat).performClick();
		assertEquals("private:" + OWNER + ":Algebra", RongIM.getInstance().getLastConversation());

		page.getView().findViewById(R.id.actionSms).performClick();
		Intent sms = next(pager);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(Uri.parse("smsto:" + OWNER), sms.getData());
		assertEquals("【Algebra】送书地址：Room 5；送书时间：xxx", sms.getStringExtra("sms_body"));
	}

	@Test
	public void ownerDeletesBookAfterConfirming() throws Exception {
		BookInfo book = book("Algebra", "math", OWNER, 39.90);
		// posts starts at 2 so the delete can be seen lowering it to 1.
		AVUser owner = signUp(OWNER, "secret", true);
		owner.put("posts", 2);
		owner.saveInBackground();
		CrimePagerActivity pager = open(home(), 0);

		choose(pager, R.id.menu_item_delete);
		assertEquals("确定删除该条目吗?", message());
		confirm();

		// The book is gone from the backend and from a freshly opened home list.
		assertTrue(AVQuery.getQuery(BookInfo.class).find().isEmpty());
		assertEquals(1, stored(owner).getInt("posts"));
		assertEquals("已删除", toast());
		assertEquals(0, listCount(home()));
	}

	@Test
	public void ownerRefreshPaysACoinAndLiftsTheBookToTheTop() throws Exception {
		BookInfo own = book("Algebra", "math", OWNER, 39.90);
		book("Botany", "bio", "13800000002", 39.90);
		AVUser owner = signUp(OWNER, "secret", true);
		// Row 1 is the owner's Algebra because Botany, saved later, sits at row 0.
		CrimePagerActivity pager = open(home(), 1);

		choose(pager, R.id.menu_item_refresh);
		assertEquals("刷新将花费 1 枚金币，确定吗?", message());
		confirm();

		// Coins drop from the 10 given at sign-up to 9, and the refreshed book moves to row 0 of a
		// new home list.
		assertEquals(9, stored(owner).getInt("coin"));
		assertEquals("已刷新", toast());
		CrimeListActivity home = home();
		ListView list = (ListView) home.findViewById(android.R.id.list);
		assertEquals(own.getObjectId(), ((BookInfo) list.getItemAtPosition(0)).getObjectId());
	}

	@Test
	public void ownerTakesTheBookOfflineAndPutsItOnline() throws Exception {
		BookInfo book = book("Algebra", "math", OWNER, 39.90);
		signUp(OWNER, "secret", true);
		CrimePagerActivity pager = open(home(), 0);
		// The title offers the opposite of the current state, and each choice writes "offline" or
		// "online" to the book's online field.
		assertEquals("下线", item(pager, R.id.menu_item_online).getTitle());

		assertEquals("已下线", choose(pager, R.id.menu_item_online));
		assertEquals("offline", stored(book).getString("online"));
		assertEquals("上线", item(pager, R.id.menu_item_online).getTitle());

		assertEquals("已上线", choose(pager, R.id.menu_item_online));
		assertEquals("online", stored(book).getString("online"));
		assertEquals("下线", item(pager, R.id.menu_item_online).getTitle());
	}

	@Test
	public void ownerEditsTheBookAndUploadsANewImage() throws Exception {
		BookInfo book = book("Algebra", "math", OWNER, 39.90);
		signUp(OWNER, "secret", true);
		CrimePagerActivity pager = open(home(), 0);

		choose(pager, R.id.menu_item_edit);
		EditCrimeActivity edit = (EditCrimeActivity) opened(pager);
		assertEquals("Algebra", ((EditText) edit.findViewById(R.id.edit_book_titletext)).getText().toString());
		assertEquals(OWNER, ((EditText) edit.findViewById(R.id.edit_book_contacttext)).getText().toString());
		((EditText) edit.findViewById(R.id.edit_book_titletext)).setText("Linear Algebra");
		((EditText) edit.findViewById(R.id.edit_book_tagtext)).setText("maths");

		// The gallery entry makes the image-pick intent resolve, so the upload click starts it for
		// result instead of finding nothing to handle it.
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		shadowOf(edit.getPackageManager()).addResolveInfoForIntent(pick, gallery());
		edit.findViewById(R.id.edit_book_imageUpload).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(9973, chooser.requestCode);
		// Returning a file URI makes the screen load the picture, after which the save button is
		// enabled again.
		shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(imageFile())));
		idle();
		assertTrue(edit.findViewById(R.id.edit_book_saveButton).isEnabled());

		edit.findViewById(R.id.edit_book_saveButton).performClick();
		idle();

		BookInfo saved = stored(book);
		assertEquals("Linear Algebra", saved.getTitle());
		// Tags are rebuilt from the new tag, title, contact and position joined by spaces:
		// "maths", "Linear Algebra", the owner's phone, then "Gate Algebra".
		assertEquals("maths Linear Algebra " + OWNER + " Gate Algebra", saved.getTags());
		assertTrue(saved.getAVFile("image").getUrl().startsWith("file://"));
		assertEquals("更新成功", toast());
	}

	/** A 1x1 PNG. */
	static File imageFile() throws Exception {
		// Each call writes a new temporary file.
		File file = File.createTempFile("cover", ".png");
		FileOutputStream out = new FileOutputStream(file);
		out.write(Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
		out.close();
		return file;
	}

	/** Waits (at most 2 s) for the image loader's thread to put a picture on the view. */
	static boolean shows(ImageView view) throws InterruptedException {
		// Up to 100 rounds of 20 ms. The sleep gives the loader thread time to work, and idle()
		// runs whatever it posted to the main looper to set the drawable.
		for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		return view.getDrawable() != null;
	}

	static AVFile savedImage() throws Exception {
		// A file built from a local path is saved and idled on so its save finishes before a book
		// refers to it.
		AVFile image = AVFile.withAbsoluteLocalPath("cover.jpg", imageFile().getAbsolutePath());
		image.saveInBackground(null);
		idle();
		return image;
	}

	static ResolveInfo gallery() {
		// A made-up gallery activity, registered so that image-pick intents resolve in tests.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.gallery";
		info.activityInfo.name = "com.example.gallery.Pick";
		return info;
	}

	static CrimePagerActivity open(CrimeListActivity home, int row) {
		ListView list = (ListView) home.findViewById(android.R.id.list);
		// The row's view comes from the adapter, and the row number is passed as both position and
		// id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return (CrimePagerActivity) opened(home);
	}

	static TradeDetailFragment page(CrimePagerActivity pager) {
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewPager);
		// instantiateItem at the current position yields the fragment the pager now shows.
		return (TradeDetailFragment) ((BookPagerAdapter) viewPager.getAdapter())
				.instantiateItem(viewPager, viewPager.getCurrentItem());
	}

	static MenuItem item(Activity activity, int id) {
		// Reads the options menu the activity built, so titles set by the screen are visible.
		return shadowOf(activity).getOptionsMenu().findItem(id);
	}

	/** Picks the item of the options menu as shown, so a changed title stays on it; returns the toast. */
	static String choose(Activity activity, int id) {
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item(activity, id));
		idle();
		return toast();
	}

	static void confirm() {
		// Presses the positive button of the most recent alert dialog and lets the resulting work
		// run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static Intent next(Activity activity) {
		// Each call takes the next queued started intent, so repeated calls see later starts in
		// order.
		return shadowOf(activity).getNextStartedActivity();
	}

	static int listCount(CrimeListActivity home) {
		return ((ListView) home.findViewById(android.R.id.list)).getCount();
	}

	@SuppressWarnings("unchecked")
	static <T extends AVObject> T stored(T object) throws AVException {
		// Queries the backend by class and id, so the result holds saved values rather than the
		// local object's fields.
		return (T) new AVQuery<T>(object.getClassName()).get(object.getObjectId());
	}

	private static String text(TradeDetailFragment page, int id) {
		// Detail fields are EditTexts, and their text is returned as a plain string.
		return ((EditText) page.getView().findViewById(id)).getText().toString();
	}
}
