/*
 * A frame that inflates one of three button layouts, chosen by the variation attribute, and swaps
 * between the button and a progress bar. Each layout is expected to hold views with the ids button
 * and progress. After showButton or showProgress, exactly one of the two is visible.
 */
package com.telnelia.whitelabelblank.view.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;


import ua.com.evos.taxi312.R;

public class ProgressButton extends FrameLayout {
    private Button button;
    private ProgressBar progressBar;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centers any foreground drawable over the frame.
        setForegroundGravity(Gravity.CENTER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, 0, 0);
        try {
            // layout variant: 0 ok, 1 cancel, 2 none
            int variation = ta.getInt(R.styleable.ProgressButton_variation, 0);
            switch (variation) {
                case 0:
                    inflate(context, R.layout.view_progress_button_ok, this);
                    break;
                case 1:
                    inflate(context, R.layout.view_progress_button_cancel, this);
                    break;
                case 2:
                    inflate(context, R.layout.view_progress_button_none, this);
                    break;
            }
            button = findViewById(R.id.button);
            button.setText(ta.getString(R.styleable.ProgressButton_buttonText));
            progressBar = findViewById(R.id.progress);
        } finally {
            ta.recycle();
        }
    }

    public void showButton() {
        button.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void showProgress() {
        button.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // just wrap
        button.setOnClickListener(l);
    }
}
