/*
 * Hosts one screen at a time in content_frame: onCreate shows the search form, Model and the tab
 * bar call switchContent to replace it, and onBackPressed lets the shown BaseFragment handle Back
 * first.
 */
package com.fensarel.recipes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fensarel.recipes.classes.BaseFragment;

/**
 * The launcher: shows one BaseFragment at a time, the search form first.
 */
public class MainActivity extends FragmentActivity {

	public static MainActivity maininstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset by every onCreate, so it names the latest MainActivity created.
		maininstance = this;
		setContentView(R.layout.main);
		// On recreation the FragmentManager restores the shown fragment, which a new form would
		// replace.
		if (savedInstanceState == null) {
			SearchFragment fm = SearchFragment.newInstance();
			// A search started from another activity arrives in the extras.
			fm.setArguments(getIntent().getExtras());
			switchContent(fm);
		}
	}

	public void switchContent(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	@Override
	public void onBackPressed() {
		Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (shown instanceof BaseFragment && ((BaseFragment) shown).shouldPassBackButton()) {
			((BaseFragment) shown).onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	public void onBackPressedExitApp() {
		finish();
	}
}
