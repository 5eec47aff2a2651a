package com.telnelia.whitelabelblank.contactus;

public final class SettingsPresenterFactory implements f.a.a_2 {
    public static SettingsPresenter createSettingsPresenter() {
        return new SettingsPresenter();
    }
}
