package com.telnelia.whitelabelblank.order.listeners;

import com.telnelia.whitelabelblank.ui.neworder.info.WaitingInfoPresenter;

public final class InfoDialogInjector {
    public static void injectPresenter(InfoDialog instance, WaitingInfoPresenter presenter) {
        instance.presenter = presenter;
    }
}
