/*
 * Cancellation-channel notification for a failed payment. Its title and message are both chosen
 * from the reason code passed in.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.content.Context;

import ua.com.evos.taxi312.R;

public class PaymentErrorNotification extends CancelNotification {

    private String reason;

    public PaymentErrorNotification(Context context, String reason) {
        super(context);
        this.reason = reason;
    }

    @Override
    String getMessage() {
        // Reason "2" selects the limit-exceeded text, "1" the not-enough-funds text, and any other
        // value the processing-problem text. The reason must be non-null, because equals is called
        // on it.
        if (reason.equals("2")) {
            return getContext().getString(R.string.pay_error_limit_exceeded_description);
        } else if (reason.equals("1")) {
            return getContext().getString(R.string.pay_error_not_enough_funds_description);
        }
        return getContext().getString(R.string.pay_error_processing_problem_description);
    }

    @Override
    int getTitleRes() {
        // Uses the same code mapping as getMessage, so the title and message always describe the
        // same case.
        if (reason.equals("2")) {
            return R.string.pay_error_limit_exceeded_title;
        } else if (reason.equals("1")) {
            return R.string.pay_error_not_enough_funds_title;
        }
        return R.string.pay_error_processing_problem_title;
    }
}
