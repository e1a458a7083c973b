/*
 * An activity whose content, built in code during onCreate, is a vertical LinearLayout holding one
 * ListView.
 */
package com.dorlavia.android.util.widget.list;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

public class PListActivity extends Activity {

	private ListView listView;

	private void buildLayout() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		listView = new ListView(this);
		// Weight 1 with WRAP_CONTENT height makes the list take the vertical space left in the
		// layout.
		listView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		addListView(layout, listView);
		setContentView(layout);
	}

	private static void addListView(final LinearLayout layout,
			final ListView listView) {
		layout.addView(listView);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildLayout();
	}
}
