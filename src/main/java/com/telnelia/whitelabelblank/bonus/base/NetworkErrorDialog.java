/*
 * Tells the user about a network problem with a dialog built from the dialog_network_error layout.
 * The dialog has two buttons. OK only dismisses it. The settings button starts the system Wi-Fi
 * settings screen and then dismisses the dialog. onPause is not overridden, so unlike the location
 * dialog this one stays open while the host is paused. onCreateDialog clears the window background
 * so only the layout is drawn.
 */
package com.telnelia.whitelabelblank.bonus.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialogFragment;

import ua.com.evos.taxi312.R;

public class NetworkErrorDialog extends AppCompatDialogFragment
{
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.dialog_network_error, container, false);

        final Button okButton = view.findViewById(R.id.dialog_network_error_okButton);
        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                dismiss();
            }
        });
        final Button settingsButton = view.findViewById(R.id.dialog_network_error_settingsButton);
        settingsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                final Intent networkSettingsIntent;
                // ACTION_WIFI_SETTINGS opens the Wi-Fi screen specifically, not a general network
                // settings page.
                networkSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(networkSettingsIntent);
                // The dialog closes after the settings screen has been requested, so it is not
                // left behind when the user returns.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Dialog result = super.onCreateDialog(savedInstanceState);

        //Убирает нежелательный отступ
        result.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return result;
    }
}
