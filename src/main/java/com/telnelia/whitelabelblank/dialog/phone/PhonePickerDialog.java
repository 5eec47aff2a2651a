/*
 * Shows a dialog for entering a phone number through a PhoneText field and passes its changes and
 * submissions to PhonePickerPresenter. The presenter answers through setEnabled, setPhoneText and
 * close, and it can ask getPhoneLength for the maximum length. The view is attached in onResume
 * and cleared in onPause. The keyboard is requested when the view is built, shown on resume and
 * toggled on pause.
 */
package com.telnelia.whitelabelblank.dialog.phone;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.view.phone.PhoneText;

import ua.com.evos.taxi312.R;

public class PhonePickerDialog extends AppCompatDialogFragment implements PhonePickerPresenter.PhonePickerView {

    /**
     * Not private, so PhonePickerDialogInjector in the same package can assign it.
     */
    PhonePickerPresenter presenter;

    private PhoneText phoneText;
    private Button okButton;
    private Button cancelButton;

    public PhonePickerDialog() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        ((MainApplication)context.getApplicationContext()).getNewOrderComponent().inject(this);
        // The presenter is injected before super.onAttach, so it is available to every later
        // callback.
        super.onAttach(context);
    }

    @Override
    public void close() {
        dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_phone_picker, container, false);
        okButton = view.findViewById(R.id.dialog_phone_picker_okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the full text of the field and decides whether to close.
                presenter.submit(phoneText.getText().toString());
            }
        });
        cancelButton = view.findViewById(R.id.dialog_phone_picker_cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses directly and does not go through the presenter.
                dismiss();
            }
        });
        phoneText = view.findViewById(R.id.dialog_phone_picker_phoneText);
        phoneText.setTextChangeListener(new PhoneText.TextChangeListener() {
            @Override
            public void onPhoneChanged(String phone) {
                // Each phone change goes to the presenter, which reacts by calling setEnabled.
                presenter.onPhoneChanged(phone);
            }
        });
        phoneText.requestFocus();
        // The window may be null, so the request for a visible soft keyboard is guarded.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return view;
    }

    @Override
    public void setPhoneText(String text) {
        phoneText.setText(text);
    }

    @Override
    public int getPhoneLength() {
        // The total length is the prefix without the plus plus the maximum digit count. For
        // example, a 3-character prefix and a maximum of 9 give 12.
        return getString(R.string.phone_number_prefix_without_plus).length() + getResources().getInteger(R.integer.phone_max_length);
    }

    @Override
    public void onPause() {
        presenter.clear();
        // The view is detached before the keyboard is toggled, so no presenter callbacks arrive
        // during the pause.
        phoneText.toggleKeyboard();
        super.onPause();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled and error states are opposites. A disabled state shows the field error,
        // hides OK and gives Cancel the single-button shape.
        phoneText.setErrorEnabled(!enabled);
        okButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        cancelButton.setBackgroundResource(
                enabled ? R.drawable.shape_dialog_button_left : R.drawable.shape_dialog_button_single
        );

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setValue(this);
        // Reattaches this view and shows the keyboard each time the dialog resumes.
        phoneText.showKeyboard();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own shapes form the visible dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
