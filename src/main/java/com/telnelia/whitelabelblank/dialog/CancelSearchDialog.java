/*
 * Shows a title-less confirmation dialog whose title and subtitle strings come from subclasses.
 * The confirm button calls the registered listener's onConfirm and then dismisses; the other
 * button only dismisses. The fragment is retained across configuration changes, so onDestroyView
 * clears the dialog's dismiss message before the view is torn down. onPause dismisses the dialog
 * outright.
 */
package com.telnelia.whitelabelblank.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;

import timber.log.Timber;
import ua.com.evos.taxi312.R;

public abstract class CancelSearchDialog extends AppCompatDialogFragment {

	/**
	 * Set through setCancelListener. It must be set before the confirm button is clicked, because
	 * onClick calls it with no null check.
	 */
	private CancelListener cancelListener;

	public CancelSearchDialog() {
		setRetainInstance(true);
	}

	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_cancel_looking_for_car,
				container, false);
		((TextView) v
				.findViewById(R.id.dialog_cancel_looking_for_car_title))
				.setText(this.getTitleResId());
		((TextView) v.findViewById(R.id.dialog_cancel_looking_for_car_subtitle))
				.setText(getSubtitleResId());

		Button okButton = v
				.findViewById(R.id.dialog_cancel_looking_for_car_okButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener is notified first, and only then is the dialog closed.
				cancelListener.onConfirm();
				dismiss();
			}
		});

		Button cancelButton = v
				.findViewById(R.id.dialog_cancel_looking_for_car_cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		return v;
	}

	@Override
	public void onDestroy() {
		Timber.w("onDestroy()");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		Timber.w("onDestroyView()");
		Dialog dialog = getDialog();
		if (dialog != null && getRetainInstance()) {
			dialog.setDismissMessage(null);
		}
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		Timber.w("onPause()");
		// Dismisses whenever the host pauses, so the dialog does not outlive leaving the screen.
		dismiss();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Timber.w("onResume()");
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves the inflated layout to draw the dialog's visible
		// shape.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		return dialog;
	}

	public interface CancelListener {
		public void onConfirm();
	}

	/**
	 * Subclasses return string resources, which onCreateView reads when it fills the title and
	 * subtitle views.
	 */
	@StringRes
	protected abstract int getTitleResId();

	@StringRes
	protected abstract int getSubtitleResId();
}
