/*
 * Order-details row that uses OrderInfoMonoRowView's setters to show a star icon, a fixed
 * driver-rating label and the order's driver rating as text.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.View;

import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;
import com.telnelia.whitelabelblank.view.order.info.OrderInfoMonoRowView;

import ua.com.evos.taxi312.R;

public final class DriverRatingView extends OrderInfoMonoRowView implements OrderInfoView {

    public DriverRatingView(Context context) {
        super(context);
    }

    @Override
    public void setData(Order order) {
        setIconId(R.drawable.ic_star_selected);
        setFixedText(R.string.driver_rating);
        setValueText(String.valueOf(order.getDriverRating()));
    }

    @Override
    public void setVisibility(boolean visible) {
        // False hides the row with GONE, so it leaves no gap in the layout.
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }
}
