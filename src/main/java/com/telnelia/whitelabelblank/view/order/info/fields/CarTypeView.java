/*
 * Shows one icon, label and value row with the order's car class, turning its CarOption into a
 * localized name.
 */
package com.telnelia.whitelabelblank.view.order.info.fields;

import android.content.Context;
import android.view.View;

import com.telnelia.whitelabelblank.model.CarOption;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;
import com.telnelia.whitelabelblank.view.order.info.OrderInfoMonoRowView;

import ua.com.evos.taxi312.R;

public final class CarTypeView extends OrderInfoMonoRowView implements OrderInfoView {

    public CarTypeView(Context context) {
        super(context);
    }

    /**
     * Standard, premium and minibus each have their own string; any other value, null included,
     * falls back to the wagon name.
     */
    private int resolveNameResId(CarOption carOption) {
        int nameResId;
        if (carOption == CarOption.STANDART) {
            nameResId = R.string.view_car_type_nameStandart;
        } else if (carOption == CarOption.PREMIUM) {
            nameResId = R.string.view_car_type_namePremium;
        } else if (carOption == CarOption.MINIBUS) {
            nameResId = R.string.view_car_type_nameMinibus;
        } else {
            nameResId = R.string.view_car_type_nameWagon;
        }
        return nameResId;
    }

    @Override
    public void setData(Order order) {
        setIconId(R.drawable.class_car);
        setFixedText(R.string.car_type);
        // The resource id is resolved to text here because setValueText receives a string rather
        // than an id.
        setValueText(getContext().getResources().getString(resolveNameResId(order.getCarOptions())));
    }

    @Override
    public void setVisibility(boolean visible) {
        // Maps the boolean to VISIBLE or GONE so a hidden row collapses.
        setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }
}
