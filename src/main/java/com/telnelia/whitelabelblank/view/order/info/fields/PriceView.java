/*
 * Order-details row with the order cost, any additional cost and an edit button that opens
 * LookingForCarPriceDialog for this order's UID. The readOnly flag hides the button, and the
 * one-argument constructor leaves it shown.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.order.active.LookingForCarPriceDialog;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;

import ua.com.evos.taxi312.R;

public final class PriceView extends ConstraintLayout implements OrderInfoView {

    private final boolean readOnly;

    public PriceView(Context context) {
        this(context, false);
    }

    public PriceView(Context context, boolean readOnly) {
        super(context);

        this.readOnly = readOnly;
        inflate(context, R.layout.item_view_order_info_price, this);
    }

    @Override
    public void setData(final Order order) {
        ((TextView) findViewById(R.id.tvPriceSum)).setText(String.format(
                getContext().getString(R.string.general_cash_name_formatter), order.getOrderCost()));

        TextView addSum = findViewById(R.id.tvPriceAddSum);
        // The additional cost is cast to int, so a fractional amount such as 12.7 would show as
        // 12. The line stays hidden unless the cost is above zero.
        addSum.setText(String.format(getContext().getString(R.string.view_price_selector_add_price_pattern), (int) order.getAdditionalCost()));
        addSum.setVisibility(order.getAdditionalCost() > 0 ? VISIBLE : GONE);

        // while the car is searched for, the price can be raised
        View edit = findViewById(R.id.ibPriceEdit);
        // The listener below is still attached when readOnly hides the button.
        edit.setVisibility(readOnly ? GONE : VISIBLE);
        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LookingForCarPriceDialog dialog = new LookingForCarPriceDialog();
                dialog.setOrderId(order.getOrderUID());
                // The context must be a FragmentActivity, since the dialog goes on its support
                // fragment manager; any other context makes the cast throw.
                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public void setVisibility(boolean visible) {
        // True gives VISIBLE and false gives GONE, so a hidden row takes no space.
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }
}
