/*
 * Writes a supplied presenter straight into a contact-us fragment's presenter field.
 */
package com.telnelia.whitelabelblank.contactus;

public final class PresenterFieldInjector {
    public static void injectView(ContactUsFragment contactUsFragment, ContactUsPresenter contactUsPresenter) {
        contactUsFragment.presenter = contactUsPresenter;
    }
}
