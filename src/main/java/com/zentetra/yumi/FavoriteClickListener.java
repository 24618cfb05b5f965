/*
 * Likes the shown trade when clicked, then shows a short confirmation toast right after calling
 * likeTrade.
 */
package com.zentetra.yumi;

import android.view.View;
import android.widget.Toast;

class FavoriteClickListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    FavoriteClickListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.likeTrade();
        Toast.makeText(fragment.getActivity(), "已点赞", Toast.LENGTH_SHORT).show();
    }
}
