/*
 * Builds a portrait about screen from the sections a subclass returns, once attachAdSupport runs.
 * Each section becomes an optional centred title followed by a TableLayout. Each block in a
 * section becomes one table row, shaped by its type: text alone, a label and text, or an icon and
 * text. All sections stack in a vertical layout inside a ScrollView, which is centred in a
 * LayoutWidget set as the content view.
 */
package com.dorlavia.android.util.about;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.app.AppTheme;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.widget.LayoutWidget;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PAboutActivity extends PActivity {
	protected LayoutWidget rootView;

	/**
	 * These paddings are in dp and are converted with dpToPx only while the layout is built, so a
	 * subclass can change them before attachAdSupport runs.
	 */
	protected int blockPaddingV = 5;
	protected int blockPaddingH = 5;
	protected int iconPadding = 10;
	protected int titlePaddingV = 10;
	protected int titlePaddingH = 5;

	/**
	 * Holds only the icon of the most recently built ICONIFIED block; detachAdSupport recycles it
	 * and resets it to null.
	 */
	private Bitmap iconBitmap;
	/**
	 * Items must be AboutSection instances; null or an empty list leaves the scroll view empty.
	 */
	protected abstract ArrayList getSections();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate, ahead of any view creation in this activity.
		AppTheme.applyTheme(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void attachAdSupport() {
		super.attachAdSupport();
		rootView = new LayoutWidget(this);
		this.setContentView(rootView);

		LinearLayout rootLayout = Style.createLinearLayout(this);

		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		// The inner layout which contains all blocks.
		LinearLayout innerLayout = Style.createLinearLayout(this);
		innerLayout.setOrientation(LinearLayout.VERTICAL);

		innerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		ScrollView scrollView = new ScrollView(this);

		// Add the blocks
		ArrayList sections = getSections();
		if (sections != null && !sections.isEmpty()) {
			Iterator sectionsIterator = sections.iterator();
			while (sectionsIterator.hasNext()) {
				AboutSection section = (AboutSection) sectionsIterator.next();

				// A section contains a table. Two columns for a block with label,
				// one column with full width for a block without label.
				TableLayout currentSectionTable = new TableLayout(this);

				// Set the section title. This is optional.
				String sectionTitle = section.getTitle();
				// A null or empty title adds no view, while the section table below is still added
				// even when it has no blocks.
				if (sectionTitle != null && sectionTitle.length() > 0) {
					TextView titleView = Style.createTitleTextView(this);
					titleView.setGravity(Gravity.CENTER);
					titleView.setText(sectionTitle);
					titleView.setPadding(GraphicsUtil.dpToPx(this, titlePaddingH), GraphicsUtil.dpToPx(this, titlePaddingV),
							GraphicsUtil.dpToPx(this, titlePaddingH), GraphicsUtil.dpToPx(this, titlePaddingV));
					innerLayout.addView(titleView);
				}

				// Scan all blocks
				ArrayList currentBlocks = section.getBlocks();
				if (currentBlocks != null && !currentBlocks.isEmpty()) {

					Iterator currentBlocksIterator = currentBlocks.iterator();
					while (currentBlocksIterator.hasNext()) {
						PAboutBlock currentBlock = (PAboutBlock) currentBlocksIterator.next();

						TextView currentText = Style.createDefaultTextView(this);
						currentText.setPadding(GraphicsUtil.dpToPx(this, blockPaddingH), GraphicsUtil.dpToPx(this, blockPaddingV),
								GraphicsUtil.dpToPx(this, blockPaddingH), GraphicsUtil.dpToPx(this, blockPaddingV));
						currentText.setText(currentBlock.getText());

						ImageView currentImageView;
						TextView currentLabel;

						TableRow currentRow;
						// Each type marks a different column shrinkable so long text wraps within
						// the screen width instead of widening the row: column 0 for SIMPLE, whose
						// row has one cell, and column 1, the text, for the two-cell types.
						switch (currentBlock.getType()) {
						case SIMPLE:
							currentSectionTable.setColumnShrinkable(0, true);

							currentRow = new TableRow(this);
							currentRow.addView(currentText);
							currentSectionTable.addView(currentRow);

							break;
						case NUMBERED:
							currentSectionTable.setColumnShrinkable(1, true);

							currentLabel = Style.createTextView(this, "style.text.size", "style.text.title.color");
							// A null or empty label leaves the label view blank but still in
							// column 0, so the text stays in column 1, aligned with other numbered
							// rows; a label "2" shows as "2) ".
							if (currentBlock.getLabel() != null && currentBlock.getLabel().length() > 0) {
								currentLabel.setText(currentBlock.getLabel() + ") ");
							}

							currentRow = new TableRow(this);
							currentRow.setGravity(Gravity.TOP);
							currentRow.addView(currentLabel);
							currentRow.addView(currentText);

							currentSectionTable.addView(currentRow);
							break;
						case ICONIFIED:
							currentSectionTable.setColumnShrinkable(1, true);

							currentImageView = new ImageView(this);
							currentImageView.setPadding(GraphicsUtil.dpToPx(this, iconPadding), 0, GraphicsUtil.dpToPx(this, iconPadding), 0);
							// The block gives the icon size in dp, which is converted to pixels
							// before loading; each ICONIFIED block overwrites iconBitmap.
							iconBitmap = GraphicsUtil.loadBitmap(this.getResources(), currentBlock.getIconResId(), GraphicsUtil.dpToPx(this, currentBlock.getIconWidth()), GraphicsUtil.dpToPx(this, currentBlock.getIconHeight()));
							currentImageView.setImageBitmap(iconBitmap);

							currentRow = new TableRow(this);
							currentRow.setGravity(Gravity.CENTER_VERTICAL);
							currentRow.addView(currentImageView);
							currentRow.addView(currentText);
							currentSectionTable.addView(currentRow);

							break;
						}
					}
				}

				innerLayout.addView(currentSectionTable);
			}
		}
		scrollView.addView(innerLayout);
		rootLayout.addView(scrollView);
		rootView.setCenter(rootLayout);
	}

	@Override
	public final void detachAdSupport() {
		super.detachAdSupport();
		// The null check covers screens without icons and a repeated detach after the reset.
		if (iconBitmap != null) {
			iconBitmap.recycle();
			iconBitmap = null;
		}
	}
}
