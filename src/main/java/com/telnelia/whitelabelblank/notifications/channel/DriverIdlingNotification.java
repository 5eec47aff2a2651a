/*
 * Shows the text passed in by the caller as the message, under the generic order-info title. It is
 * posted on a separate "idling" channel with its own name and description resources.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.content.Context;

import ua.com.evos.taxi312.R;

public class DriverIdlingNotification extends BaseNotification {

    private String text;

    public DriverIdlingNotification(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    String getMessage() {
        return text;
    }

    @Override
    int getChannelDescriptionRes() {
        return R.string.channel_description_idling;
    }

    @Override
    String getChannelId() {
        return "idling";
    }

    @Override
    int getChannelNameRes() {
        return R.string.channel_name_idling;
    }

    @Override
    int getTitleRes() {
        // This same title is used by the driver-late, route-changed and take-out-passengers
        // notifications.
        return R.string.info_about_order;
    }
}
