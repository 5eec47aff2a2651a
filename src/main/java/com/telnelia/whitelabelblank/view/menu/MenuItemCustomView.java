/*
 * A compound menu row that inflates a label, a value and a chevron into itself, then applies
 * optional XML attributes for label text, value text and editability. Editability drives the
 * chevron's visibility and the row's enabled state together. Callers change text and click
 * handling afterward through the setters.
 */
package com.telnelia.whitelabelblank.view.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ua.com.evos.taxi312.R;

public class MenuItemCustomView extends ConstraintLayout {

    private TextView labelView;
    private TextView valueView;
    private ImageView chevronView;

    public MenuItemCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before the attributes are read, because every attribute branch writes into the
        // child views that this call looks up.
        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MenuItemCustomView, 0, 0);
        try {
            // label
            if (a.hasValue(R.styleable.MenuItemCustomView_menuLabel)) {
                labelView.setText(a.getString(R.styleable.MenuItemCustomView_menuLabel));
            }

            // value
            if (a.hasValue(R.styleable.MenuItemCustomView_menuValue)) {
                valueView.setText(a.getString(R.styleable.MenuItemCustomView_menuValue));
            }

            // edit enabled
            if (a.hasValue(R.styleable.MenuItemCustomView_menuEditEnabled)) {
                // Reached only when the attribute is present, so without it the chevron keeps the
                // layout's own visibility and the row stays enabled.
                setEditEnabled(a.getBoolean(R.styleable.MenuItemCustomView_menuEditEnabled, false));
            }

        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            a.recycle();
        }
    }

    private void initViews() {
        // Passing this as root attaches the layout's children to this view, which is why
        // findViewById below can locate them.
        inflate(getContext(), R.layout.view_item, this);

        labelView = findViewById(R.id.view_item_label);
        valueView = findViewById(R.id.view_item_value);
        chevronView = findViewById(R.id.view_item_chevronImage);
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public void setEditEnabled(boolean enabled) {
        if (enabled) {
            chevronView.setVisibility(VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the chevron also gives up its space.
            chevronView.setVisibility(GONE);
        }
        setEnabled(enabled);
    }

    public void setLabel(String text) {
        labelView.setText(text);
    }

    public void setOnRowClickListener(OnClickListener listener) {
        // The listener goes on the container itself, so the whole row is the tap target.
        setOnClickListener(listener);
    }

    public void setValue(String text) {
        valueView.setText(text);
    }
}
