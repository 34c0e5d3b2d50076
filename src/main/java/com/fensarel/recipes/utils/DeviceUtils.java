/*
 * Static helpers for Android services: a connectivity check made before fetches, and hiding the
 * soft keyboard.
 */
package com.fensarel.recipes.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtils {

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// When there is no active network this is null, which counts as offline.
		return info != null && info.isConnected();
	}

	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// Without a focused view there is no window token, so nothing is hidden.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
