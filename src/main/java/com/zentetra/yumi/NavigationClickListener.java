/*
 * Launches Baidu navigation from fragment.location's coordinates and address to the trade's
 * coordinates and position, but only once the navigation engine reports ready; before that a click
 * just shows a short toast and nothing starts.
 */
package com.zentetra.yumi;

import android.view.View;
import android.widget.Toast;

import com.baidu.navisdk.BaiduNaviManager;

/**
 * Navigates from the user's current place to the place of the book.
 */
class NavigationClickListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    NavigationClickListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Readiness is checked on each click, so a click made after the engine comes up does
        // navigate.
        if (BaiduNaviManager.getInstance().isEngineReady()) {
            BaiduNaviManager.getInstance().launchNavigator(fragment.getActivity(),
                    fragment.location.getLatitude(), fragment.location.getLongitude(),
                    fragment.location.getAddress(),
                    fragment.trade.getLatitude(), fragment.trade.getLongitude(),
                    fragment.trade.getPosition());
        } else {
            Toast.makeText(fragment.getActivity(), "导航引擎未就绪", Toast.LENGTH_SHORT).show();
        }
    }
}
