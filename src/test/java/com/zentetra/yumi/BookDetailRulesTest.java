/*
 * Checks who may do what on the book detail pager. It covers which options items and contact
 * buttons show for a signed-out visitor, another user, the owner before and after phone
 * verification, ads and chat-room books. It also checks that gated actions send others to login.
 * Further tests cover the cancel paths of refresh, delete and image pick, and the order of the
 * edit and reward checks, fixing each failing field in turn so the next message shows. Pagers are
 * driven with BookDetailJobsTest's open, page, choose and next helpers, and results are read back
 * with stored().
 */
package com.zentetra.yumi;

import static com.zentetra.yumi.BookDetailJobsTest.choose;
import static com.zentetra.yumi.BookDetailJobsTest.next;
import static com.zentetra.yumi.BookDetailJobsTest.open;
import static com.zentetra.yumi.BookDetailJobsTest.page;
import static com.zentetra.yumi.BookDetailJobsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookDetailRulesTest extends AppTest {
	private static final String OWNER = "13800000001";
	/**
	 * shownItems returns ids in menu order and shownButtons in its own fixed order, and the
	 * asserts compare whole lists, so these lists must follow those orders.
	 */
	private static final List<Integer> VISITOR_ITEMS = Arrays.asList(R.id.menu_item_like,
			R.id.menu_item_follow, R.id.menu_item_report, R.id.menu_item_reward);
	private static final List<Integer> OWNER_ITEMS = Arrays.asList(R.id.menu_item_online,
			R.id.menu_item_edit, R.id.menu_item_delete, R.id.menu_item_refresh);
	private static final List<Integer> CONTACT_BUTTONS = Arrays.asList(R.id.actionGroupChat,
			R.id.actionSingleChat, R.id.actionSms);

	@Test
	public void ownerIsTheSignedInUserWithTheContactAsVerifiedPhone() {
		book("Algebra", "math", OWNER, 39.90);
		CrimePagerActivity pager = open(home(), 0);
		assertEquals(VISITOR_ITEMS, shownItems(pager));
		assertEquals(CONTACT_BUTTONS, shownButtons(pager));

		signUp("13900000009", "secret", true);
		pager = open(home(), 0);
		assertEquals(VISITOR_ITEMS, shownItems(pager));
		assertEquals(CONTACT_BUTTONS, shownButtons(pager));

		AVUser.logOut();
		// The owner's phone is signed up unverified, so it still sees the visitor view.
		signUp(OWNER, "secret", false);
		pager = open(home(), 0);
		assertEquals(VISITOR_ITEMS, shownItems(pager));
		assertEquals(CONTACT_BUTTONS, shownButtons(pager));

		// The phone is verified in place, and the pager is reopened so it reads the new state.
		AVUser.requestMobilePhoneVerifyInBackground(OWNER, null);
		AVUser.verifyMobilePhoneInBackground(AVOSCloud.getSmsCode(OWNER), null);
		idle();
		pager = open(home(), 0);
		assertEquals(OWNER_ITEMS, shownItems(pager));
		assertEquals(Arrays.asList(R.id.actionGroupChat), shownButtons(pager));
	}

	@Test
	public void adHidesReportRewardAndSmsAndChatRoomKeepsOnlyTheRoom() {
		BookInfo ad = book("Algebra", "math", OWNER, 39.90);
		// A book of type "ad" hides report and reward from the menu, and the SMS button from the
		// contact buttons.
		ad.put("type", "ad");
		ad.saveInBackground();
		CrimePagerActivity pager = open(home(), 0);
		assertEquals(Arrays.asList(R.id.menu_item_like, R.id.menu_item_follow), shownItems(pager));
		assertEquals(Arrays.asList(R.id.actionGroupChat, R.id.actionSingleChat), shownButtons(pager));

		// A book with this tag keeps all visitor items but shows only the group chat button; saved
		// later, it is the one at row 0.
		book("Corner", "社区聊天室", OWNER, 39.90);
		pager = open(home(), 0);
		assertEquals(VISITOR_ITEMS, shownItems(pager));
		assertEquals(Arrays.asList(R.id.actionGroupChat), shownButtons(pager));
	}

	@Test
	public void reportRewardAndChatsSendOthersToLogIn() throws Exception {
		book("Algebra", "math", OWNER, 39.90);
		CrimePagerActivity pager = open(home(), 0);
		TradeDetailFragment page = page(pager);
		page.actionsMenu.expand();
		// Signed out, both chat buttons start the login screen.
		page.getView().findViewById(R.id.actionGroupChat).performClick();
		idle();
		assertEquals(LoginActivity.class.getName(), next(pager).getComponent().getClassName());
		page.getView().findViewById(R.id.actionSingleChat).performClick();
		assertEquals(LoginActivity.class.getName(), next(pager).getComponent().getClassName());

		// A signed-in but unverified user is also sent to login by report and reward, and no
		// Report is saved.
		signUp("13900000009", "secret", false);
		pager = open(home(), 0);
		choose(pager, R.id.menu_item_report);
		assertEquals(LoginActivity.class.getName(), next(pager).getComponent().getClassName());
		choose(pager, R.id.menu_item_reward);
		assertEquals(LoginActivity.class.getName(), next(pager).getComponent().getClassName());
		assertTrue(new AVQuery<AVObject>("Report").find().isEmpty());
	}

	@Test
	public void refreshAsksOnlyWhenItCostsAndCancelSpendsNothing() throws Exception {
		BookInfo book = book("Algebra", "math", OWNER, 39.90);
		AVUser owner = signUp(OWNER, "secret", true);
		CrimePagerActivity pager = open(home(), 0);

		// The refresh asks to confirm while it costs coins. The negative button leaves the owner's
		// 10 coins and the book's refresh count at 0.
		choose(pager, R.id.menu_item_refresh);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(10, stored(owner).getInt("coin"));
		assertEquals(0, stored(book).getInt("refresh"));

		// With cost set to 0 the refresh runs at once without a dialog. choose returns the done
		// toast, the count becomes 1, and coins stay at 10.
		CoinManager.getInstance(pager).cost = 0;
		assertEquals("已刷新", choose(pager, R.id.menu_item_refresh));
		assertEquals(1, stored(book).getInt("refresh"));
		assertEquals(10, stored(owner).getInt("coin"));
	}

	@Test
	public void deleteCancelledKeepsTheBook() throws Exception {
		book("Algebra", "math", OWNER, 39.90);
		signUp(OWNER, "secret", true);
		CrimePagerActivity pager = open(home(), 0);

		choose(pager, R.id.menu_item_delete);
		// Cancelling the delete dialog keeps the single book in the backend.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, AVQuery.getQuery(BookInfo.class).find().size());
	}

	@Test
	public void editChecksRunInOrder() throws Exception {
		BookInfo book = book("Algebra", "math", OWNER, 39.90);
		signUp(OWNER, "secret", true);
		CrimePagerActivity pager = open(home(), 0);
		choose(pager, R.id.menu_item_edit);
		EditCrimeActivity edit = (EditCrimeActivity) opened(pager);
		// All fields are cleared first, so each message below shows only after the fields before
		// it pass.
		for (int id : new int[] {R.id.edit_book_titletext, R.id.edit_book_detailstext,
				R.id.edit_book_positiontext, R.id.edit_book_contacttext, R.id.edit_book_tagtext}) {
			type(edit, id, "");
		}

		assertEquals("名称不能为空！", submit(edit));
		// 21 characters is one over the title limit; the next value has exactly 20 and passes.
		type(edit, R.id.edit_book_titletext, "a123456789b123456789c");
		assertEquals("名称不能多于20个字！", submit(edit));
		type(edit, R.id.edit_book_titletext, "a123456789b123456789");
		assertEquals("简介不能为空！", submit(edit));
		type(edit, R.id.edit_book_detailstext, repeat('d', 501));
		assertEquals("简介不能多于500个字！", submit(edit));
		type(edit, R.id.edit_book_detailstext, repeat('d', 500));
		assertEquals("位置不能为空！", submit(edit));
		type(edit, R.id.edit_book_positiontext, repeat('p', 31));
		assertEquals("位置不能多于30个字！", submit(edit));
		type(edit, R.id.edit_book_positiontext, repeat('p', 30));
		assertEquals("手机号码不能为空！", submit(edit));
		// A 12-digit contact is one over the limit.
		type(edit, R.id.edit_book_contacttext, "138000000012");
		assertEquals("手机号码不能多于11位！", submit(edit));
		type(edit, R.id.edit_book_contacttext, OWNER);
		assertEquals("标签不能为空！", submit(edit));
		type(edit, R.id.edit_book_tagtext, repeat('t', 21));
		assertEquals("标签不能多于20个字！", submit(edit));
		// None of the failed attempts changed the stored title.
		assertEquals("Algebra", stored(book).getTitle());

		type(edit, R.id.edit_book_tagtext, repeat('t', 20));
		assertEquals("更新成功", submit(edit));
		assertEquals("a123456789b123456789", stored(book).getTitle());
	}

	@Test
	public void cancelledImagePickKeepsTheImageAndLetsTheEditSave() throws Exception {
		BookInfo book = book("Algebra", "math", OWNER, 39.90);
		book.put("image", BookDetailJobsTest.savedImage());
		book.saveInBackground();
		String image = book.getAVFile("image").getUrl();
		signUp(OWNER, "secret", true);
		CrimePagerActivity pager = open(home(), 0);
		choose(pager, R.id.menu_item_edit);
		EditCrimeActivity edit = (EditCrimeActivity) opened(pager);
		shadowOf(edit.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), BookDetailJobsTest.gallery());

		// While the picker is open the save button is disabled. A cancelled result enables it
		// again, and the stored image URL stays as it was.
		edit.findViewById(R.id.edit_book_imageUpload).performClick();
		assertFalse(edit.findViewById(R.id.edit_book_saveButton).isEnabled());
		ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
		shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		idle();
		assertTrue(edit.findViewById(R.id.edit_book_saveButton).isEnabled());

		assertEquals("更新成功", submit(edit));
		assertEquals(image, stored(book).getAVFile("image").getUrl());
	}

	@Test
	public void rewardChecksRunInOrder() throws Exception {
		book("Algebra", "math", OWNER, 39.90);
		signUp("13900000009", "secret", true);
		CrimePagerActivity pager = open(home(), 0);
		choose(pager, R.id.menu_item_reward);
		RewardActivity reward = (RewardActivity) opened(pager);
		// The peer field is prefilled and disabled, but setText still changes it for the checks
		// below.
		assertFalse(reward.findViewById(R.id.reward_peer).isEnabled());

		type(reward, R.id.reward_peer, "");
		// An over-limit amount is typed first to show that the peer checks run before the amount
		// checks.
		type(reward, R.id.reward_coin, "2000");
		assertEquals("对方手机号码不能为空！", send(reward));
		type(reward, R.id.reward_peer, "138000000012");
		assertEquals("对方手机号码不能多于11位！", send(reward));
		type(reward, R.id.reward_peer, OWNER);
		type(reward, R.id.reward_coin, "");
		assertEquals("打赏金额不能为空！", send(reward));
		// 0 is refused as not above zero. 1001 and 10000000000, the latter past the int range,
		// both get the 1000 limit message.
		type(reward, R.id.reward_coin, "0");
		assertEquals("打赏金额必须大于0！", send(reward));
		type(reward, R.id.reward_coin, "1001");
		assertEquals("打赏金额不能大于1000！", send(reward));
		type(reward, R.id.reward_coin, "10000000000");
		assertEquals("打赏金额不能大于1000！", send(reward));
		assertTrue(new AVQuery<AVObject>("Transfer").find().isEmpty());

		type(reward, R.id.reward_coin, "1000");
		assertEquals("谢谢打赏", send(reward));
		assertEquals(1000, new AVQuery<AVObject>("Transfer").find().get(0).getInt("coin"));
	}

	/**
	 * Collects the ids of visible options items in menu order.
	 */
	private static List<Integer> shownItems(Activity activity) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).isVisible()) {
				ids.add(menu.getItem(i).getItemId());
			}
		}
		return ids;
	}

	private static List<Integer> shownButtons(CrimePagerActivity pager) {
		View view = page(pager).getView();
		List<Integer> ids = new ArrayList<Integer>();
		for (int id : new int[] {R.id.actionGroupChat, R.id.actionSingleChat, R.id.actionSms,
				R.id.actionPhone, R.id.actionReport, R.id.actionReward, R.id.actionLike,
				R.id.actionNav, R.id.actionRefresh}) {
			// Anything not GONE counts as shown, so an INVISIBLE button would be listed too.
			if (view.findViewById(id).getVisibility() != View.GONE) {
				ids.add(id);
			}
		}
		return ids;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String submit(EditCrimeActivity edit) {
		edit.findViewById(R.id.edit_book_saveButton).performClick();
		idle();
		return toast();
	}

	private static String send(RewardActivity reward) {
		reward.findViewById(R.id.transfer_submit).performClick();
		idle();
		return toast();
	}

	/**
	 * Builds n copies of c; an n of 0 gives an empty string.
	 */
	private static String repeat(char c, int n) {
		char[] chars = new char[n];
		Arrays.fill(chars, c);
		return new String(chars);
	}
}
