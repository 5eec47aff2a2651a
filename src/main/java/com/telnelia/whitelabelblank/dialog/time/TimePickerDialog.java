/*
 * Shows a dialog with a date-and-time wheel for choosing a time. It limits the choice to a range
 * from about 21 minutes ahead to 5 days ahead, measured when the view is built. OK forwards the
 * picked time to TimePickerPresenter only when it lies inside that range, and Now is handed to the
 * presenter. The presenter drives the picker through setSelectedTime, setDefaultTime and close
 * while it is attached between onResume and onPause.
 */
package com.telnelia.whitelabelblank.dialog.time;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.telnelia.whitelabelblank.MainApplication;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;

import ua.com.evos.taxi312.R;

public class TimePickerDialog extends AppCompatDialogFragment implements TimePickerPresenter.TimePickerView {

    /**
     * Not private, so TimePickerDialogInjector in the same package can assign it.
     */
    TimePickerPresenter presenter;

    SingleDateAndTimePicker picker;
    Button okButton;
    Button nowButton;

    @Override
    public void onAttach(Context context) {
        ((MainApplication)context.getApplicationContext()).getNewOrderComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void setSelectedTime(DateTime dateTime) {
        // The Joda DateTime is converted to a Calendar in the default locale, which is what the
        // picker takes.
        picker.selectDate(dateTime.toCalendar(Locale.getDefault()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_time_picker, container, false);
        picker = view.findViewById(R.id.dialog_time_picker_timePicker);
        okButton = view.findViewById(R.id.dialog_time_picker_okButton);
        nowButton = view.findViewById(R.id.dialog_time_picker_nowButton);
        picker.setStepMinutes(1);
        // earliest selectable time, aligned to the one-minute step
        DateTime now = new DateTime().plusMinutes(20);
        // With a one-minute step, minuteOfHour % 1 is always 0, so this adds exactly one minute.
        // For example, if now plus 20 minutes is 10:20:30, min becomes 10:21:30.
        DateTime min = now.plusMinutes(1 - (now.get(DateTimeFieldType.minuteOfHour()) % 1));
        picker.setMinDate(min.toDate());
        // Both bounds are fixed when the view is built and do not move forward while the dialog
        // stays open.
        picker.setMaxDate(new DateTime().plusDays(5).toDate());
        // The listener takes no action, so wheel changes are read only when OK is pressed.
        picker.setListener(new SingleDateAndTimePicker.Listener() {
            @Override
            public void onDateChanged(String date, Date value) {

            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date outside the range makes the click do nothing, and the dialog stays open.
                if (!picker.getDate().before(picker.getMinDate())
                        && !picker.getDate().after(picker.getMaxDate()))
                    presenter.onTimeConfirmed(new DateTime(picker.getDate()));
            }
        });
        nowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNowClicked();
            }
        });
        return view;
    }

    @Override
    public void setDefaultTime() {
        // The time is computed when this method is called, so it is 21 minutes from then and not
        // from the moment the minimum was set.
        picker.selectDate(new DateTime().plusMinutes(21).toCalendar(Locale.getDefault()));
    }

    @Override
    public void onPause() {
        // The presenter is detached on pause, but the dialog is not dismissed.
        presenter.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is reattached on each resume so the presenter's callbacks reach it.
        presenter.setValue(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
