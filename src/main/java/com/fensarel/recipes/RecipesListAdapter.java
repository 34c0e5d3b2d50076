/*
 * Binds a list of Recipe objects to recipe cells in a list view. The constructor keeps the
 * activity and the caller's list object, sets the shared inflater and creates an ImageLoader.
 * getView reuses a recycled cell when one is given, reading a RecipeCellView holder from the
 * cell's tag, and only inflates and looks up child views for new cells. It then fills in the
 * title, thumbnail, preparation time, flag icons, review text and star rating from the recipe at
 * that position. Because the list is kept as passed, later changes to it show up in the next
 * getCount and getView calls.
 */
package com.fensarel.recipes;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fensarel.recipes.classes.RecipeCellView;
import com.fensarel.recipes.objects.Recipe;
import com.fensarel.recipes.utils.ImageLoader;
import com.fensarel.recipes.utils.StringUtils;

import java.util.ArrayList;

public class RecipesListAdapter extends BaseAdapter {

	public Activity activity;
	public ArrayList<Recipe> recipesList;
	/**
	 * Static, so each new adapter replaces the inflater used by every instance; it is set in the
	 * constructor before any getView call.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader; 

	public RecipesListAdapter(Activity a, ArrayList<Recipe> recipesList_arg) {
		activity = a;
		recipesList = recipesList_arg;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		return recipesList.size();
	}

	@Override
	public Object getItem(int position) {
		return recipesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id names a different recipe once the list order
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		RecipeCellView holder;
		// Child lookups happen only for a freshly inflated cell; a recycled cell brings its holder
		// along in its tag.
		if(convertView == null) {
			vi = inflater.inflate(R.layout.recipecell, null);
			holder = new RecipeCellView();
			holder.recipeTitle = (TextView) vi.findViewById(R.id.recipeTitle);
			holder.recipeImage = (ImageView) vi.findViewById(R.id.recipeImage);
			holder.recipeVideo = (ImageView) vi.findViewById(R.id.recipeVideo);
			holder.recipeFoodIsSpicy = (ImageView) vi.findViewById(R.id.recipeFoodIsSpicy);
			holder.recipeFoodIsHot = (ImageView) vi.findViewById(R.id.recipeFoodIsHot);
			holder.recipeFoodIsCold = (ImageView) vi.findViewById(R.id.recipeFoodIsCold);
			holder.recipeTimeAndServings = (TextView) vi.findViewById(R.id.recipeTimeAndServings);
			holder.recipeClock = (ImageView) vi.findViewById(R.id.recipeClock);
			holder.reviewCount = (TextView) vi.findViewById(R.id.reviewCount);
			holder.recipeRatingBar = (RatingBar) vi.findViewById(R.id.recipeRatingBar);
			vi.setTag(holder);
		} else {
			holder = (RecipeCellView) vi.getTag();
		}

		// A position past the end of the list returns the view unchanged, so a recycled cell keeps
		// its previous recipe's contents.
		if (position < recipesList.size() && recipesList != null) {

			Recipe curr_recipe = recipesList.get(position);

			// setting all values in listview
			if (curr_recipe.getFoodName() != null && holder.recipeTitle != null) {
				holder.recipeTitle.setText(Html.fromHtml(curr_recipe.getFoodName()));
			} else if (holder.recipeTitle != null) {
				holder.recipeTitle.setText("");
			}
			if (holder.recipeImage != null) {
				// The literal text "null" as a URL is treated the same as no image and shows the
				// default drawable.
				if (curr_recipe.getImageUrl() != null && !"null".equals(curr_recipe.getImageUrl().getUrl())) {
					// Size options are appended to the recipe URL, so a URL u is requested as
					// u?width=90&height=90&crop=auto&scale=both.
					String url_result = curr_recipe.getImageUrl().getUrl()+"?width=90&height=90&crop=auto&scale=both";
					// The tag holds the URL last requested for this ImageView; the else branch
					// clears it so a recycled cell carries no earlier recipe's URL.
					holder.recipeImage.setTag(url_result);
					imageLoader.DisplayImage(url_result, activity, holder.recipeImage, R.drawable.recipe_default, 80, 80);
				} else {
					holder.recipeImage.setTag(null);
					holder.recipeImage.setImageResource(R.drawable.recipe_default);
				}
			}

			// The clock icon appears only when a preparation time is present and is hidden
			// otherwise.
			if (StringUtils.IsNotNullOrBlank(curr_recipe.getPreparationTime()) && holder.recipeTimeAndServings != null) {
				holder.recipeTimeAndServings.setText(Html.fromHtml(curr_recipe.getPreparationTime()));
				holder.recipeClock.setVisibility(View.VISIBLE);
			} else {
				holder.recipeTimeAndServings.setText("");
				holder.recipeClock.setVisibility(View.GONE);
			}

			// Each flag icon is set both ways, since a recycled cell may still show the icon from
			// an earlier recipe.
			if (curr_recipe.isHasVideo()) {
				holder.recipeVideo.setVisibility(View.VISIBLE);
			} else {
				holder.recipeVideo.setVisibility(View.GONE);
			}

			if (curr_recipe.isFoodIsCold()) {
				holder.recipeFoodIsCold.setVisibility(View.VISIBLE);
			} else {
				holder.recipeFoodIsCold.setVisibility(View.GONE);
			}

			if (curr_recipe.isFoodIsHot()) {
				holder.recipeFoodIsHot.setVisibility(View.VISIBLE);
			} else {
				holder.recipeFoodIsHot.setVisibility(View.GONE);
			}

			if (curr_recipe.isFoodIsSpicy()) {
				holder.recipeFoodIsSpicy.setVisibility(View.VISIBLE);
			} else {
				holder.recipeFoodIsSpicy.setVisibility(View.GONE);
			}
			
			if (holder.reviewCount != null) {
				Resources res = activity.getResources();
				String format_string;
				// The count chooses the string: 3 formats the plural string with 3, 1 uses the
				// single-review string, and 0 or a negative count uses the zero string without
				// arguments.
				if (curr_recipe.getNumberOfRatings() > 1) {
					format_string = String.format(res.getString(R.string.recipe_plural_reviews), curr_recipe.getNumberOfRatings());
				} else if (curr_recipe.getNumberOfRatings() == 1) {
					format_string = String.format(res.getString(R.string.recipe_one_review), curr_recipe.getNumberOfRatings());
				} else {
					format_string = String.format(res.getString(R.string.recipe_zero_reviews));
				}
				holder.reviewCount.setText(Html.fromHtml(format_string));
			}
			if (holder.recipeRatingBar != null) {
				// The average rating is cast to float and shown on a bar fixed at five stars.
				holder.recipeRatingBar.setRating((float) curr_recipe.getAverageRating());
				holder.recipeRatingBar.setNumStars(5);
			}
		}
		return vi;
	}
}
