/*
 * Fragment that shows the QR-code layout and records an analytics page event each time its view is
 * created. Its options menu offers a share action and Up navigation. onCreate enables the options
 * menu so that onCreateOptionsMenu and onOptionsItemSelected are called. The share item builds a
 * plain-text send intent from string resources and opens it through a chooser. The home item
 * navigates to the parent activity declared for the hosting activity, when one exists.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVAnalytics;

/**
 * Shows the fragment_qrcode layout, with app sharing in the options menu.
 */
public class QrCodeFragment extends Fragment {

  public static QrCodeFragment newInstance() {
    return new QrCodeFragment();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this the fragment never gets onCreateOptionsMenu, so the share item would not
    // appear.
    setHasOptionsMenu(true);
  }
  
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    getActivity().setTitle("二维码");
    View v = inflater.inflate(R.layout.fragment_qrcode, parent, false);
    
    AVAnalytics.onEvent(getActivity(), "QrcodePage");
    
    // getActionBar exists from API 11, so the calls are guarded here and the annotation marks the
    // method.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      getActivity().getActionBar().setDisplayShowHomeEnabled(false);
      // The Up arrow is shown only when a parent activity is declared, the same check
      // onOptionsItemSelected makes before navigating.
      if (NavUtils.getParentActivityName(getActivity()) != null) {
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
      }
    }
    
    return v;
  }
  
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    menuInflater.inflate(R.menu.fragment_qrcode, menu);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    boolean ret = false;
    switch (menuItem.getItemId()) {
      case R.id.menu_item_share:
        AVAnalytics.onEvent(getActivity(), "AppShare");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareContent = getString(R.string.push_share_content);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.push_share_title));
        // createChooser makes the system show the app picker every time instead of using a
        // remembered default.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.push_share_chooser_title)));
        ret = true;
        break;
      case android.R.id.home:
        if (NavUtils.getParentActivityName(getActivity()) != null) {
          NavUtils.navigateUpFromSameTask(getActivity());
        }
        // Home counts as handled even when there is no parent, so the event is not passed on.
        ret = true;
        break;
      default:
        // Unknown items go to the base Fragment, which returns false so the activity can handle
        // them.
        ret = super.onOptionsItemSelected(menuItem);
        break;
    }
    return ret;
  }

}
