/*
 * Shows the book search screen: KeywordTextWatcher mirrors the input text into keyword, and
 * SearchClickListener on the button checks and stores it. The preferences and config singletons
 * are obtained in onCreate and left package-private so the listener can reach them. Up navigation,
 * from the action bar or from the button, happens only when the activity declares a parent.
 */
package com.zentetra.yumi;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class SearchFragment extends Fragment {
	private EditText searchInput;
	private Button searchButton;
    DataManager preferences;
    CoinManager configManager;
	/**
	 * Starts empty, so a search made without typing stores an empty keyword rather than null.
	 */
	String keyword = "";

	public SearchFragment() {
	}

	/**
	 * Takes no arguments; all state comes from the singletons and the input field.
	 */
	public static SearchFragment newInstance() {
		return new SearchFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        preferences = DataManager.getInstance(getActivity());
        configManager = CoinManager.getInstance(getActivity());
        
        // Needed so the fragment receives onOptionsItemSelected for the home item.
        setHasOptionsMenu(true);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setTitle("搜索图书");
		View view =inflater.inflate(R.layout.fragment_tag, container,false);

        // The action bar calls need API 11 or later; older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
        	getActivity().getActionBar().setDisplayShowHomeEnabled(false);
	        // The up arrow is shown only when NavUtils.getParentActivityName gives a non-null result for the activity.
	        if (NavUtils.getParentActivityName(getActivity())!=null){
	        	getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
	        }
        }
        
		searchInput=(EditText) view.findViewById(R.id.tag_title);
		searchInput.addTextChangedListener(new KeywordTextWatcher(this));
		
		searchButton=(Button) view.findViewById(R.id.button1);
		searchButton.setOnClickListener(new SearchClickListener(this));

		return view;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	if (NavUtils.getParentActivityName(getActivity())!=null){
	        	NavUtils.navigateUpFromSameTask(getActivity());
	        }
            // The home item is consumed even when there is no parent, so nothing else handles it.
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
