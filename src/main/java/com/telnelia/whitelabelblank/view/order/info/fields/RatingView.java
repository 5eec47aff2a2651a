/*
 * Order-details row with the client's star rating and rating comment. The stars are added into the
 * layout's container first, then marked from the order's client rating.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.utils.RatingStars;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;

import ua.com.evos.taxi312.R;

public final class RatingView extends LinearLayout implements OrderInfoView {

    public RatingView(Context context) {
        super(context);

        inflate(context, R.layout.item_view_order_info_rating, this);
    }

    // the client's own rating of the trip and its comment
    @Override
    public void setData(Order order) {
        LinearLayout stars = findViewById(R.id.item_view_order_info_rating_starts_linearLayout);
        // Stars are added before setRating so that there are star views to mark.
        RatingStars.INSTANCE.addStars(stars, getContext(), false);
        RatingStars.INSTANCE.setRating(stars, order.getClientRating());

        TextView comment = findViewById(R.id.item_view_order_info_rating_comment_text);
        comment.setText(order.getRatingComment());
        // The comment text is set even when hidden; only getHasRatingComment decides whether it
        // shows.
        comment.setVisibility(order.getHasRatingComment() ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(boolean visible) {
        // True gives VISIBLE and false gives GONE, so a hidden row takes no space.
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }
}
