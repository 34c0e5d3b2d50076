/*
 * Shows search results: reads the keyword and video flag from its arguments and builds the same
 * four-tab bar as the search form. When online, it shows a modal progress dialog and starts a
 * RecipesListTask that is given the dialog, the list view and the keyword. Offline, it shows a
 * toast and starts no task. Back returns to the search form through Model.
 */
package com.fensarel.recipes;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.fensarel.recipes.classes.BaseFragment;
import com.fensarel.recipes.tasks.RecipesListTask;
import com.fensarel.recipes.utils.DeviceUtils;
import com.fensarel.recipes.utils.Model;
import com.fensarel.recipes.utils.SegmentedButton;

public class SearchRecipesActivity extends BaseFragment
{
	ProgressDialog progressDialog;
	ListView listView;
	/**
	 * Defaults apply only without arguments; with arguments, a missing key gives a null keyword or
	 * a false video flag.
	 */
	String keyword = "";
	boolean isVideos = true;
	
	public static SearchRecipesActivity newInstance() {
		SearchRecipesActivity f = new SearchRecipesActivity();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.recipeslist, null);

		// Receiving the Selected Items From Search Activity 
		Bundle bundle = getArguments();
		if (bundle != null) {
			keyword = bundle.getString("SEARCH_TEXT");
			isVideos = bundle.getBoolean("SEARCH_VIDEO");
		}
		
		//tabs
		Resources res = getResources();
		SegmentedButton buttons = (SegmentedButton) v.findViewById(R.id.segmented);
		buttons.clearButtons();
		buttons.addButtons(res.getString(R.string.search),res.getString(R.string.categories),res.getString(R.string.popular),res.getString(R.string.latest));
		// Results belong to the search tab, so tab 0 is shown as pushed.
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
		
		listView = (ListView) v.findViewById(R.id.regList);

		if (DeviceUtils.isOnline(getActivity())) {
			// An indeterminate dialog with an empty title; it is handed to the task.
			progressDialog = ProgressDialog.show(getActivity(), "", res.getString(R.string.searching_recipes), true);
			if (isVideos) {
				// The two task calls differ only in the last argument, which equals isVideos.
				new RecipesListTask(getActivity(), progressDialog, listView, 6, 0, keyword, 0, 0, 0, true).execute();
			} else {
				new RecipesListTask(getActivity(), progressDialog, listView, 6, 0, keyword, 0, 0, 0, false).execute();
			}
		} else {
			// No task starts, so the list stays empty.
			Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}
		
		return v;	
	}
	
	@Override
	public void onBackPressed() {
		// Back opens the search form through Model rather than popping a back stack.
		Model.goSearchRecipes(getActivity(), true, false);
	}
	
	@Override
	public boolean shouldPassBackButton() {
		return true;
	}
}
