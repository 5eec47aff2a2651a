// Stand-in for florent37's SingleDateAndTimePicker (<= 1.2.0 API, with Listener), which no registry serves: a plain
// view that holds the selected date between a minimum and a maximum and tells its listener when it changes.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePicker extends TextView {
    private Date date = new Date();
    private Date minDate;
    private Date maxDate;
    private Listener listener;

    public interface Listener {
        void onDateChanged(String displayed, Date date);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void setListener(Listener listener) { this.listener = listener; }
    public void setStepMinutes(int minutes) { }   // the dialog picks whole minutes
    public void setMinDate(Date minDate) { this.minDate = minDate; }
    public void setMaxDate(Date maxDate) { this.maxDate = maxDate; }
    public Date getMinDate() { return minDate; }
    public Date getMaxDate() { return maxDate; }
    public Date getDate() { return date; }

    public void selectDate(Calendar calendar) {
        date = calendar.getTime();
        show();
        if (listener != null) listener.onDateChanged(getText().toString(), date);
    }

    private void show() {
        setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date));
    }
}
