/*
 * Applies a shared look to Android widgets and dialogs, using a lazily loaded properties file,
 * optional drawables found by name and fonts under the assets fonts folder. Factory methods build
 * a widget and pass it to styleTextView or styleButton. These read size and color keys, parse
 * colors through parseColor and set a cached typeface. Drawable ids are looked up once by
 * initResources and kept in static fields, typefaces are cached in the enum constants, and button
 * color lists are cached by their color pair, so all this state is process-wide. styleDialog also
 * reworks the dialog's view tree around its positive button.
 */
package com.dorlavia.android.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavia.util.Pair;

import app.settings.PropertyConfig;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.ClassNames;
import unnamed.AndroidVersion;
import unnamed.OrientationUtil;

public class Style {

	private final static String TAG = ClassNames.getTag(Style.class);

	/**
	 * -1 marks a drawable that initResources could not find; styling code checks for it before
	 * using an id.
	 */
	private static int enabledButtonDrawableId = -1;
	private static int disabledButtonDrawableId = -1;
	private static int dialogBackgroundId = -1;
	private static int enabledLayoutDrawableId = -1;
	private static int disabledLayoutDrawableId = -1;

	private static PropertyConfig properties;
	private static boolean initialized;

	private static final HashMap colorStateListCache = new HashMap();
	private final static Pair cacheKey = new Pair(0, 0);
	private final static int[] dialogButtonIds = { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE };

	private static Boolean showDividersSupported = null;

	private static Method setShowDividersMethod;


	/**
	 * Runs the one-time resource lookup first, so the result is -1 only when no drawable named
	 * dialog was found.
	 */
	public static int getDialogBackgroundId(final Context context) {
		initResources(context);
		return dialogBackgroundId;
	}

