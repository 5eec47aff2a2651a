/*
 * Fills a settings fragment's presenter and settings fields from supplied values; each method
 * writes one field independently, so they can be called in any order.
 */
package com.telnelia.whitelabelblank.contactus;

import com.telnelia.whitelabelblank.config.AppConfig;

public final class SettingsFragmentInjector {
    public static void injectPresenter(SettingsFragment settingsFragment, SettingsPresenter settingsPresenter) {
        settingsFragment.presenter = settingsPresenter;
    }

    public static void injectSettings(SettingsFragment settingsFragment, AppConfig appConfig) {
        settingsFragment.settings = appConfig;
    }
}
