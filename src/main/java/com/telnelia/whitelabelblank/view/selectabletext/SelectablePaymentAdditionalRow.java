/*
 * Binds the row's two tap areas to a Listener and shows the chosen payment and the option count.
 * The payment area starts disabled and becomes tappable only after enablePayment, while the
 * options area is tappable from the start. setListener has to come before any tap, because both
 * click handlers call the listener without a null check.
 */
package com.telnelia.whitelabelblank.view.selectabletext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelia.whitelabelblank.model.order.Payment;
import com.telnelia.whitelabelblank.utils.CardUtils;

import ua.com.evos.taxi312.R;

// The new order form's row: the payment type on the left (opens the payment picker once other payments than cash
// are possible, see enablePayment) and the number of chosen additional options on the right (opens the options).
public class SelectablePaymentAdditionalRow extends LinearLayout {

    public interface Listener {
        void onPaymentClicked();

        void onOptionsClicked();

        void onLoadingStarted();

        void onLoadingFinished();
    }

    private final View paymentPart;
    private final ImageView paymentIcon;
    private final TextView paymentText;
    private final TextView optionsNumber;
    /**
     * Null until setListener runs; a tap before that throws a NullPointerException.
     */
    private Listener listener;

    public SelectablePaymentAdditionalRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_selectable_payment_additional_row, this);
        paymentPart = findViewById(R.id.view_payment_additional_payment);
        paymentIcon = findViewById(R.id.view_payment_additional_paymentIcon);
        paymentText = findViewById(R.id.view_payment_additional_paymentText);
        optionsNumber = findViewById(R.id.view_payment_additional_optionsNumber);
        // A disabled view does not fire its click listener, so tapping the payment part does
        // nothing until enablePayment.
        paymentPart.setEnabled(false);
        paymentPart.setOnClickListener(v -> listener.onPaymentClicked());
        findViewById(R.id.view_payment_additional_options).setOnClickListener(v -> listener.onOptionsClicked());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void enablePayment() {
        paymentPart.setEnabled(true);
    }

    /**
     * Any count, including 0, makes the number visible; only hideOptions hides it again.
     */
    public void setAddOptionsNumber(int number) {
        optionsNumber.setText(String.valueOf(number));
        optionsNumber.setVisibility(VISIBLE);
    }

    /**
     * Only the number is hidden; the options area stays tappable.
     */
    public void hideOptions() {
        optionsNumber.setVisibility(GONE);
    }

    /**
     * Any pay type other than BONUS or CARD, cash included, gets the money icon and the cash text.
     * For CARD, the icon is picked from the card mask, and the mask is formatted with a pattern of
     * four groups of four digits.
     */
    public void setPaymentTypeData(Payment payment) {
        if (payment.getPayType() == Payment.PayType.BONUS) {
            paymentIcon.setImageResource(R.drawable.ic_bonus);
            paymentText.setText(R.string.bonuses);
        } else if (payment.getPayType() == Payment.PayType.CARD) {
            paymentIcon.setImageResource(CardUtils.INSTANCE.getCardIconRes(payment.getCardMask()));
            paymentText.setText(CardUtils.INSTANCE.maskCardNumber(payment.getCardMask(), "#### #### #### ####"));
        } else {
            paymentIcon.setImageResource(R.drawable.ic_money);
            paymentText.setText(R.string.cash);
        }
    }
}