	/**
	 * Loads the font for the requested kind on first use and returns the cached one. CHECKBOX has
	 * no case of its own and falls to default, so it gets the DEFAULT typeface.
	 */
	private static Typeface getTypeface(final Context context, final TYPE_TYPEFACE type) {
		switch (type) {
			case DEFAULT:
				loadTypeface(context, TYPE_TYPEFACE.DEFAULT);
				return TYPE_TYPEFACE.DEFAULT.typeface;
			case BUTTON:
				loadTypeface(context, TYPE_TYPEFACE.BUTTON);
				return TYPE_TYPEFACE.BUTTON.typeface;
			case TEXTVIEW:
				loadTypeface(context, TYPE_TYPEFACE.TEXTVIEW);
				return TYPE_TYPEFACE.TEXTVIEW.typeface;
			case LOADING:
				loadTypeface(context, TYPE_TYPEFACE.LOADING);
				return TYPE_TYPEFACE.LOADING.typeface;
			default:
				loadTypeface(context, TYPE_TYPEFACE.DEFAULT);
				return TYPE_TYPEFACE.DEFAULT.typeface;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static Drawable createSelectorDrawable(final Context context, final int color) {
		// Any failure, such as the platform selector not being a StateListDrawable, is logged and
		// yields null, so callers must accept a null drawable.
		try {
			StateListDrawable stateListDrawable;
			// From API 11 the theme's selectableItemBackground becomes the pressed state; older
			// releases reuse the platform list selector and add states to it.
			if (AndroidVersion.sdkInt >= 11) {
				final TypedArray attrs = context.obtainStyledAttributes(new int[] { android.R.attr.selectableItemBackground });
				Drawable selectorDrawable = attrs.getDrawable(0);
				attrs.recycle();
				stateListDrawable = new StateListDrawable();
				stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, selectorDrawable);
			} else {
				stateListDrawable = (StateListDrawable) context.getResources().getDrawable(android.R.drawable.list_selector_background);
			}
			// Both states map to the flat color and are added after the pressed entry, so a
			// pressed item still shows the selector.
			stateListDrawable.addState(new int[] { 0 }, new ColorDrawable(color));
			stateListDrawable.addState(new int[] { android.R.attr.stateNotNeeded }, new ColorDrawable(color));
			return stateListDrawable;
		} catch (Throwable e) {
			ClassNames.logError(TAG, e);
			return null;
		}
	}

	public static TextView createTextView(final Context context, final String sizeKey, final String colorKey) {
		final TextView textView = new TextView(context);
		styleTextView(textView, sizeKey, colorKey);
		return textView;
	}

	/**
	 * Loads /style.properties only when no configuration is set yet, so an earlier loadProperties
	 * call wins.
	 */
	private static PropertyConfig getProperties() {
		if (properties == null) {
			properties = new PropertyConfig();
			properties.load("/style.properties");
		}
		return properties;
	}

	public static void styleDialog(final AlertDialog dialog) {
		// Older Huawei devices are left unstyled
		if (AndroidVersion.sdkInt >= 14 || !AndroidVersion.isManufacturer("HUAWEI")) {
			styleTextView(dialog.findViewById(android.R.id.title), "style.text.title.size", "style.text.title.color");


			for (final int buttonId : dialogButtonIds) {
				final Button button = dialog.getButton(buttonId);
				if (button != null) {
					styleButton(button, "style.button.text.size", "style.button.text.color", "style.button.pressed.text.color");
				}
			}

			final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			initResources(dialog.getContext());
			// Restyling needs a dialog background and three LinearLayouts above the positive
			// button: its bar, the bar's parent and the outer panel. Any other layout is left as
			// is.
			if (dialogBackgroundId != -1 && positiveButton != null &&
					positiveButton.getParent() instanceof LinearLayout &&
					positiveButton.getParent().getParent() instanceof LinearLayout &&
					positiveButton.getParent().getParent().getParent() instanceof LinearLayout) {
				// We remove white background
				((LinearLayout) positiveButton.getParent()).setBackgroundColor(Color.TRANSPARENT);
				((LinearLayout) positiveButton.getParent().getParent()).setBackgroundColor(Color.TRANSPARENT);
				((LinearLayout) positiveButton.getParent().getParent().getParent()).setBackgroundColor(Color.TRANSPARENT);
				((LinearLayout) positiveButton.getParent().getParent()).setGravity(Gravity.CENTER);
				LinearLayout main = (LinearLayout) positiveButton.getParent().getParent().getParent();
				// Every child of the outer panel gets the dialog background, and the first child
				// is treated as the title panel.
				for (int i = 0; i < main.getChildCount(); i++) {
					final View child = main.getChildAt(i);
					if (child != null) {
						child.setBackgroundResource(dialogBackgroundId);
						if (i == 0 && child instanceof ViewGroup) {
							ViewGroup topPanel = (ViewGroup) child;
							// Children of the title panel lose their backgrounds, and any
							// ImageView among them is cleared of its image.
							for (int j = 0; j < topPanel.getChildCount(); j++) {
								final View childTopPanel = topPanel.getChildAt(j);
								childTopPanel.setBackgroundColor(Color.TRANSPARENT);
								if (childTopPanel instanceof ImageView) {
									((ImageView) childTopPanel).setImageBitmap(null);
								}
							}
						}
						// The child that holds the button bar is stretched to the full panel width
						// with content height.
						if (child.equals(positiveButton.getParent().getParent())) {
							child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						}
					}
				}
				applyDividers((LinearLayout) positiveButton.getParent().getParent());
				applyDividers((LinearLayout) positiveButton.getParent());
			}
		}
	}

	public static void stylePreference(final View preferenceView) {
		styleTextView(preferenceView.findViewById(android.R.id.title), "style.preference.title.size", "style.preference.title.color");
		styleTextView(preferenceView.findViewById(android.R.id.summary), "style.preference.summary.size", "style.preference.summary.color");
	}

	/**
	 * The size is read as a float in dip and the color through parseColor, each applied only when
	 * its key exists; a size that is not a number throws NumberFormatException. Anything that is
	 * not a TextView, null included, is only logged.
	 */
	public static void styleTextView(final View view, final String sizeKey, final String colorKey) {
		if (view instanceof TextView) {
			final TextView textView = (TextView) view;
			if (getProperties().containsKey(sizeKey)) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(getProperties().get(sizeKey)));
			}
			if (getProperties().containsKey(colorKey)) {
				textView.setTextColor(parseColor(colorKey));
			}
			// Applied even when neither key exists; styleButton later replaces it with the button
			// typeface.
			textView.setTypeface(getTypeface(textView.getContext(), TYPE_TYPEFACE.TEXTVIEW));
		} else {
			Log.i(TAG, "Can't be cast to TextView " + (view == null ? "null" : view.toString()));
		}
	}

	private static void styleButton(final Button view, final String sizeKey, final String colorKey, final String pressedColorKey) {
		styleTextView(view, sizeKey, colorKey);
		// The color state list is built only when a normal color is configured, and the pressed
		// color falls back to gray.
		if (getProperties().containsKey(colorKey)) {
			ColorStateList colorStateList;
			final int normalTextColor = parseColor(colorKey);
			final int pressedTextColor = getProperties().containsKey(pressedColorKey) ? parseColor(pressedColorKey) : Color.GRAY;

			// One shared key serves the lookup while each stored entry gets its own new Pair, so
			// resetting the lookup key never changes a key already in the map.
			cacheKey.setFirst(normalTextColor);
			cacheKey.setSecond(pressedTextColor);

			colorStateList = (ColorStateList) colorStateListCache.get(cacheKey);
			if (colorStateList == null) {
				// States match in order and the empty last set catches everything else. A button
				// shows the pressed color when pressed or disabled, and a check box when unchecked
				// or disabled. With white text and no pressed key, a pressed button turns
				// Color.GRAY.
				if (view instanceof CheckBox) {
					colorStateList = new ColorStateList(
							new int[][]{{-android.R.attr.state_checked}, {-android.R.attr.state_enabled}, {}},
							new int[]{pressedTextColor, pressedTextColor, normalTextColor}
					);
				} else {
					colorStateList = new ColorStateList(
							new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_enabled}, {}},
							new int[]{pressedTextColor, pressedTextColor, normalTextColor}
					);
				}
				colorStateListCache.put(new Pair(normalTextColor, pressedTextColor), colorStateList);
			}
			view.setTextColor(colorStateList);
		}

		final Context context = view.getContext();
		initResources(context);
		// The background is replaced only when both button drawables exist. Pressed is listed
		// before enabled because the first matching state wins, so a pressed button shows the
		// disabled drawable.
		if (enabledButtonDrawableId != -1 && disabledButtonDrawableId != -1) {
			final Drawable enabledDrawable = context.getResources().getDrawable(enabledButtonDrawableId);
			final Drawable disabledDrawable = context.getResources().getDrawable(disabledButtonDrawableId);
			final StateListDrawable stateListDrawable = new StateListDrawable();
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, disabledDrawable);
			stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
			stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);

			view.setBackgroundDrawable(stateListDrawable);
		}

		// Set last so the button typeface overrides the text view typeface that styleTextView
		// applied.
		view.setTypeface(getTypeface(view.getContext(), TYPE_TYPEFACE.BUTTON));
	}

	// setShowDividers is looked up by reflection, as it is missing before API 11
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void applyDividers(final LinearLayout layout) {
		// A null flag means the lookup has not run. After one attempt the answer is kept, so a
		// missing method is logged once and later calls do nothing.
		if (showDividersSupported == null) {
			try {
				setShowDividersMethod = LinearLayout.class.getDeclaredMethod("setShowDividers", Integer.TYPE);
				showDividersSupported = true;
			} catch (Throwable e) {
				showDividersSupported = false;
				Logger.getLogger(Style.class.getName()).log(Level.SEVERE, null, e);
			}
		}
		if (showDividersSupported) {
			try {
				// Failures of the call itself are logged each time and not rethrown.
				setShowDividersMethod.invoke(layout, LinearLayout.SHOW_DIVIDER_NONE);
			} catch (Throwable e) {
				Logger.getLogger(Style.class.getName()).log(Level.SEVERE, null, e);
			}
		}
	}

	public static void styleListView(final ListView view) {
		view.setCacheColorHint(Color.TRANSPARENT);
		if (getProperties().containsKey("style.text.title.color")) {
			// The divider fades from transparent at both ends to the title color in the middle and
			// is 2 pixels high.
			view.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{Color.TRANSPARENT, Style.parseColor("style.text.title.color"), Color.TRANSPARENT}));
			view.setDividerHeight(2);
		}
	}

	public static void setTextSize(final TextView view, final float size) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	/**
	 * Replaces the active configuration; a name of dark, for example, loads /dark.properties.
	 * Cached color state lists are keyed by color, so they stay valid.
	 */
	public static void loadProperties(final String fileName) {
		properties = new PropertyConfig();
		properties.load("/" + fileName + ".properties");
	}

	private static boolean assetExists(final Context context, final String path) {
		boolean returnValue = false;
		// Probes the path as a class resource under /assets, so fonts/button.ttf becomes
		// /assets/fonts/button.ttf. The stream is closed at once, and the result is true only if
		// that close succeeds.
		final InputStream inputStream = context.getClass().getResourceAsStream("/assets/" + path);
		if (inputStream != null) {
			try {
				inputStream.close();
				returnValue = true;
			} catch (IOException ioe) {
			}
		}
		return returnValue;
	}


	/**
	 * Reads properties directly rather than through getProperties, so callers must load the
	 * configuration first, as every caller here does. Four values are taken as alpha, red, green,
	 * blue, so 255, 255, 0, 0 gives opaque red. Any other count gives opaque black, and a
	 * non-integer value throws NumberFormatException.
	 */
	private static int parseColor(final String key) {
		final String[] values = properties.getStringArray(key);
		int[] color;
		if (values == null || values.length != 4) {
			color = new int[]{
					255,
					0,
					0,
					0
			};
		} else {
			color = new int[]{
					Integer.parseInt(values[0]),
					Integer.parseInt(values[1]),
					Integer.parseInt(values[2]),
					Integer.parseInt(values[3])
			};
		}
		return Color.argb(color[0], color[1], color[2], color[3]);
	}

	public static LinearLayout createLinearLayout(final Context context) {
		final LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setBaselineAligned(false);
		return linearLayout;
	}

	private static void loadTypeface(final Context context, final TYPE_TYPEFACE type) {
		// Runs only while this constant has no typeface. After it returns the typeface is never
		// null, so each font is loaded at most once.
		if (type.typeface == null) {
			try {
				final String typefaceFilePath = "fonts/" + type.fileTTf;
				if (assetExists(context, typefaceFilePath)) {
					type.typeface = Typeface.createFromAsset(context.getAssets(), typefaceFilePath);
				}
			} catch (Throwable e) {
				// If creating the font threw, the constant takes the DEFAULT font, loading it
				// first if needed, or else the platform default. DEFAULT never recurses, so the
				// chain is at most one call deep.
				if (type.typeface == null) {
					if (type != TYPE_TYPEFACE.DEFAULT) {
						loadTypeface(context, TYPE_TYPEFACE.DEFAULT);
					}
					if (TYPE_TYPEFACE.DEFAULT.typeface != null) {
						type.typeface = TYPE_TYPEFACE.DEFAULT.typeface;
					} else {
						type.typeface = Typeface.DEFAULT;
					}
				}
				return;
			}
			// Same fallback when the font file does not exist.
			if (type.typeface == null) {
				if (type != TYPE_TYPEFACE.DEFAULT) {
					loadTypeface(context, TYPE_TYPEFACE.DEFAULT);
				}
				if (TYPE_TYPEFACE.DEFAULT.typeface != null) {
					type.typeface = TYPE_TYPEFACE.DEFAULT.typeface;
				} else {
					type.typeface = Typeface.DEFAULT;
				}
			}
		}
	}

	public static Button createButton(final Context context) {
		final Button button = new Button(context);
		styleButton(button, "style.button.text.size", "style.button.text.color", "style.button.pressed.text.color");

		return button;
	}

	public static TextView createDefaultTextView(final Context context) {
		final TextView textView = new TextView(context);
		styleTextView(textView, "style.text.size", "style.text.color");
		return textView;
	}

	public static EditText createEditText(final Context context) {
		final EditText editText = new EditText(context);
		styleTextView(editText, "style.edit.text.size", "style.edit.text.color");
		return editText;
	}

	/**
	 * Default keys are applied first and title keys override only those present, so a title with
	 * no size key keeps style.text.size.
	 */
	public static TextView createTitleTextView(final Context context) {
		final TextView defaultTextView = createDefaultTextView(context);
		styleTextView(defaultTextView, "style.text.title.size", "style.text.title.color");
		return defaultTextView;
	}

	private static void initResources(final Context context) {
		final Context applicationContext = context.getApplicationContext();
		if (!initialized) {
			// Set before any lookup, so drawables that are missing are not searched for again in
			// this process.
			initialized = true;
			int enabled = OrientationUtil.getDrawableId(applicationContext, "button_enabled");
			// Button drawables count only as a pair. They also serve as the layout pair unless
			// both linear_layout drawables exist, which then replace them.
			if (enabled != -1) {
				int disabled = OrientationUtil.getDrawableId(applicationContext, "button_disabled");
				if (disabled != -1) {
					enabledButtonDrawableId = enabled;
					disabledButtonDrawableId = disabled;
					enabledLayoutDrawableId = enabled;
					disabledLayoutDrawableId = disabled;
				}
			}
			enabled = OrientationUtil.getDrawableId(applicationContext, "linear_layout_enabled");
			if (enabled != -1) {
				int disabled = OrientationUtil.getDrawableId(applicationContext, "linear_layout_disabled");
				if (disabled != -1) {
					enabledLayoutDrawableId = enabled;
					disabledLayoutDrawableId = disabled;
				}
			}
			// Stays -1 when no dialog drawable exists, which skips the background part of
			// styleDialog.
			dialogBackgroundId = OrientationUtil.getDrawableId(applicationContext, "dialog");
		}

	}

	/**
	 * Each constant names a file under fonts and caches its loaded typeface. Because the cache
	 * lives in the constants, it is shared process-wide across contexts.
	 */
	public static enum TYPE_TYPEFACE {

		DEFAULT("default.ttf"),
		LOADING("loading.ttf"),
		BUTTON("button.ttf"),
		TEXTVIEW("textview.ttf"),
		CHECKBOX("checkbox.ttf");

		private String fileTTf;
		private Typeface typeface;

		private TYPE_TYPEFACE(String fileTTf) {
			this.fileTTf = fileTTf;
			this.typeface = null;
		}
	}
}
