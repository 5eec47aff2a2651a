/*
 * Clearable text row for a driver comment: it supplies its own comment layout and always sets the
 * hint from a string resource, ignoring the passed attributes.
 */
package com.telnelia.whitelabelblank.view.clearabletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import ua.com.evos.taxi312.R;

public final class CommentParameterRow extends ClearableTextRow {

    public CommentParameterRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void applyAttributes(TypedArray ta) {
        setHint(getResources()
                        .getString(R.string.driver_comment));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_clearable_row_comment;
    }

    @Override
    protected void bindViews() {
    }
}
