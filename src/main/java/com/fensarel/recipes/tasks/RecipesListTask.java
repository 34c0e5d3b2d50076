/*
 * Works in two steps. doInBackground downloads and parses the whole array off the UI thread.
 * onPostExecute then runs back on the UI thread, dismisses the caller's dialog, and either fills
 * the ListView or shows the network-error toast. The URL is fixed in the constructor, so one task
 * serves one request.
 */
package com.fensarel.recipes.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.fensarel.recipes.R;
import com.fensarel.recipes.RecipesListAdapter;
import com.fensarel.recipes.objects.Recipe;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Fetches a list of recipes from the recipes server into a ListView. listType 6 is a keyword
 * search, 1 a category (its id in categoryId), 2 the most rated first and 3 the newest first.
 */
public class RecipesListTask extends AsyncTask<Void, Void, ArrayList<Recipe>> {

	private Activity activity;
	private ProgressDialog progressDialog;
	private ListView listView;
	private String url;

	// The three ints after the keyword are 0 from every caller and go unsent.
	public RecipesListTask(Activity activity, ProgressDialog progressDialog, ListView listView, int listType, int categoryId,
			String keyword, int unused1, int unused2, int unused3, boolean videosOnly) {
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.listView = listView;
		// The keyword is URL-encoded so that spaces and ampersands stay inside its parameter:
		// "tomato soup" is sent as tomato+soup. videosOnly prints as true or false.
		url = activity.getString(R.string.recipes_server) + "recipes?type=" + listType + "&id=" + categoryId
				+ "&videos=" + videosOnly + "&keyword=" + URLEncoder.encode(keyword);
	}

	@Override
	protected ArrayList<Recipe> doInBackground(Void... params) {
		try (InputStream in = new URL(url).openStream()) {
			// The "\A" delimiter makes the whole body one token; an empty body throws, which ends
			// up as null.
			JSONArray json = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			ArrayList<Recipe> recipes = new ArrayList<Recipe>();
			for (int i = 0; i < json.length(); i++) {
				recipes.add(new Recipe(json.getJSONObject(i)));
			}
			return recipes;
		} catch (Exception e) {
			// Null stands for any failure, whether from the network or the JSON.
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<Recipe> recipes) {
		// Dismissed on either outcome, before the list or the toast appears.
		progressDialog.dismiss();
		if (recipes == null) {
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		} else {
			listView.setAdapter(new RecipesListAdapter(activity, recipes));
		}
	}
}
