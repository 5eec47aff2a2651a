/*
 * Base for rows showing an icon, a text value with a hint, and a clear button that is visible only
 * while the value is non-empty. The constructor inflates the subclass's layout, binds the shared
 * views and lets the subclass bind its own. It then reads the shared attributes and hands the same
 * array to applyAttributes before recycling it. Subclasses therefore supply getLayoutId, bindViews
 * and applyAttributes, all called during this constructor before the subclass's own constructor
 * body runs.
 */
package com.telnelia.whitelabelblank.view.clearabletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import ua.com.evos.taxi312.R;

abstract class ClearableTextRow extends ConstraintLayout {
    private ImageView iconView;
    private TextView valueView;
    private ImageButton clearButton;

    public ClearableTextRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating first is required because the attribute reads below write into the inflated
        // views.
        initViews();
        TypedArray ta = context.obtainStyledAttributes(attrs,
                                                       R.styleable.AbstractClearableParameterRow,
                                                       0,
                                                       0);
        try {
            // icon resource
            if (ta.hasValue(R.styleable.AbstractClearableParameterRow_rowIcon)) {
                int iconResId = ta.getResourceId(
                        R.styleable.AbstractClearableParameterRow_rowIcon,
                        0);
                iconView.setImageResource(iconResId);
            }
            // hint resource
            if (ta.hasValue(R.styleable.AbstractClearableParameterRow_rowHint)) {
                int hintResId = ta.getResourceId(
                        R.styleable.AbstractClearableParameterRow_rowHint,
                        0);
                valueView.setHint(hintResId);
            }
            // preview value shown only in the layout editor
            if (isInEditMode()) {
                valueView.setText(ta.getString(
                        R.styleable.AbstractClearableParameterRow_rowPreview));
            }
            // The subclass hook runs while the array is still open; it must not keep the array,
            // since it is recycled right after.
            applyAttributes(ta);
        } finally {
            ta.recycle();
        }
    }

    private void initViews() {
        // getLayoutId is a virtual call made from the constructor, so it must not depend on
        // subclass fields.
        inflate(getContext(), getLayoutId(), this);
        iconView = findViewById(R.id.item_clearable_row_icon);
        valueView = findViewById(R.id.item_clearable_row_value);
        clearButton = findViewById(R.id.item_clearable_row_clearButton);

        bindViews();
    }

    protected abstract int getLayoutId();

    protected abstract void applyAttributes(TypedArray ta);

    protected abstract void bindViews();

    public void setHint(String hint) {
        valueView.setHint(hint);
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }

    public void setOnClearButtonClickListener(View.OnClickListener listener) {
        clearButton.setOnClickListener(listener);
    }

    public void setOnRowClickListener(View.OnClickListener listener) {
        // Sets the listener on the whole row rather than on the value view.
        setOnClickListener(listener);
    }

    public void setValue(String value) {
        valueView.setText(value);
        // TextUtils.isEmpty treats both null and an empty string as empty, so the clear button is
        // hidden in either case.
        if (TextUtils.isEmpty(value)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    public void clearValue() {
        valueView.setText(null);
        clearButton.setVisibility(View.GONE);
    }
}
