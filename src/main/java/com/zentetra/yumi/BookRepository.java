package com.zentetra.yumi;

import android.content.Context;
import android.util.Log;

import com.avos.avoscloud.AVQuery;

import java.util.List;

/**
 * Holds the books read from the backend's "Trade" class, filtered the way DataManager's settings
 * ask. The last list read is kept so a detail page can find its book by id.
 */
public class BookRepository {
	private static BookRepository instance;
	private DataManager settings;
	private LocationHelper location;
	private List<BookInfo> books;

	private BookRepository(Context context) {
		settings = DataManager.getInstance(context);
		location = LocationHelper.getInstance(context);
	}

	public static BookRepository getInstance(Context context) {
		if (instance == null) {
			instance = new BookRepository(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Online, active books whose tag holds the user tag; within the range (km) of the user's point
	 * unless roaming is on; most recently updated first. Null when the query fails.
	 */
	public synchronized List<BookInfo> getBooks() {
		AVQuery<BookInfo> query = AVQuery.getQuery(BookInfo.class);
		String tag = settings.getUserTag();
		if (tag != null && !tag.equals("")) {
			query.whereContains("tag", tag);
		}
		try {
			if (!settings.isRoamEnabled()) {
				query.whereWithinKilometers("location", location.getGeoPoint(),
						Double.parseDouble(settings.getRange()));
			}
			query.whereEqualTo("online", "online");
			query.whereEqualTo("status", "on");
			query.orderByDescending("updatedAt");
			books = query.limit(100).find();
		} catch (Exception e) {
			Log.e("BookRepository", "getBooks failed:" + e.getMessage());
			books = null;
		}
		return books;
	}

	public synchronized BookInfo getTrade(String id) {
		if (books != null) {
			for (BookInfo book : books) {
				if (book.getObjectId().equals(id)) {
					return book;
				}
			}
		}
		return null;
	}

	/**
	 * The kept list was read for the old tag, so it is dropped.
	 */
	public synchronized void onUserTagChanged() {
		books = null;
	}

	/**
	 * Reads the list again after a change on the backend (a delete or a report), so the kept
	 * list matches it.
	 */
	public void persist() {
		getBooks();
	}
}
