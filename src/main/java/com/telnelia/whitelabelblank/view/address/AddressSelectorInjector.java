/*
 * Assigns the given presenter directly to the selector's presenter field, replacing any earlier
 * one.
 */
package com.telnelia.whitelabelblank.view.address;

public final class AddressSelectorInjector {
    public static void injectPresenter(AddressSelector addressSelector, AddressPresenter presenter) {
        addressSelector.presenter = presenter;
    }

}
