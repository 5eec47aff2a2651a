/*
 * Supplies settings presenters through javax.inject.Provider and builds a new instance on every
 * call.
 */
package com.telnelia.whitelabelblank.contactus;

public final class SettingsPresenterFactory implements javax.inject.Provider<SettingsPresenter> {
    @Override
    public SettingsPresenter get() {
        return createSettingsPresenter();
    }

    /**
     * Static, so it can be called without a factory instance.
     */
    public static SettingsPresenter createSettingsPresenter() {
        return new SettingsPresenter();
    }
}
