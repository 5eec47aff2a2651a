/*
 * A separator row inflated from its own layout; OrderDetailsList tags each one with the field
 * above it so both are shown or hidden together.
 */
package com.telnelia.whitelabelblank.view.order.info2;

import android.content.Context;
import android.widget.FrameLayout;

import ua.com.evos.taxi312.R;

public final class OrderDividerView extends FrameLayout {

    public OrderDividerView(Context context) {
        super(context);

        inflate(context, R.layout.item_view_order_info_divider, this);
    }
}
