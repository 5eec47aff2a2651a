/*
 * Cancellation-type notifications share one fixed "cancel" channel id along with its name and
 * description resources. Subclasses supply only the title and message.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.content.Context;

import ua.com.evos.taxi312.R;

abstract class CancelNotification extends BaseNotification {

    CancelNotification(Context context) {
        super(context);
    }

    @Override
    int getChannelDescriptionRes() {
        return R.string.channel_description_cancel;
    }

    @Override
    String getChannelId() {
        return "cancel";
    }

    @Override
    int getChannelNameRes() {
        return R.string.channel_name_cancel;
    }

}
