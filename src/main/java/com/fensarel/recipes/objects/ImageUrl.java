/*
 * Holds one image address, set once from Recipe's "image" field.
 */
package com.fensarel.recipes.objects;

public class ImageUrl {

	private String url;

	public ImageUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
