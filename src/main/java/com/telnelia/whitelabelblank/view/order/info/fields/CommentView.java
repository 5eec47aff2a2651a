/*
 * A row in the order info screen that shows an order's comment: the constructor inflates its
 * layout into itself, setData copies the comment into the text view, and a boolean visibility call
 * maps to View visibility.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;

import ua.com.evos.taxi312.R;

public final class CommentView extends ConstraintLayout implements OrderInfoView {

    public CommentView(Context context) {
        super(context);

        inflate(context, R.layout.item_view_order_info_comment, this);
    }

    @Override
    public void setData(Order order) {
        // Looked up on every call rather than held in a field.
        final TextView commentText = findViewById(R.id.item_view_order_info_comment_value);
        commentText.setText(order.getComment());
    }

    @Override
    public void setVisibility(boolean visible) {
        // Delegates to View's int overload; GONE frees the row's space instead of leaving a gap.
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }
}
