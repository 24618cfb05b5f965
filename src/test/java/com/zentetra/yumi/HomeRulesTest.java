/*
 * Tests of the rules behind the home screen rather than its user jobs: how DataManager keeps
 * keyword history, likes and follows across restarts, how a history row sets the tag, how BookInfo
 * trims its display tags, and which books BookRepository returns. restart simulates the next app
 * start by dropping DataManager's singleton and reloading it, so the assertions after it check
 * stored state rather than in-memory state.
 */
package com.zentetra.yumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeRulesTest extends AppTest {
	@Test
	public void keywordListRunsNewestFirstWithoutRepeatsUpToTenAndEmptiesWhenRecordsGoOff() throws Exception {
		DataManager settings = DataManager.getInstance(RuntimeEnvironment.getApplication());
		// With records off, addKeyword refuses the keyword and stores nothing.
		assertFalse(settings.addKeyword("ignored"));
		assertTrue(settings.getKeywords().isEmpty());

		settings.setSearchRecordEnabled(true);
		// Twelve keywords, k1 to k12, go into a list that holds ten, which drops the two oldest,
		// k1 and k2.
		for (int i = 1; i <= 12; i++) {
			assertTrue(settings.addKeyword("k" + i));
		}
		// Re-adding k5 returns false but still moves it to the front. That gives k5, then k12 down
		// to k6, then k4 and k3.
		assertFalse(settings.addKeyword("k5"));
		List<String> expected = Arrays.asList("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3");
		assertEquals(expected, settings.getKeywords());
		// After a restart, the same order must be restored from storage.
		settings = restart();
		assertEquals(expected, settings.getKeywords());

		// Turning records off empties the list both now and after a restart.
		settings.setSearchRecordEnabled(false);
		assertTrue(settings.getKeywords().isEmpty());
		assertTrue(restart().getKeywords().isEmpty());
	}

	@Test
	public void likesAndFollowsStayNewestFirstOverRestarts() throws Exception {
		DataManager settings = DataManager.getInstance(RuntimeEnvironment.getApplication());
		// Likes and follows are added without enabling records, so that switch does not gate them.
		settings.addLike("b1");
		settings.addLike("b2");
		settings.addFollow("u1");
		settings.addFollow("u2");
		settings = restart();
		assertEquals(Arrays.asList("b2", "b1"), settings.getLikes());
		assertEquals(Arrays.asList("u2", "u1"), settings.getFollows());
	}

	@Test
	public void aHistoryRowPicksItsKeywordAgainWhenTheUserComesBackToTheList() {
		DataManager settings = DataManager.getInstance(RuntimeEnvironment.getApplication());
		settings.setSearchRecordEnabled(true);
		settings.addKeyword("novel");
		settings.addKeyword("poem");
		CrimeListActivity home = home();
		ListView history = (ListView) ((ViewGroup) home.findViewById(R.id.mdMenu)).getChildAt(0);

		// A null view is passed, so the click handling must rely on position alone. Row 2 is
		// "novel", after the header and "poem". The tag is cleared and the row clicked again to
		// show that the same row sets it a second time.
		history.performItemClick(null, 2, 2);
		settings.setUserTag("");
		history.performItemClick(null, 2, 2);
		assertEquals("novel", settings.getUserTag());
	}

	@Test
	public void displayTagsLeaveOutTheLastThreeWhenThereAreMore() {
		// With more than three words, the last three are dropped: "novel sf Dune 111 Gate" keeps
		// "novel sf".
		assertEquals("novel sf", tagged("novel sf Dune 111 Gate").getDisplayTags());
		// A double space still acts as a single separator.
		assertEquals("novel sf", tagged("novel  sf Dune 111 Gate").getDisplayTags());
		assertEquals("novel", tagged("novel Dune 111 Gate").getDisplayTags());
		// A tag of exactly three words is kept whole.
		assertEquals("Dune 111 Gate", tagged("Dune 111 Gate").getDisplayTags());
		// A book with no tag gives an empty string.
		assertEquals("", new BookInfo().getDisplayTags());
	}

	@Test
	public void repositoryKeepsTaggedOnlineActiveBooksInRangeUnlessRoamingNewestFirst() {
		Context app = RuntimeEnvironment.getApplication();
		LocationHelper here = LocationHelper.getInstance(app);
		// The user is at latitude 30, and the books below are placed at 30.0, 30.01 and 30.05.
		here.setLatitude(30);
		here.setLongitude(116);
		BookInfo near = book("Near", "novel", "1", 30.0);
		book("Mid", "novel", "2", 30.01);
		book("Far", "novel", "3", 30.05);
		book("Poems", "poem", "4", 30.0);
		BookInfo offline = book("Offline", "novel", "5", 30.0);
		offline.put("online", "offline");
		offline.saveInBackground();
		BookInfo closed = book("Closed", "novel", "6", 30.0);
		closed.put("status", "off");
		closed.saveInBackground();
		near.put("details", "second edition");
		near.saveInBackground();
		DataManager settings = DataManager.getInstance(app);
		// "nov" matches "novel", which leaves out Poems. Offline and Closed are left out because
		// of their online and status fields.
		settings.setUserTag("nov");
		BookRepository repository = BookRepository.getInstance(app);

		// Near was saved last, so it comes first; Far was created after Mid, so it comes before
		// Mid. With roaming on, distance is ignored and Far is kept.
		assertEquals(Arrays.asList("Near", "Far", "Mid"), titles(repository.getBooks()));
		settings.setRoamEnabled(false);
		// With roaming off, Far, five times as far as Mid, falls outside the default range.
		// Raising the range to 10 brings it back.
		assertEquals(Arrays.asList("Near", "Mid"), titles(repository.getBooks()));
		settings.setRange("10");
		assertEquals(Arrays.asList("Near", "Far", "Mid"), titles(repository.getBooks()));
	}

	private static BookInfo tagged(String tag) {
		BookInfo book = new BookInfo();
		book.put("tag", tag);
		return book;
	}

	private static List<String> titles(List<BookInfo> books) {
		List<String> titles = new ArrayList<String>();
		for (BookInfo book : books) {
			titles.add(book.getTitle());
		}
		return titles;
	}

	/** A new DataManager loading what the last one stored, as on the app's next start. */
	private static DataManager restart() throws Exception {
		Field instance = DataManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Nulling the static singleton makes getInstance build a new object instead of returning
		// the cached one.
		instance.set(null, null);
		DataManager settings = DataManager.getInstance(RuntimeEnvironment.getApplication());
		// loadAll reads the stored values into the new instance.
		settings.loadAll();
		return settings;
	}
}
