package com.dorlavia.android.util.about;

import java.util.ArrayList;

/**
 * A titled group of blocks on an About page.
 */
public class AboutSection {

	private final String title;
	/**
	 * Raw list of PAboutBlock items, kept by reference, so later changes to the caller's list show
	 * here.
	 */
	private final ArrayList blocks;

	/**
	 * A null or empty title shows none.
	 */
	public AboutSection(String title, ArrayList blocks) {
		this.title = title;
		this.blocks = blocks;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The section's PAboutBlock items.
	 */
	public ArrayList getBlocks() {
		// The same list, not a copy.
		return blocks;
	}
}
