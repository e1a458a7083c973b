/*
 * Immutable text block for an About page. Each public constructor fixes the type and leaves the
 * fields of the other types at null or 0, so a reader checks getType before using the label or the
 * icon fields.
 */
package com.dorlavia.android.util.about;

/**
 * One text on an About page: plain, numbered by a label, or beside an icon.
 */
public class PAboutBlock {

	public enum Type {
		SIMPLE, NUMBERED, ICONIFIED
	}

	private final Type type;
	private final String text;
	private final String label;
	private final int iconResId;
	private final int iconWidth;
	private final int iconHeight;

	private PAboutBlock(Type type, String text, String label, int iconResId, int iconWidth, int iconHeight) {
		this.type = type;
		this.text = text;
		this.label = label;
		this.iconResId = iconResId;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
	}

	public PAboutBlock(String text) {
		this(Type.SIMPLE, text, null, 0, 0, 0);
	}

	/**
	 * NUMBERED takes the label first and the text second, the reverse of the private constructor's
	 * order.
	 */
	public PAboutBlock(String label, String text) {
		this(Type.NUMBERED, text, label, 0, 0, 0);
	}

	/**
	 * The icon's size is in dp.
	 */
	public PAboutBlock(int iconResId, int iconWidth, int iconHeight, String text) {
		// The label stays null; width and height are stored as given, with no conversion to pixels
		// here.
		this(Type.ICONIFIED, text, null, iconResId, iconWidth, iconHeight);
	}

	public Type getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getLabel() {
		return label;
	}

	public int getIconResId() {
		return iconResId;
	}

	public int getIconWidth() {
		return iconWidth;
	}

	public int getIconHeight() {
		return iconHeight;
	}
}
