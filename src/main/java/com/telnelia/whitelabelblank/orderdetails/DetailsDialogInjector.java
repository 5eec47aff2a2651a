/*
 * Static setter that assigns an OrderDetailsPresenter to the presenter field of an
 * OrderDetailsFragment in the same package.
 */
package com.telnelia.whitelabelblank.orderdetails;

public final class DetailsDialogInjector {
    public static void injectPresenter(OrderDetailsFragment orderDetailsFragment, OrderDetailsPresenter orderDetailsPresenter) {
        orderDetailsFragment.presenter = orderDetailsPresenter;
    }
}
