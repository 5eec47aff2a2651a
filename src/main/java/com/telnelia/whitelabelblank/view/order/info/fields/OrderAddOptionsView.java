/*
 * Shows one icon per extra charge of an order inside a container from its inflated layout, using
 * ExtraChargeMapper to pick each icon. Visibility maps to VISIBLE or GONE.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.utils.ExtraChargeMapper;
import com.telnelia.whitelabelblank.utils.ExtraChargeType;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;

import ua.com.evos.taxi312.R;

public final class OrderAddOptionsView extends ConstraintLayout implements OrderInfoView {

    public OrderAddOptionsView(Context context) {
        super(context);

        inflate(context, R.layout.item_view_order_info_add_options, this);
    }

    /**
     * Each icon is a plain ImageView added at the end of the container.
     */
    private void addOptionIcon(LinearLayout container, int resource) {
        ImageView iconView = new ImageView(getContext());
        iconView.setImageResource(resource);
        container.addView(iconView);
    }

    @Override
    public void setData(Order order) {
        final LinearLayout container = findViewById(R.id.item_view_order_info_add_options_optionContainer);
        // Removes icons from any previous setData so repeated updates do not pile up; an order
        // with no extra charges leaves the container empty.
        container.removeAllViews();

        for (ExtraChargeType extraCharge : order.getExtraCharges()) {
            // Icons appear in the order the charges are listed.
            addOptionIcon(container, ExtraChargeMapper.INSTANCE.getIconRes(extraCharge));
        }
    }

    @Override
    public void setVisibility(boolean visible) {
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }
}
