/*
 * Static navigation helpers. Each builds a fresh fragment and hands it to
 * MainActivity.switchContent, which replaces the shown one without a back stack entry.
 */
package com.fensarel.recipes.utils;

import android.app.Activity;
import android.os.Bundle;

import com.fensarel.recipes.MainActivity;
import com.fensarel.recipes.RecipesTabFragment;
import com.fensarel.recipes.SearchFragment;

/**
 * Moves between the tabs shown in MainActivity. MainActivity needs neither flag.
 */
public class Model {

	/**
	 * Created without arguments, unlike the first form, which MainActivity builds from its intent
	 * extras.
	 */
	public static void goSearchRecipes(Activity activity, boolean fromTab, boolean animate) {
		((MainActivity) activity).switchContent(SearchFragment.newInstance());
	}

	public static void goCategories(Activity activity, boolean fromTab, boolean animate) {
		goTab(activity, RecipesTabFragment.CATEGORIES);
	}

	public static void goPopularRecipes(Activity activity, boolean fromTab, boolean animate) {
		goTab(activity, RecipesTabFragment.POPULAR);
	}

	public static void goLatestRecipes(Activity activity, boolean fromTab, boolean animate) {
		goTab(activity, RecipesTabFragment.LATEST);
	}

	/**
	 * The activity must be a MainActivity or the cast throws. TAB travels in the arguments, which
	 * survive recreation.
	 */
	private static void goTab(Activity activity, int tab) {
		RecipesTabFragment fm = new RecipesTabFragment();
		Bundle arg = new Bundle();
		arg.putInt("TAB", tab);
		fm.setArguments(arg);
		((MainActivity) activity).switchContent(fm);
	}
}
