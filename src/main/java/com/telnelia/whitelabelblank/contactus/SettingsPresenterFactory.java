package com.telnelia.whitelabelblank.contactus;

public final class SettingsPresenterFactory implements javax.inject.Provider {
    public static SettingsPresenter createSettingsPresenter() {
        return new SettingsPresenter();
    }
}
