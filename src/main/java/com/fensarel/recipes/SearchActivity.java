/*
 * Builds the search form: a four-tab segmented bar, a text field, a videos radio button and a go
 * button. Tab clicks hand navigation to Model, while the go button and the Enter key both call
 * search. search hides the keyboard, reads the trimmed text and either swaps a SearchFragment
 * carrying the query into MainActivity or starts a new MainActivity with the query as extras. The
 * searchInProgress flag keeps Enter from starting another search until onResume or a new view
 * resets it.
 */
package com.fensarel.recipes;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.fensarel.recipes.classes.BaseFragment;
import com.fensarel.recipes.utils.DeviceUtils;
import com.fensarel.recipes.utils.GlobalVarClass;
import com.fensarel.recipes.utils.Model;
import com.fensarel.recipes.utils.SegmentedButton;

public class SearchActivity extends BaseFragment implements View.OnKeyListener {

	View _view;
	/**
	 * Set by search and cleared in onCreateView and onResume; only onKey reads it.
	 */
	boolean searchInProgress = false;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.search, null);

		_view = v;
		Resources res = getResources();

		searchInProgress = false;

		//tabs
		SegmentedButton buttons = (SegmentedButton) v.findViewById(R.id.segmented);
		buttons.clearButtons();
		buttons.addButtons(res.getString(R.string.search),res.getString(R.string.categories),res.getString(R.string.popular),res.getString(R.string.latest));
		// Tab order follows the labels: 0 search, 1 categories, 2 popular, 3 latest; this screen
		// marks tab 0 as pushed.
		buttons.setPushedButtonIndex(0);
		buttons.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
			@Override
			public void onClick(int index) {
				if (index == 2) {
					Model.goPopularRecipes(getActivity(), true, false);
				} else if (index == 3) {
					Model.goLatestRecipes(getActivity(), true, false);
				} else if (index == 1) {
					Model.goCategories(getActivity(), true, false);
				} else if (index == 0) {
					Model.goSearchRecipes(getActivity(), true, false);
				}
			}
		});	

		EditText searchText = (EditText)v.findViewById(R.id.SearchText);
		// Enter on the text field is handled by onKey below.
		searchText.setOnKeyListener(this);

		v.findViewById(R.id.search_go_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				search();
			}
		});
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		searchInProgress = false;
	}

	public void onStart() {
		super.onStart();
		// Being offline only shows a toast; the form stays usable.
		if (!DeviceUtils.isOnline(getActivity())) {
			Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}
	}

	private void search() {
		DeviceUtils.hideKeyboard(getActivity());

		String text = ((EditText)_view.findViewById(R.id.SearchText)).getText().toString();
		// Whitespace-only text trims to length 0, so nothing happens and the flag stays unset.
		if (text.trim().length()>0) {
			// Set once a search starts, so Enter is ignored until onResume or a new view clears
			// the flag.
			searchInProgress = true;

			if (getActivity() instanceof MainActivity) {

				MainActivity mainActivity = (MainActivity)getActivity();
				
				boolean videos = false;
				if (((RadioButton) _view.findViewById(R.id.search_videos)).isChecked()) {
					videos = true;
				}
				
				// The shared GlobalVarClass value goes back to 0 before the results fragment is
				// shown.
				GlobalVarClass.getInstance().setValue(0);
				// Instantiate a new fragment.
				SearchFragment fm = new SearchFragment();
				Bundle arg = new Bundle();
	            // Inside MainActivity the trimmed text goes into fragment arguments. Otherwise
	            // it goes to a new MainActivity as extras under the same keys.
	            arg.putString("SEARCH_TEXT", text.trim());
	            arg.putBoolean("SEARCH_VIDEO", videos);
	            fm.setArguments(arg);

				// MainActivity replaces its content with the results fragment.
				mainActivity.switchContent(fm);

			} else {			
				//open a new activity
				Intent i = new Intent(getActivity(), MainActivity.class);
				if (((RadioButton) _view.findViewById(R.id.search_videos)).isChecked()) {
					i.putExtra("SEARCH_VIDEO", true);
				} else {
					i.putExtra("SEARCH_VIDEO", false);
				}
				i.putExtra("SEARCH_TEXT", text.trim());
				// The new activity opens without a transition animation.
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(i);
			}
		}
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// The switch reads the event's key code. Enter is always consumed, and once a search sets
		// the flag, later Enter events such as the matching key release do not run it again.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_ENTER:
			if (!searchInProgress) {
				search();
			}
			handled = true;
			break;
		}
		return handled;
	}
	
	@Override
	public void onBackPressed() {
		// Back on the form exits the app through MainActivity's static instance.
		MainActivity.maininstance.onBackPressedExitApp();
	}
	
	@Override
	public boolean shouldPassBackButton() {
		return false;
	}
}
