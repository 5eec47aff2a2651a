/*
 * Shows the text passed in by the caller as the message, under the generic order-info title. It
 * uses the "driver_late" channel, so it can be configured separately from the other order-info
 * notifications.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.content.Context;

import ua.com.evos.taxi312.R;

public class DriverLateNotification extends BaseNotification {

    /**
     * Kept exactly as passed in; no default is substituted for null or empty text.
     */
    private String text;

    public DriverLateNotification(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    String getMessage() {
        return text;
    }

    @Override
    int getChannelDescriptionRes() {
        return R.string.channel_description_driver_late;
    }

    @Override
    String getChannelId() {
        return "driver_late";
    }

    @Override
    int getChannelNameRes() {
        return R.string.channel_name_driver_late;
    }

    @Override
    int getTitleRes() {
        return R.string.info_about_order;
    }
}
