/*
 * A compound row that inflates a title and a hold-down icon into itself, sets them from XML
 * attributes, and forwards clicks on the whole row to a listener only while the row is marked
 * available. The available flag starts false, so clicks are dropped until setAvailable(true) is
 * called. setAvailable also overrides whatever icon visibility the holdDown attribute set.
 */
package com.telnelia.whitelabelblank.view.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import ua.com.evos.taxi312.R;

public class CityButton extends LinearLayout {
    private TextView titleView;
    private ImageView holdDownIcon;

    private boolean available;
    private OnClickListener clickListener;

    public CityButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views must be inflated before the attributes are read, since both branches below write
        // into titleView and holdDownIcon.
        initViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CityButton, 0, 0);
        try {
            // title text
            if (ta.hasValue(R.styleable.CityButton_cityTitle)) {
                String title = ta.getString(R.styleable.CityButton_cityTitle);
                titleView.setText(title);
            }
            // hold-down icon visibility
            if (ta.hasValue(R.styleable.CityButton_holdDown)) {
                boolean hold = ta.getBoolean(R.styleable.CityButton_holdDown, false);
                if (hold) {
                    holdDownIcon.setVisibility(VISIBLE);
                } else {
                    holdDownIcon.setVisibility(GONE);
                }
            }
        } finally {
            // Recycling in finally returns the styled-attribute array even if reading a value
            // throws.
            ta.recycle();
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: a click that arrives before setOnButtonClickListener, or
                // while the row is unavailable, is dropped silently.
                if (available && clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_city_button_item, this);
        titleView = findViewById(R.id.view_city_button_title);
        holdDownIcon = findViewById(R.id.view_city_button_holdDown);
    }

    public void setAvailable(boolean available) {
        this.available = available;
        if (available) {
            titleView.setEnabled(true);
            holdDownIcon.setVisibility(VISIBLE);
        } else {
            titleView.setEnabled(false);
            holdDownIcon.setVisibility(GONE);
        }
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setText(String s) {
        titleView.setText(s);
    }
}
