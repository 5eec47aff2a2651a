/*
 * Shows the text passed in by the caller as the message, under the generic order-info title. It is
 * posted on the "take_out_passengers" channel with its own name and description resources.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.content.Context;

import ua.com.evos.taxi312.R;

public class TakeOutPassengersNotification extends BaseNotification {

    /**
     * Passed through unchanged; this class does not format or check it.
     */
    private String text;

    public TakeOutPassengersNotification(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    String getMessage() {
        return text;
    }

    @Override
    int getChannelDescriptionRes() {
        return R.string.channel_description_take_out_passengers;
    }

    @Override
    String getChannelId() {
        return "take_out_passengers";
    }

    @Override
    int getChannelNameRes() {
        return R.string.channel_name_take_out_passengers;
    }

    @Override
    int getTitleRes() {
        return R.string.info_about_order;
    }
}
