/*
 * Order-details row with the car description and a call button that dials the driver's phone
 * through the injected IconLoader. The button is shown only when the view was made callable and
 * the order has a driver phone. The one-argument constructor makes it not callable.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.image.icon.loader.IconLoader;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;

import javax.inject.Inject;

import ua.com.evos.taxi312.R;

public final class CarInfoView extends ConstraintLayout implements OrderInfoView {

    @Inject
    IconLoader iconLoader;

    private final boolean callable;

    public CarInfoView(Context context) {
        this(context, false);
    }

    /**
     * Injection uses the application's AllOrdersComponent, so the context's application must be
     * MainApplication or the cast throws.
     */
    public CarInfoView(Context context, boolean callable) {
        super(context);

        this.callable = callable;
        inflate(context, R.layout.item_view_order_info_car, this);
        ((MainApplication) context.getApplicationContext()).getAllOrdersComponent().inject(this);
    }

    @Override
    public void setData(final Order order) {
        ((TextView) findViewById(R.id.item_view_order_info_car_info_text)).setText(order.getCarDescription());

        View call = findViewById(R.id.item_view_order_info_car_buttonCall);
        call.setVisibility(callable && order.getHasDriverPhone() ? VISIBLE : GONE);
        // Set even when the button is hidden. It captures this order, so a later setData points it
        // at the new order's phone.
        call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iconLoader.dial(order.getDriverPhone());
            }
        });
    }

    /**
     * Maps the boolean onto View visibility: true gives VISIBLE, and false gives GONE, so the row
     * takes no space.
     */
    @Override
    public void setVisibility(boolean visible) {
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }
}
