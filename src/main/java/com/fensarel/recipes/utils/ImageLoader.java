/*
 * Each call downloads on a new thread, because Android refuses network access on the UI thread;
 * the bitmap is handed back through runOnUiThread.
 */
package com.fensarel.recipes.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

	public ImageLoader(Context context) {
	}

	/**
	 * Shows defaultRes in imageView at once, then the image at url scaled to width x height,
	 * unless the view's tag names another URL by then. On a failed download the default stays.
	 */
	public void DisplayImage(final String url, final Activity activity, final ImageView imageView, int defaultRes, final int width, final int height) {
		imageView.setImageResource(defaultRes);
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// Undecodable data gives a null bitmap, and the scaling then throws into the
					// catch.
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// Scaled to exactly width by height, ignoring the aspect ratio.
					final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// The caller sets the tag. If the row is rebound to another recipe in
							// the meantime, this late bitmap is dropped.
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(scaled);
							}
						}
					});
				} catch (Exception e) {
					// the default image stays
				}
			}
		}).start();
	}
}
