/*
 * Shows where a past order started and ended. For executed orders, its menu button opens a popup
 * whose repeat item passes the order uid to the AddressHistoryListener given at construction.
 * Visibility maps to VISIBLE or GONE.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.model.order.Order.ExecutionStatus;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;

import ua.com.evos.taxi312.R;

public final class AddressHistoryView extends LinearLayout implements OrderInfoView {

    private AddressHistoryListener listener;

    public AddressHistoryView(Context context, AddressHistoryListener listener) {
        super(context);

        this.listener = listener;
        inflate(context, R.layout.item_view_order_info_address, this);
    }

    /**
     * The menu is built fresh on each tap and anchored to the button that was tapped.
     */
    private void showRepeatMenu(View anchorView, final String orderUid) {
        PopupMenu popupMenu = new PopupMenu(anchorView.getContext(), anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.history_order_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.repeat_order) {
                    AddressHistoryView.this.listener.onRepeatOrder(orderUid);
                }
                // Returns false for every item, including repeat, after the listener call.
                return false;
            }
        });
        popupMenu.show();
    }

    @Override
    public void setData(final Order order) {
        final TextView orderFrom = findViewById(R.id.item_view_order_info_address_routeFrom);
        // The route needs at least one point, since get(0) throws on an empty route; with a single
        // point the start and end lines show the same address.
        orderFrom.setText(order.getRoute().get(0).toString());

        final TextView orderTo = findViewById(R.id.item_view_order_info_address_routeTo);
        // Premium orders hide the destination line; other orders show the last route point.
        if (order.isPremium()) {
            orderTo.setVisibility(GONE);
        } else {
            orderTo.setVisibility(VISIBLE);
            orderTo.setText(order.getRoute().get(order.getRoute().size() - 1).toString());
        }

        final ImageButton menu = findViewById(R.id.ibMenu);
        menu.setVisibility(VISIBLE);

        // The click listener is attached only for executed orders, while the button is made
        // visible for every status.
        if (order.getExecutionStatus() == ExecutionStatus.Executed) {
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRepeatMenu(menu, order.getOrderUID());
                }
            });
        }
    }

    @Override
    public void setVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden row takes no space in the list.
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }

    public interface AddressHistoryListener {
        void onRepeatOrder(String orderUid);
    }
}
