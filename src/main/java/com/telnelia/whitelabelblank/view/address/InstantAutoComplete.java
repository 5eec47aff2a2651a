/*
 * Autocomplete field that starts filtering suggestions when clicked or focused, without waiting
 * for typed characters.
 */
package com.telnelia.whitelabelblank.view.address;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class InstantAutoComplete extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

    public InstantAutoComplete(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupClickListener();
    }

    private void setupClickListener()
    {
        this.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showSuggestions(true);
            }
        });
    }

    private void showSuggestions(boolean show)
    {
        if (show)
        {
            if (this.getAdapter() != null)
            {
                // Filters on the current text even when it is empty; keyCode 0 passes no
                // triggering key.
                performFiltering(this.getText(), 0);
            }
        }
    }

    @Override
    public boolean enoughToFilter()
    {
        // Ties filtering to focus rather than text length, so zero typed characters still filter
        // while focused.
        return hasFocus();
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
    {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.showSuggestions(focused);
    }

}
