/*
 * Shows the text passed in by the caller as the message, under the found-car title. It is posted
 * on its own "car_found" channel with that channel's own name and description resources.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.content.Context;

import ua.com.evos.taxi312.R;

public class CarFoundNotification extends BaseNotification {

    /**
     * Stored unchanged and returned as-is by getMessage, so a null or empty text passes straight
     * through.
     */
    private String text;

    public CarFoundNotification(Context context, String text) {
        super(context);

        this.text = text;
    }

    @Override
    String getMessage() {
        return text;
    }

    @Override
    int getChannelDescriptionRes() {
        return R.string.channel_description_car_found;
    }

    @Override
    String getChannelId() {
        return "car_found";
    }

    @Override
    int getChannelNameRes() {
        return R.string.channel_name_car_found;
    }

    @Override
    int getTitleRes() {
        return R.string.found_car;
    }
}
