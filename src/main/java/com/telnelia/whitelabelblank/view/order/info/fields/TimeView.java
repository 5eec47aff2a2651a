/*
 * Shows the order's required time as a date and time in one icon, label and value row.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.View;

import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;
import com.telnelia.whitelabelblank.view.order.info.OrderInfoMonoRowView;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ua.com.evos.taxi312.R;

public final class TimeView extends OrderInfoMonoRowView implements OrderInfoView {

    /**
     * Joda formatters are immutable, so one static instance serves every TimeView; the pattern
     * gives a two-digit day and month, a four-digit year and a 24-hour time.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");

    public TimeView(Context context) {
        super(context);
    }

    @Override
    public void setData(Order order) {
        setIconId(R.drawable.calendar_icon);
        setFixedText(R.string.date);
        setValueText(dateFormatter.print(order.getRequiredTime()));
    }

    @Override
    public void setVisibility(boolean visible) {
        // Maps the boolean to VISIBLE or GONE.
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }
}
