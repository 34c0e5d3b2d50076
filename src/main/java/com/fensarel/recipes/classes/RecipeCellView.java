/*
 * Plain holder of one row's child views, so that a recycled row can be refilled without looking
 * them up again; it has no behavior of its own.
 */
package com.fensarel.recipes.classes;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * The child views of one recipecell row, kept in the row's tag.
 */
public class RecipeCellView {
	public TextView recipeTitle;
	public ImageView recipeImage;
	public ImageView recipeVideo;
	public ImageView recipeFoodIsSpicy;
	public ImageView recipeFoodIsHot;
	public ImageView recipeFoodIsCold;
	public TextView recipeTimeAndServings;
	public ImageView recipeClock;
	public TextView reviewCount;
	public RatingBar recipeRatingBar;
}
