/*
 * Shows an order's route as a start address and, unless the order is premium, an end address,
 * using the same layout as the history address row but without a menu.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;

import ua.com.evos.taxi312.R;

public final class OrderAddressView extends LinearLayout implements OrderInfoView {

    public OrderAddressView(Context context) {
        super(context);

        inflate(context, R.layout.item_view_order_info_address, this);
    }

    @Override
    public void setData(Order order) {
        final TextView orderFrom = findViewById(R.id.item_view_order_info_address_routeFrom);
        // Takes the first route point as the start and the last as the end, so a three-point route
        // shows points one and three; an empty route makes get(0) throw.
        orderFrom.setText(order.getRoute().get(0).toString());

        final TextView orderTo = findViewById(R.id.item_view_order_info_address_routeTo);
        if (order.isPremium()) {
            orderTo.setVisibility(GONE);
        } else {
            orderTo.setVisibility(VISIBLE);
            orderTo.setText(order.getRoute().get(order.getRoute().size() - 1).toString());
        }
    }

    @Override
    public void setVisibility(boolean visible) {
        // Maps the boolean to VISIBLE or GONE.
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }
}
