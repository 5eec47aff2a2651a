/*
 * Builds its view from dialog_location_error and wires up two buttons. OK only dismisses the
 * dialog. The settings button starts the system location-source settings screen and then
 * dismisses. onPause also calls dismiss, so leaving the app for any reason, including the settings
 * screen, closes the dialog instead of leaving it up on return. onCreateDialog makes the window
 * background transparent so that only the inflated layout shows.
 */
package com.telnelia.whitelabelblank.dialog.location;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialogFragment;

import ua.com.evos.taxi312.R;

/**
 * Сообщает о том, что сервис геолокации выключен на устройстве и предлагает перейти в настройки
 */
public class LocationErrorDialog extends AppCompatDialogFragment
{
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.dialog_location_error, container, false);

        final Button okButton = view.findViewById(R.id.dialog_location_error_okButton);
        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                dismiss();
            }
        });
        final Button settingsButton = view.findViewById(R.id.dialog_location_error_settingsButton);
        settingsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                //Экран геолоцкации
                final Intent locationSettingsIntent;
                // ACTION_LOCATION_SOURCE_SETTINGS is the platform screen where the user switches
                // location services on.
                locationSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(locationSettingsIntent);
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onPause()
    {
        // Any pause, including the switch to the settings screen started above, closes the dialog,
        // so it is never shown again on return.
        super.onPause();
        //закрывает диалог
        dismiss();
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
