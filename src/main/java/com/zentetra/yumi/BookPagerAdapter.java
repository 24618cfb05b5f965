/*
 * Pager adapter that makes one TradeDetailFragment per entry of the activity's crimes list, so
 * page count and order follow that list.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class BookPagerAdapter extends FragmentStatePagerAdapter {
    final CrimePagerActivity activity;

    BookPagerAdapter(CrimePagerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public int getCount() {
        return activity.crimes.size();
    }

    /**
     * Only the entry's object id is handed to the new fragment.
     */
    public Fragment getItem(int pos) {
        BookInfo crime = activity.crimes.get(pos);
        return TradeDetailFragment.newInstance(crime.getObjectId());
    }
}
