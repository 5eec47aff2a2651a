/*
 * The new-order price stepper. It uses the same layout and PricePresenter contract as
 * LookingForCarPriceSelector, and also manages a cash label and a progress bar. The presenter
 * comes from the application's new-order component and is attached and cleared with the window
 * lifecycle, with all of this skipped in edit mode. showProgress hides the figures behind a
 * spinner, and the next price or added-amount update from the presenter switches back to them.
 */
package com.telnelia.whitelabelblank.view.price;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.model.order.Payment;

import ua.com.evos.taxi312.R;

public class PriceSelector extends ConstraintLayout implements PricePresenter.PriceView {

    /**
     * Package-private so PriceSelectorInjector can assign it. It stays null in edit mode.
     */
    PricePresenter presenter;

    private final ImageButton minusButton;
    private final ImageButton plusButton;
    private final TextView priceText;
    private final TextView addPriceText;
    private final TextView cashText;
    private final ImageView paymentTypeIcon;
    private final ImageView recommendedIcon;
    private ProgressBar progressBar;

    public PriceSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_price_selector, this);

        minusButton = findViewById(R.id.view_add_price_buttonMinus);
        plusButton = findViewById(R.id.view_add_price_buttonPlus);
        priceText = findViewById(R.id.view_add_price_textPrice);
        addPriceText = findViewById(R.id.view_add_price_textAddPrice);
        cashText = findViewById(R.id.view_add_price_textCash);
        paymentTypeIcon = findViewById(R.id.view_add_price_imagePaymentType);
        recommendedIcon = findViewById(R.id.view_add_price_imageRecommendedCost);
        progressBar = findViewById(R.id.view_price_selector_progressBar);

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.decreasePrice();
            }
        });

        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.increasePrice();
            }
        });

        // Injection happens before onAttachedToWindow, which passes this view to presenter.attach.
        if (!isInEditMode()) {
            ((MainApplication) context.getApplicationContext()).getNewOrderComponent().inject(this);
        }

    }

    /**
     * Restores the price texts but not the recommended icon. That icon reappears only when the
     * presenter next calls setRecommendedCostVisible.
     */
    private void showContent() {
        progressBar.setVisibility(View.INVISIBLE);
        priceText.setVisibility(View.VISIBLE);
        addPriceText.setVisibility(View.VISIBLE);
        cashText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRecommendedCostVisible(boolean visible) {
        if (visible) {
            recommendedIcon.setVisibility(View.VISIBLE);
        } else {
            recommendedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPayment(Payment payment) {
        // Bonus and card payments get an icon, and every other type hides it with GONE.
        if (payment.getPayType() == Payment.PayType.BONUS) {
            paymentTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_bonus));
            paymentTypeIcon.setVisibility(VISIBLE);
            return;
        } else if (payment.getPayType() == Payment.PayType.CARD) {
            paymentTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.payment_icon_ac));
            paymentTypeIcon.setVisibility(VISIBLE);
            return;
        }
        paymentTypeIcon.setVisibility(GONE);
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
            // The presenter is cleared before the super call. Reattaching calls attach, which
            // subscribes again.
            presenter.clear();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setAddPrice(double addPrice) {
        // Leaves the loading state even when the amount is zero.
        showContent();
        // Zero or negative amounts clear the label. Positive amounts are truncated to int, so 4.5
        // shows as 4.
        if (addPrice > 0) {
            addPriceText.setText(String.format(getContext().getString(R.string.view_price_selector_add_price_pattern), (int) addPrice));
        } else {
            addPriceText.setText("");
        }
    }

    @Override
    public void setMinusEnabled(boolean enabled) {
        // Unlike LookingForCarPriceSelector, the presenter's value is applied directly, with no
        // check against the view's own enabled state.
        minusButton.setEnabled(enabled);
    }

    @Override
    public void setPrice(double price) {
        showContent();
        // Truncated toward zero, so 210.6 shows as 210.
        priceText.setText(String.valueOf((int) price));
    }

    /**
     * Hides all figures and the recommended marker while keeping their space, until the next
     * setPrice or setAddPrice.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.INVISIBLE);
        addPriceText.setVisibility(View.INVISIBLE);
        cashText.setVisibility(View.INVISIBLE);
        recommendedIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * The price source PricePresenter needs. Both getters must return BehaviorSubjects already
     * holding current values. setPrice receives the new absolute price, and changeAddPrice
     * receives a signed change, such as 5 or -3.
     */
    public interface PriceSelectorListener {

        io.reactivex.subjects.BehaviorSubject<Double> getBasePriceStream();

        void changeAddPrice(double v);

        io.reactivex.subjects.BehaviorSubject<Double> getAddPrice();

        void setPrice(double price);
    }
}
