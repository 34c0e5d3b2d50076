/*
 * Reads one element of the server's JSON array into fields that only the getters expose.
 * RecipesListTask builds one Recipe per array element.
 */
package com.fensarel.recipes.objects;

import org.json.JSONObject;

/**
 * One recipe as the recipes server sends it.
 */
public class Recipe {

	private String foodName;
	private ImageUrl imageUrl;
	private String preparationTime;
	private boolean hasVideo;
	private boolean foodIsHot;
	private boolean foodIsCold;
	private boolean foodIsSpicy;
	private int numberOfRatings;
	private double averageRating;

	/**
	 * The opt getters never throw: a missing key gives an empty name or time, false flags and 0
	 * ratings.
	 */
	public Recipe(JSONObject json) {
		foodName = json.optString("name");
		imageUrl = new ImageUrl(json.optString("image"));
		preparationTime = json.optString("time");
		hasVideo = json.optBoolean("video");
		foodIsHot = json.optBoolean("hot");
		foodIsCold = json.optBoolean("cold");
		foodIsSpicy = json.optBoolean("spicy");
		numberOfRatings = json.optInt("ratings");
		// The explicit 0 matters, since optDouble without a fallback gives NaN for a missing
		// rating.
		averageRating = json.optDouble("rating", 0);
	}

	public String getFoodName() {
		return foodName;
	}

	public ImageUrl getImageUrl() {
		return imageUrl;
	}

	public String getPreparationTime() {
		return preparationTime;
	}

	public boolean isHasVideo() {
		return hasVideo;
	}

	public boolean isFoodIsHot() {
		return foodIsHot;
	}

	public boolean isFoodIsCold() {
		return foodIsCold;
	}

	public boolean isFoodIsSpicy() {
		return foodIsSpicy;
	}

	public int getNumberOfRatings() {
		return numberOfRatings;
	}

	public double getAverageRating() {
		return averageRating;
	}
}
