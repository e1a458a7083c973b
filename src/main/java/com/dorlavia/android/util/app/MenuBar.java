package com.dorlavia.android.util.app;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.dorlavia.android.util.Style;

/**
 * A row of buttons, one for each item the activity's addMenuItems gives; a tap is handled by the
 * activity's onOptionsItemSelected.
 */
public class MenuBar {

	private final MenuActivity activity;
	private final LinearLayout bar;
	private String textSizeKey = "style.button.text.size";
	private String textColorKey = "style.button.text.color";

	public MenuBar(MenuActivity activity) {
		this.activity = activity;
		this.bar = Style.createLinearLayout(activity);
	}

	/**
	 * The style key giving the buttons' text size.
	 */
	public void applyTextSize(String styleKey) {
		textSizeKey = styleKey;
	}

	/**
	 * The style key giving the buttons' text color.
	 */
	public void applyTextColor(String styleKey) {
		textColorKey = styleKey;
	}

	public View getView() {
		return bar;
	}

	/**
	 * Builds the buttons again from the activity's current menu items.
	 */
	public void refresh() {
		// Cleared first so a refresh does not add a second set of buttons.
		bar.removeAllViews();
		// The popup menu is never shown. It only supplies an empty Menu for addMenuItems to fill.
		Menu menu = new PopupMenu(activity, bar).getMenu();
		activity.addMenuItems(menu);
		for (int i = 0; i < menu.size(); i++) {
			// Final so the click listener below can capture it.
			final MenuItem item = menu.getItem(i);
			// Hidden items get no button.
			if (item.isVisible()) {
				Button button = Style.createButton(activity);
				// Styled from the keys at refresh time, so key changes show only after the next
				// refresh.
				Style.styleTextView(button, textSizeKey, textColorKey);
				button.setText(item.getTitle());
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						activity.onOptionsItemSelected(item);
					}
				});
				// Width 0 with weight 1 shares the bar's width equally: four buttons get a quarter
				// each.
				bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			}
		}
	}
}
