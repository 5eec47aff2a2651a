// Stand-in for the Fondy (Cloudipsp) Android SDK's Receipt, which no registry serves: the outcome of a payment.
package com.cloudipsp.android;

public class Receipt {
    public enum Status { created, processing, declined, approved, expired, reversed }

    public final String orderId;
    public final int amount;
    public final Status status;

    Receipt(String orderId, int amount, Status status) {
        this.orderId = orderId;
        this.amount = amount;
        this.status = status;
    }
}
