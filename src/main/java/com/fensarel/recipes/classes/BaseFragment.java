/*
 * Contract between MainActivity and its screens for the Back key.
 */
package com.fensarel.recipes.classes;

import android.support.v4.app.Fragment;

/**
 * Every screen shown in MainActivity. MainActivity hands Back to onBackPressed when
 * shouldPassBackButton says so.
 */
public abstract class BaseFragment extends Fragment {

	public abstract void onBackPressed();

	/**
	 * False leaves Back to the activity's default handling.
	 */
	public abstract boolean shouldPassBackButton();
}
