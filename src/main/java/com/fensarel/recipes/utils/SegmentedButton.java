/*
 * Builds its buttons in code. addButtons appends them, and each one reports its index first to
 * setPushedButtonIndex and then to the single listener.
 */
package com.fensarel.recipes.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The tab bar: a row of buttons, the pushed one drawn dark and the others light.
 */
public class SegmentedButton extends LinearLayout {

	public interface OnClickListenerSegmentedButton {
		void onClick(int index);
	}

	private OnClickListenerSegmentedButton listener;

	/**
	 * The two-argument constructor, which is the one used when the view is inflated from a layout.
	 */
	public SegmentedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void clearButtons() {
		removeAllViews();
	}

	public void addButtons(String... titles) {
		for (String title : titles) {
			// Read before addView, so after clearButtons the titles A, B and C get 0, 1 and 2;
			// without clearing, numbering continues after the existing children.
			final int index = getChildCount();
			Button button = new Button(getContext());
			button.setText(title);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setPushedButtonIndex(index);
					if (listener != null) {
						listener.onClick(index);
					}
				}
			});
			// Width 0 with weight 1 splits the row equally between the buttons.
			addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setPushedButtonIndex(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			Button button = (Button) getChildAt(i);
			// setSelected keeps the state that isSelected reports, alongside the colors.
			button.setSelected(i == index);
			button.setBackgroundColor(i == index ? 0xFF8B3A1A : 0xFFEEDDCC);
			button.setTextColor(i == index ? 0xFFFFFFFF : 0xFF000000);
		}
	}

	public void setOnClickListener(OnClickListenerSegmentedButton listener) {
		this.listener = listener;
	}
}
