/*
 * Fills each row from a TimedItem. The name goes to the title text, the string form of its
 * creation time to the date text, and its hidden flag to the check box.
 */
package com.zentetra.yumi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Row adapter that shows TimedItem entries with the list_item_crime layout.
 */
class TimedItemAdapter extends ArrayAdapter<TimedItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is passed in. Every shown view is
        // overwritten below, so recycled rows keep no stale values.
        if (convertView == null) {
            // fragment must be set before the first row is requested, since inflation goes through
            // its activity.
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_crime, null);
        }

        TimedItem item = super.getItem(position);

        TextView titleTextView = (TextView) convertView.findViewById(R.id.crime_list_item_titleTextView);
        titleTextView.setText(item.getName());
        TextView timeTextView = (TextView) convertView.findViewById(R.id.crime_list_item_dateTextView);
        timeTextView.setText(item.getCreatedAt().toString());
        CheckBox hiddenCheckBox = (CheckBox) convertView.findViewById(R.id.crime_list_item_solvedCheckBox);
        hiddenCheckBox.setChecked(item.isHidden());

        return convertView;
    }

    HomeFragment fragment;

    protected TimedItemAdapter() {
        super(null, 0);
    }
}
