package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Drawer list mixing SectionHeaderItem headers with IconLabelItem rows. Type 0 is IconLabelItem and type
 * 1 everything else, so recycled views always match the layout inflated for their type.
 */
public class MixedItemAdapter extends BaseAdapter {
	private Context context;
	private List<Object> items;
	private int activeIndex = -1;
	private OnActiveViewChangedListener listener;
	
	public MixedItemAdapter(Context context, List<Object> objects) {
		this.context = context;
		this.items = objects;
	}
	
	public void setListener(OnActiveViewChangedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * This does not notify the list. The new index is reported only when getView next binds that
	 * row; -1 matches no position.
	 */
	public void setActiveIndex(int index) {
		activeIndex = index;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		Object item = getItem(position);
		return (item instanceof IconLabelItem) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Only IconLabelItem rows can be selected; section headers cannot.
		return getItem(position) instanceof IconLabelItem;
	}	
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);
		View view;
		
		if (item instanceof SectionHeaderItem) {
			if (convertView == null) {
				view = LayoutInflater.from(context).inflate(R.layout.menu_row_category, parent, false);
			} else {
				view = convertView;
			}
			
			TextView textView = (TextView) view;
			SectionHeaderItem h = (SectionHeaderItem) item;
			textView.setText(h.text);
		} else {
			if (convertView == null) {
				view = LayoutInflater.from(context).inflate(R.layout.menu_row_item, parent, false);
			} else {
				view = convertView;
			}
			
			TextView textView = (TextView) view;
			IconLabelItem categoryItem = (IconLabelItem) item;
			textView.setText(categoryItem.label);
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// iconRes is passed as the drawable resource on the start side. The relative
				// variant, from API 17, places it on the right in RTL layouts.
				textView.setCompoundDrawablesRelativeWithIntrinsicBounds(categoryItem.iconRes, 0, 0, 0);
			} else {
				textView.setCompoundDrawablesWithIntrinsicBounds(categoryItem.iconRes, 0, 0, 0);
			}
		}
		
		// Lets code holding only the view recover its list position.
		view.setTag(R.id.mdActiveViewPosition, position);

		// listener must be set before the active row is bound.
		if (position == activeIndex) {
			listener.onActiveViewChanged(view);
		}
		
		return view;
	}

}
