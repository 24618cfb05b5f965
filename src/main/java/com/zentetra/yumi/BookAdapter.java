/*
 * Supplies list rows for a list of BookInfo records, reusing row views through a ViewHolder kept
 * in each view's tag. Each row shows the title, the details and an image whose thumbnail quality
 * is 100 on Wi-Fi and the stored preference otherwise; a book with no image hides the image view.
 */
package com.zentetra.yumi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BookAdapter extends BaseAdapter {
	Context context;
	private DataManager preferences;
	List<BookInfo> trades;
	public BookAdapter(Context context, List<BookInfo> books) {
		this.context = context;
		this.preferences = DataManager.getInstance(this.context);
		this.trades = books;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return trades != null ? trades.size() : 0;
	}

	public BookInfo getTrade(int position) {
		return trades != null ? trades.get(position) : null;
	}

	@Override
	public Object getItem(int position) {
		return getTrade(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating happens only for a new row; a recycled row takes its child views from the tag
		// and skips the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_trade, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.trade_title);
			holder.detailsView = (TextView) convertView
					.findViewById(R.id.trade_details);
			
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.trade_image);
			
			
			
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BookInfo trade = trades.get(position);
		if (trade != null) {
			
			holder.titleView.setText(trade.getTitle());
		}
		holder.detailsView.setText(trade.getDetails());
		
			// Visibility is reset on every bind because a recycled row may have been hidden by an
			// earlier item with no image.
			holder.imageView.setVisibility(View.VISIBLE);
			// For example, off Wi-Fi with a stored quality of 60, the thumbnail URL is requested
			// at quality 60.
			int quality=NetworkUtils.isWifiConnected(context)?100:preferences.getImageQualityValue();
			String url = trade.getImageUrl(quality);
			if (url != null) {
				ImageLoader.getInstance().displayImage(url,	holder.imageView);
			}else{
				holder.imageView.setVisibility(View.GONE);
			}
		
		
		
		return convertView;
	}
}
