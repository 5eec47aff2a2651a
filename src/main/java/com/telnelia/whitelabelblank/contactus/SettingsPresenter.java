/*
 * Relays settings-screen actions to the SettingsView held by the ValueHolder base: contactUs and
 * openLink forward to the value from getValue(), which attachView sets.
 */
package com.telnelia.whitelabelblank.contactus;

import com.telnelia.whitelabelblank.base.ValueHolder;

public class SettingsPresenter extends ValueHolder<SettingsPresenter.SettingsView> {
    SettingsPresenter() {
    }

    @Override
    public void clear() {
        super.clear();
    }

    void contactUs() {
        getValue().openContactUs();
    }

    @Override
    public void attachView(SettingsView settingsView) {
        super.attachView(settingsView);
    }

    void openLink(String url, String title) {
        getValue().openLink(url, title);
    }

    /**
     * Implemented by SettingsFragment, which turns both calls into navigation.
     */
    interface SettingsView {
        void openLink(String url, String title);

        void openContactUs();
    }
}
