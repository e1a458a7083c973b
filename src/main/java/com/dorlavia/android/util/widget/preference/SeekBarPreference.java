/*
 * Lets the user choose an integer between minValue and maxValue with a SeekBar in the dialog,
 * showing the value as the summary and optionally as labels under the bar. The bar counts from 0,
 * so createDialogView subtracts minValue and onProgressChanged adds it back. Each progress change
 * goes through onValueChanged, which updates the summary and the center label. The constructor
 * sets a default value of 5 within the range 0 to 10.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlavia.android.util.Labels;
import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.widget.LayoutWidget;

public class SeekBarPreference extends AbstractDialogPreferenceInt
		implements SeekBar.OnSeekBarChangeListener {

	protected TextView	valueLabel;
	protected int		maxValue;
	protected boolean	showValueLabels;
	protected int		minValue;

	public SeekBarPreference(Context context, String key) {
		super(context, key, 5);
		setTitle(Labels.get(key));
		maxValue= 10;
		minValue= 0;
		showValueLabels= true;
	}

	@Override
	public final void onValueChanged(int value) {
		super.onValueChanged(value);
		updateSummary();
		// valueLabel stays null until createDialogLayout builds the labels, so changes before then
		// update only the summary.
		if (showValueLabels && valueLabel != null) {
			setCurrentLabel(valueLabel);
		}
	}

	protected void setMinLabel(TextView tv) {
		tv.setText(String.valueOf(minValue));
	}

	protected void updateSummary() {
		setSummary(String.valueOf(currentValue));
	}

	protected void setMaxLabel(TextView tv) {
		tv.setText(String.valueOf(maxValue));
	}

	@Override
	protected final ViewGroup createDialogLayout() {
		// The row of minimum, current and maximum labels is added as the last child of the base
		// layout.
		ViewGroup layout= super.createDialogLayout();

		if (showValueLabels) {
			LayoutWidget labelLayout= new LayoutWidget(getContext());
			labelLayout.setPadding(20, 0, 20, 20);

			TextView left= Style.createDefaultTextView(getContext());
			setMinLabel(left);
			labelLayout.setLeft(left);

			valueLabel= Style.createDefaultTextView(getContext());
			valueLabel.setGravity(Gravity.CENTER);
			setCurrentLabel(valueLabel);
			labelLayout.setCenter(valueLabel);

			TextView right= Style.createDefaultTextView(getContext());
			// The text is set directly and then again by setMaxLabel, so an overriding setMaxLabel
			// decides the final text.
			right.setText(String.valueOf(maxValue));
			labelLayout.setRight(right);
			setMaxLabel(right);

			layout.addView(labelLayout);
		}

		return layout;
	}

	protected void setCurrentLabel(TextView tv) {
		tv.setText(String.valueOf(currentValue));
	}

	@Override
	protected final View createDialogView() {
		SeekBar seekBar= new SeekBar(getContext());
		// The range is shifted to start at 0. With a minimum of 2 and a maximum of 10, the bar
		// runs from 0 to 8 and a current value of 5 shows as progress 3; SeekBar clamps any
		// progress outside that span.
		seekBar.setMax(maxValue - minValue);
		seekBar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		seekBar.setProgress(currentValue - minValue);
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setPadding(20, 20, 20, 20);
		return seekBar;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		Style.stylePreference(view);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		// Only the negative button is cleared, so no cancel button is shown.
		builder.setNegativeButton(null, null);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so user drags and programmatic progress changes alike reach
		// onValueChanged. For example, progress 3 with a minimum of 2 gives the value 5.
		onValueChanged(minValue + progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void showDialog(Bundle state) {
		super.showDialog(state);
		if (getDialog() instanceof AlertDialog) {
			Style.styleDialog((AlertDialog) getDialog());
		}
	}
}
