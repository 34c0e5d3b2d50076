/*
 * Acts as the search tab's container and holds one child fragment in search_fragment_container.
 * Without a SEARCH_TEXT argument the child is the search form, which gets the host activity's
 * intent extras. With one, the child is a results fragment that receives the keyword and the video
 * flag. Back presses go to whichever child the container holds.
 */
package com.fensarel.recipes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fensarel.recipes.classes.BaseFragment;

public class SearchFragment extends BaseFragment {

	View _view;

	boolean searchInProgress = false;
	public int current_show_view = 0;
	private FrameLayout mFrmContainer;
	private FragmentManager mFragmentManager;
	private String mCurrentFragmentName;

	private String search_keyword = null;
	/**
	 * Defaults to true only when there are no arguments; when arguments exist, a missing
	 * SEARCH_VIDEO key reads as false.
	 */
	private boolean search_isVideos = true;

	public static SearchFragment newInstance() {
		SearchFragment f = new SearchFragment();
		return f;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.search_layout, null);

		_view = v;
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			search_keyword = bundle.getString("SEARCH_TEXT");
			search_isVideos = bundle.getBoolean("SEARCH_VIDEO");
		}

		mFrmContainer = (FrameLayout) v.findViewById(R.id.search_fragment_container);
		mFragmentManager = getChildFragmentManager();
		if (mFrmContainer != null) {
			// On re-creation the child fragment manager restores the child itself, so adding
			// another would put a second fragment in the container.
			if (savedInstanceState != null) return v;
			
			if (search_keyword == null) {
				mCurrentFragmentName = SearchActivity.class.getName();
				SearchActivity fm = new SearchActivity();
				Intent intent = getActivity().getIntent();
				// The search form receives the host activity's intent extras as its arguments.
				fm.setArguments(intent.getExtras());
				mFragmentManager.beginTransaction().add(R.id.search_fragment_container, fm).commit();
			} else {
				mCurrentFragmentName = SearchRecipesActivity.class.getName();
				SearchRecipesActivity fm = new SearchRecipesActivity();
				Bundle arg = new Bundle();
				arg.putString("SEARCH_TEXT", search_keyword);
				arg.putBoolean("SEARCH_VIDEO", search_isVideos);
				fm.setArguments(arg);
				mFragmentManager.beginTransaction().add(R.id.search_fragment_container, fm).commit();
			}
		}
		
		searchInProgress = false;
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		searchInProgress = false;
	}

	public void onStart() {
		super.onStart();
	}

	@Override
	public void onBackPressed() {
		// Back goes to the child that the container holds, also after re-creation.
		((BaseFragment) mFragmentManager.findFragmentById(R.id.search_fragment_container)).onBackPressed();
	}
	
	@Override
	public boolean shouldPassBackButton() {
		// Returns true, while the search form's version returns false.
		return true;
	}
}
