/*
 * Abstract single-row view that inflates a fixed layout holding a label, an icon and a value into
 * itself; subclasses fill those children through the protected setters.
 */
package com.telnelia.whitelabelblank.view.order.info;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ua.com.evos.taxi312.R;

public abstract class OrderInfoMonoRowView extends ConstraintLayout {

    public OrderInfoMonoRowView(Context context) {
        super(context);

        // Passing this as root attaches the row's children here, which the setters' findViewById
        // lookups rely on.
        inflate(context, R.layout.item_view_order_info_monorow, this);
    }

    //region row content

    protected void setFixedText(int fixedTextId) {
        ((TextView) findViewById(R.id.item_view_order_info_monorow_fixedText)).setText(fixedTextId);
    }

    protected void setIconId(int iconId) {
        ((ImageView) findViewById(R.id.item_view_order_info_monorow_icon)).setImageResource(iconId);
    }

    protected void setValueText(String valueText) {
        ((TextView) findViewById(R.id.item_view_order_info_monorow_value)).setText(valueText);
    }

    //endregion
}
