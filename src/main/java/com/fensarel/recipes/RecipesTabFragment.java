/*
 * Builds one tab screen. It adds the tab bar, then either lists the category names, where a tap
 * fetches that category, or at once fetches Popular or Latest. fetch hands the ListView to a
 * RecipesListTask, which fills it later on the UI thread. listView and progressDialog are not
 * declared here but come from the superclass.
 */
package com.fensarel.recipes;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fensarel.recipes.tasks.RecipesListTask;
import com.fensarel.recipes.utils.DeviceUtils;
import com.fensarel.recipes.utils.Model;
import com.fensarel.recipes.utils.SegmentedButton;

/**
 * The Categories, Popular or Latest tab: TAB is its index and its RecipesListTask list type. Back
 * returns to the search form, as from the results.
 */
public class RecipesTabFragment extends SearchRecipesActivity {

	public static final int CATEGORIES = 1;
	public static final int POPULAR = 2;
	public static final int LATEST = 3;

	int tab;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.recipeslist, null);
		// Model.goTab supplies TAB; without arguments this line throws.
		tab = getArguments().getInt("TAB");

		SegmentedButton buttons = (SegmentedButton) v.findViewById(R.id.segmented);
		// Clearing first numbers the buttons 0 to 3, since addButtons numbers each one from the
		// current child count.
		buttons.clearButtons();
		buttons.addButtons(getString(R.string.search), getString(R.string.categories), getString(R.string.popular), getString(R.string.latest));
		// Search sits at index 0, so CATEGORIES, POPULAR and LATEST equal their buttons' indices.
		buttons.setPushedButtonIndex(tab);
		buttons.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
			@Override
			public void onClick(int index) {
				switch (index) {
				case 0: Model.goSearchRecipes(getActivity(), true, false); break;
				case CATEGORIES: Model.goCategories(getActivity(), true, false); break;
				case POPULAR: Model.goPopularRecipes(getActivity(), true, false); break;
				case LATEST: Model.goLatestRecipes(getActivity(), true, false); break;
				}
			}
		});

		listView = (ListView) v.findViewById(R.id.regList);
		if (tab == CATEGORIES) {
			listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.category_names)));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position is the category id: tapping the third name, Desserts, sends id
					// 2.
					fetch(position);
				}
			});
		} else {
			// Popular and Latest take no category, so 0 is sent as the id.
			fetch(0);
		}
		return v;
	}

	private void fetch(int categoryId) {
		if (DeviceUtils.isOnline(getActivity())) {
			// The recipes replace the category names: a tap on one fetches nothing.
			listView.setOnItemClickListener(null);
			progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.searching_recipes), true);
			// An empty keyword and videosOnly false make a tab fetch its whole list.
			new RecipesListTask(getActivity(), progressDialog, listView, tab, categoryId, "", 0, 0, 0, false).execute();
		} else {
			Toast.makeText(getActivity().getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}
	}
}
