/*
 * Shows a non-cancelable dialog that asks for a name and passes user actions to NamePresenter,
 * which answers through the NameView callbacks. Each text edit goes to onNameChanged, which shows
 * or hides the OK button. OK passes the text to submit and Cancel calls cancel, and after either
 * one the presenter closes the dialog. The view is attached to the presenter in onResume and
 * detached in onPause, and a pause also dismisses the dialog.
 */
package com.telnelia.whitelabelblank.dialog.name;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.telnelia.whitelabelblank.MainApplication;

import ua.com.evos.taxi312.R;

public class NameDialog extends AppCompatDialogFragment implements NamePresenter.NameView{
    /**
     * Not private, so NameDialogInjector in the same package can assign it.
     */
    NamePresenter presenter;

    private EditText nameEditText;
    private Button okButton;

    @Override
    public void closeAfterSave() {
        dismiss();
    }

    @Override
    public void showOkButton() {
        okButton.setVisibility(View.VISIBLE);
        // The cancel button's shape depends on whether OK sits beside it: it uses the left-hand
        // shape here and the single shape in hideOkButton.
        cancelButton.setBackgroundResource(R.drawable.shape_dialog_button_left);
    }

    private Button cancelButton;

    @Override
    public void closeAfterCancel() {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        ((MainApplication)context.getApplicationContext()).getNewOrderComponent().inject(this);
        super.onAttach(context);
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // the presenter callbacks or a pause.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_name, container, false);
        nameEditText = view.findViewById(R.id.dialog_name_editText);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is sent, not the changed part, so the presenter can judge
                // emptiness directly.
                presenter.onNameChanged(s.toString());
            }
        });
        cancelButton = view.findViewById(R.id.dialog_name_cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancel();
            }
        });
        okButton = view.findViewById(R.id.dialog_name_okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and may be empty if the OK button was visible
                // before the field was cleared.
                presenter.submit(nameEditText.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void hideOkButton() {
        okButton.setVisibility(View.GONE);
        cancelButton.setBackgroundResource(R.drawable.shape_dialog_button_single);
    }

    @Override
    public void onPause() {
        // The view is detached before the pause completes, and the dialog is then dismissed, so it
        // does not come back after the app resumes.
        presenter.clear();
        super.onPause();
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches this view, so presenter calls to getValue reach it from now until onPause
        // clears it.
        presenter.setValue(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shapes form the visible dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
