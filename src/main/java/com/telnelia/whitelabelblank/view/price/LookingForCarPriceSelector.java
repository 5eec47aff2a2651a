/*
 * A price stepper whose minus and plus buttons forward to a PricePresenter. The presenter pushes
 * back the price, the added amount, the minus-button state, the payment icon and a
 * recommended-cost marker through the PriceView callbacks. The presenter is injected from the
 * application's looking-for-car component in the constructor, bound in onAttachedToWindow and
 * released in onDetachedFromWindow. Each of these steps is skipped in layout edit mode, where no
 * presenter is obtained.
 */
package com.telnelia.whitelabelblank.view.price;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.model.order.Payment;

import ua.com.evos.taxi312.R;

public class LookingForCarPriceSelector extends ConstraintLayout implements PricePresenter.PriceView {

    /**
     * Package-private so LookingForCarPriceSelectorInjector can assign it. It stays null in edit
     * mode.
     */
    PricePresenter presenter;

    private final ImageButton minusButton;
    private final ImageButton plusButton;
    private final TextView priceText;
    private final TextView addPriceText;
    private final ImageView paymentTypeIcon;
    private final ImageView recommendedIcon;
    /**
     * The presenter's last wish for the minus button, kept separately so setEnabled can combine it
     * with the view's own enabled state.
     */
    private boolean minusEnabled;

    public LookingForCarPriceSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_price_selector, this);

        minusButton = findViewById(R.id.view_add_price_buttonMinus);
        plusButton = findViewById(R.id.view_add_price_buttonPlus);
        priceText = findViewById(R.id.view_add_price_textPrice);
        addPriceText = findViewById(R.id.view_add_price_textAddPrice);
        paymentTypeIcon = findViewById(R.id.view_add_price_imagePaymentType);
        recommendedIcon = findViewById(R.id.view_add_price_imageRecommendedCost);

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

        // Injection runs in the constructor, ahead of onAttachedToWindow, which is the first place
        // presenter is used outside the click handlers.
        if (!isInEditMode()) {
            ((MainApplication) context.getApplicationContext()).getLookingForCarScreenComponent().inject(this);
        }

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
        // Only bonus and card payments show an icon. Any other pay type falls through to GONE,
        // which also frees the icon's space.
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
            // Releases the presenter before the super call. A later reattach calls attach again,
            // which resubscribes everything.
            presenter.clear();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setAddPrice(double addPrice) {
        // The amount is truncated toward zero before formatting, so 7.9 shows as 7, and the
        // pattern receives an int.
        addPriceText.setText(String.format(getContext().getString(R.string.view_price_selector_add_price_pattern), (int) addPrice));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        plusButton.setEnabled(enabled);
        // Minus is clickable only when both the view and the presenter allow it. Re-enabling the
        // view restores minus only if minusEnabled is still true.
        minusButton.setEnabled(enabled && minusEnabled);
    }

    @Override
    public void setMinusEnabled(boolean enabled) {
        minusEnabled = enabled;
        // The same rule from the other side: a presenter update cannot enable minus while the
        // whole selector is disabled.
        minusButton.setEnabled(enabled && isEnabled());
    }

    @Override
    public void setPrice(double price) {
        // Truncated toward zero, so 149.99 shows as 149.
        priceText.setText(String.valueOf((int) price));
    }

    /**
     * Lets callers outside the view take the same path as the minus button.
     */
    public void decreasePrice() {
        presenter.decreasePrice();
    }
}
