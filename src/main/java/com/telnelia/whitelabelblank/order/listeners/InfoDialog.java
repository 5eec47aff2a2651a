/*
 * A dialog fragment that edits the entrance text through InfoPresenter. The fragment is injected
 * on attach and bound to the presenter between onResume and onPause. The presenter pushes the
 * stored entrance into the field, and OK hands the typed text back to it. Cancel dismisses
 * directly, and every dismissal informs the optional listener.
 */
package com.telnelia.whitelabelblank.order.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.telnelia.whitelabelblank.MainApplication;

import ua.com.evos.taxi312.R;

// Asks for the entrance of the pickup address (the new order form's entrance field opens it)
public class InfoDialog extends AppCompatDialogFragment implements InfoPresenter.EntranceView {
    InfoPresenter presenter;
    DialogListener listener;

    private EditText entranceText;

    @Override
    public void onAttach(Context context) {
        ((MainApplication) context.getApplicationContext()).getNewOrderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_entrance, container, false);
        entranceText = view.findViewById(R.id.etEntrance);
        // OK does not dismiss on its own; the dialog closes only when onSave calls close.
        view.findViewById(R.id.okButton).setOnClickListener(v -> presenter.onSave(entranceText.getText().toString()));
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void setEntrance(String entrance) {
        entranceText.setText(entrance);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        presenter.clear();
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
