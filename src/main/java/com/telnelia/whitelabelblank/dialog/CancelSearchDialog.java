package com.telnelia.whitelabelblank.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.h_2;

import timber.log.Timber;
import ua.com.evos.taxi312.R;

public abstract class CancelSearchDialog extends h_2 {

	private CancelListener cancelListener;

	public CancelSearchDialog() {
		k3(true);
	}

	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	public View d2(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_cancel_looking_for_car,
				container, false);
		((TextView) v
				.findViewById(R.id.dialog_cancel_looking_for_car_title))
				.setText(this.getTitleResId());
		((TextView) v.findViewById(R.id.dialog_cancel_looking_for_car_subtitle))
				.setText(getSubtitleResId());

		Button okButton = (Button) v
				.findViewById(R.id.dialog_cancel_looking_for_car_okButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancelListener.onConfirm();
				q3();
			}
		});

		Button cancelButton = (Button) v
				.findViewById(R.id.dialog_cancel_looking_for_car_cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				q3();
			}
		});

		return v;
	}

	@Override
	public void e2() {
		Timber.w("onDestroy()");
		super.e2();
	}

	@Override
	public void g2() {
		Timber.w("onDestroyView()");
		Dialog dialog = t3();
		if (dialog != null && w1()) {
			dialog.setDismissMessage(null);
		}
		super.g2();
	}
	
	@Override
	public void p2() {
		Timber.w("onPause()");
		q3();
		super.p2();
	}
	
	@Override
	public void u2() {
		super.u2();
		Timber.w("onResume()");
	}
	
	@Override
	public Dialog v3(Bundle savedInstanceState) {
		Dialog dialog = super.v3(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		return dialog;
	}

	public interface CancelListener {
		public void onConfirm();
	}

	@StringRes
	protected abstract int getTitleResId();

	@StringRes
	protected abstract int getSubtitleResId();
}
