/*
 * Collapses the actions menu and opens an SMS composer addressed to the trade's contact through an
 * smsto: URI. The result of fragment.getShippingInfo() goes in the sms_body extra as the draft
 * text.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    SmsClickListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionsMenu.collapse();
        Uri uri = Uri.parse("smsto:" + fragment.trade.getContact());
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", fragment.getShippingInfo());
        fragment.startActivity(intent);
    }
}
