/*
 * Shows a single taximeter price with fixed and cash labels, driven by an injected
 * TaximeterPricePresenter through setValues. The presenter comes from the application's new-order
 * component. It is attached when the view is attached and cleared when it is detached, and all of
 * this is skipped in edit mode. showProgress swaps the texts for a spinner until the next
 * setValues.
 */
package com.telnelia.whitelabelblank.view.price;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnelia.whitelabelblank.MainApplication;

import ua.com.evos.taxi312.R;

public class TaximeterPriceCustomView extends ConstraintLayout implements TaximeterPricePresenter.TaximeterPriceView {

    /**
     * Package-private so TaximeterPriceCustomViewInjector can assign it. It stays null in edit
     * mode.
     */
    TaximeterPricePresenter presenter;

    private TextView fixedText;
    private TextView priceText;
    private ProgressBar progressBar;
    private TextView cashText;

    public TaximeterPriceCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_taximeter_price, this);

        fixedText = findViewById(R.id.view_taximeter_price_fixedText);
        priceText = findViewById(R.id.view_taximeter_price_textPrice);
        progressBar = findViewById(R.id.view_taximeter_price_progressBar);
        cashText = findViewById(R.id.view_taximeter_price_textCash);

        if (!isInEditMode()) {
            ((MainApplication) context.getApplicationContext()).getNewOrderComponent().inject(this);
        }
    }

    private void showContent() {
        progressBar.setVisibility(View.INVISIBLE);
        fixedText.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.VISIBLE);
        cashText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            presenter.attach(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            // Cleared before the super call, mirroring attach after it.
            presenter.clear();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setValues(double price) {
        // Showing content first means any value ends the loading state.
        showContent();
        // Truncated toward zero, so 12.8 shows as 12.
        priceText.setText(String.valueOf((int) price));
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps each text's space, so the layout does not jump when the content returns.
        fixedText.setVisibility(View.INVISIBLE);
        priceText.setVisibility(View.INVISIBLE);
        cashText.setVisibility(View.INVISIBLE);
    }
}
