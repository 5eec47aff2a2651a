// Stand-in for the Fondy (Cloudipsp) Android SDK's payment client, which no registry serves. There is no payment
// service to reach: a payment with an invalid card fails as the SDK's would, and a valid one is refused
// (onPaidFailure) unless a test has called approvePaymentsForTest(true). The outcome comes on the main thread.
package com.cloudipsp.android;

import android.os.Handler;
import android.os.Looper;

public final class Cloudipsp {
    public interface PayCallback {
        void onPaidProcessed(Receipt receipt);

        void onPaidFailure(Exception e);
    }

    public static class Exception extends java.lang.Exception {
        Exception(String message) {
            super(message);
        }

        public static final class Failure extends Exception {
            public final String errorCode;
            public final String requestId;

            Failure(String message, String errorCode, String requestId) {
                super(message);
                this.errorCode = errorCode;
                this.requestId = requestId;
            }
        }

        public static final class NetworkSecurity extends Exception {
            NetworkSecurity(String message) { super(message); }
        }

        public static final class ServerInternalError extends Exception {
            ServerInternalError(String message) { super(message); }
        }

        public static final class NetworkAccess extends Exception {
            NetworkAccess(String message) { super(message); }
        }
    }

    private static volatile boolean approvesForTest;

    /** Test hook: whether the payments of valid cards are approved from now on (refused by default). */
    public static void approvePaymentsForTest(boolean approve) {
        approvesForTest = approve;
    }

    private final int merchantId;

    public Cloudipsp(int merchantId, CloudipspWebView webView) {
        this.merchantId = merchantId;
    }

    public void pay(final Card card, final Order order, final PayCallback callback) {
        final boolean approve = approvesForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String requestId = merchantId + "_" + order.id;
                if (!card.isValidCard()) {
                    callback.onPaidFailure(new Exception.Failure("Invalid card", "1000", requestId));
                } else if (approve) {
                    callback.onPaidProcessed(new Receipt(order.id, order.amount, Receipt.Status.approved));
                } else {
                    callback.onPaidFailure(new Exception.Failure("Payment refused", "1004", requestId));
                }
            }
        });
    }
}
