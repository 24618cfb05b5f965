/*
 * Finishes publishing once the trade save returns. On success it charges the coin cost, counts the
 * post, stores the trimmed fields as the next draft, logs an analytics event, and pushes the trade
 * to public installations within 2 km. It then navigates up. On failure it only logs and shows a
 * toast, leaving the form filled for another try.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVPush;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;

class TradeSaveCallback extends SaveCallback {

	final BookShareFragment fragment;

	TradeSaveCallback(final BookShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(final AVException e) {
		// This runs before the branch, so the progress dialog closes for both success and failure.
		fragment.progressDialog.dismiss();
		if (e == null) {
			fragment.currentUser = AVUser.getCurrentUser();
			if (fragment.currentUser != null) {
				// Fetch-when-save makes the user save return the server's updated coin, posts and
				// report values.
				fragment.currentUser.setFetchWhenSave(true);
				// The cost is applied as a negative increment, so a cost of 5 lowers coin by 5 and
				// a cost of 0 leaves it unchanged.
				fragment.currentUser.increment("coin", -(fragment.coinManager
						.getCost()));
				fragment.currentUser.increment("posts");
				fragment.currentUser.increment("report", 0);

				// These are the values BookShareFragment.onCreateView restores for verified users
				// the next time the form opens.
				fragment.draftStore.setTradeTitle(fragment.title.trim());
				fragment.draftStore.setTradeDetails(fragment.details.trim());
				fragment.draftStore.setTradePosition(fragment.position.trim());
				fragment.draftStore.setTradeTag(fragment.tag.trim());

				fragment.currentUser.saveInBackground(new UserIncrementCallback(
						this));
			}
			fragment.publishButton.setProgress(100);

			Log.d("NewCrimeFragment", "Trade save successfully.");
			AVAnalytics.onEvent(fragment.getActivity(), "CreateMsg");
			Toast.makeText(fragment.getActivity(), "发布成功", Toast.LENGTH_SHORT)
					.show();

			// notify public subscribers within 2 km
			AVQuery<AVInstallation> pushQuery = AVInstallation.getQuery();
			pushQuery.whereEqualTo("channels", "public");
			try {
				// If building the geo point throws, the query keeps only the channel filter, so
				// the push goes to every public installation.
				pushQuery.whereWithinKilometers("location", new AVGeoPoint(
						fragment.locator.getLatitude(), fragment.locator
								.getLongitude()), 2.0);
			} catch (final NullPointerException n) {
				Log.e("NewCrimeFragment", "new AVGeoPoint failed:" + n);
			}
			final AVPush push = new AVPush();
			push.setQuery(pushQuery);
			// The message uses the untrimmed fields, e.g. title "Math" and details "Good copy"
			// give "【Math】Good copy".
			push.setMessage("【" + fragment.title + "】" + fragment.details);
			push.setPushToAndroid(true);
			push.sendInBackground(new PushSendCallback(this));

			if (NavUtils.getParentActivityName(fragment.getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(fragment.getActivity());
			}
		} else {
			Log.e("NewCrimeFragment", "Trade save failed:" + e.getMessage());
			Toast.makeText(fragment.getActivity(), "发布失败！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
