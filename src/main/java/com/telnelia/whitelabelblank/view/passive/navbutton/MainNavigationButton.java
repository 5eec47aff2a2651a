/*
 * A compound navigation item that inflates an icon-and-label layout into itself and fills both
 * children from the title and icon XML attributes. A single switch then marks both children as
 * selected or not, together.
 */
package com.telnelia.whitelabelblank.view.passive.navbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.com.evos.taxi312.R;

public class MainNavigationButton extends LinearLayout {
    private final TextView titleText;
    private final ImageView iconImage;

    public MainNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_main_nav_button, this);
        titleText = findViewById(R.id.view_main_nav_button_text);
        iconImage = findViewById(R.id.view_main_nav_button_image);

        // The finally block recycles the attributes even if a lookup throws. A missing title or
        // icon attribute gives null, so the text stays empty or no image is set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainNavigationButton, 0, 0);

        try {
            titleText.setText(a.getString(R.styleable.MainNavigationButton_title));
            iconImage.setImageDrawable(a.getDrawable(R.styleable.MainNavigationButton_icon));
        } finally {
            a.recycle();
        }
    }

    /**
     * This sets the selected state, not colors or visibility, so state-list drawables and colors
     * in the layout decide how a checked item looks.
     */
    public void setChecked(boolean checked) {
        iconImage.setSelected(checked);
        titleText.setSelected(checked);
    }
}
