/*
 * A clearable row that adds a label view, which is bound in bindViews and set from the rowLabel
 * attribute or from setLabel.
 */
package com.telnelia.whitelabelblank.view.clearabletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import ua.com.evos.taxi312.R;

public final class ClearableParameterRowWithLabel extends ClearableTextRow {
    private TextView labelView;

    public ClearableParameterRowWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(int label) {
        labelView.setText(label);
    }

    @Override
    protected void applyAttributes(TypedArray ta) {
        // label text resource
        if (ta.hasValue(R.styleable.AbstractClearableParameterRow_rowLabel)) {
            // This runs inside the superclass constructor, after bindViews, so labelView is
            // already found. A field initializer on labelView would overwrite it once the
            // superclass constructor returns.
            int resId = ta.getResourceId(R.styleable.AbstractClearableParameterRow_rowLabel, 0);
            labelView.setText(resId);
        }
    }

    @Override
    protected void bindViews() {
        labelView = findViewById(R.id.item_clearable_row_label);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_clearable_row;
    }
}
