/*
 * Shows the text passed in by the caller as the message, under the generic order-info title. It is
 * posted on the "continue_the_route" channel with its own name and description resources.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.content.Context;

import ua.com.evos.taxi312.R;

public class RouteChangedNotification extends BaseNotification {

    private String text;

    public RouteChangedNotification(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    String getMessage() {
        return text;
    }

    @Override
    int getChannelDescriptionRes() {
        return R.string.channel_description_continue_the_route;
    }

    @Override
    String getChannelId() {
        // This id and the resource names use "continue_the_route" even though the class is named
        // for a route change.
        return "continue_the_route";
    }

    @Override
    int getChannelNameRes() {
        return R.string.channel_name_continue_the_route;
    }

    @Override
    int getTitleRes() {
        return R.string.info_about_order;
    }
}
