/*
 * Shows a layout-based dialog offering to go on without bonuses or to cancel. Continuing reports
 * two events to the caller's Listener and then closes the dialog. Cancelling only closes it. The
 * window background is made transparent so only the inflated layout is drawn.
 */
package com.telnelia.whitelabelblank.order.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialogFragment;

import ua.com.evos.taxi312.R;

public class NotEnoughBonusesDialog extends AppCompatDialogFragment {
    /**
     * Set by setListener. It must be set before the continue button is pressed, since the click
     * handler calls it without a null check.
     */
    private Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_not_enough_bonuses_error, container, false);

        ((Button)view.findViewById(R.id.dialog_not_enough_bonuses_error_continueButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bonuses are turned off before the order is confirmed, so the listener sees both
                // events in that order. The dialog closes only after both calls return.
                listener.onBonusesDisabled();
                listener.onOrderConfirmed();
                dismiss();
            }
        });

        ((Button)view.findViewById(R.id.dialog_not_enough_bonuses_error_cancelButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing to the listener; the dialog just closes.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Clears the default window background so the layout's own shape and background are the
        // only visible frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Two callbacks fired together by the continue button, disable first and confirm second.
     */
    public interface Listener {
        void onBonusesDisabled();
        void onOrderConfirmed();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
