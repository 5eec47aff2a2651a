package com.telnelia.whitelabelblank.orderdetails;

public final class DetailsDialogInjector {
    public static void injectListener(OrderDetailsFragment orderDetailsFragment, OrderDetailsPresenter orderDetailsPresenter) {
        orderDetailsFragment.presenter = orderDetailsPresenter;
    }
}
