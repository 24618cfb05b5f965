/*
 * Opens the dialer with the trade's contact as a tel: number; ACTION_DIAL only prefills it, so the
 * user still starts the call.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    PhoneClickListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("tel:" + fragment.trade.getContact());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        fragment.startActivity(intent);
    }
}
