/*
 * Click handler that collapses the fragment's floating action menu and then opens TagActivity.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.view.View;

class TagClickListener implements View.OnClickListener{
    final HomeFragment fragment;

    TagClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.fabMenu.collapse();
        Intent i = new Intent(fragment.getActivity(), TagActivity.class);
        fragment.startActivity(i);
    }
}
