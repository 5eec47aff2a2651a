/*
 * Cancellation-channel notification for when no car is available. Its title and message both come
 * from fixed string resources, so it needs only a context.
 */
package com.telnelia.whitelabelblank.notifications.channel;

import android.content.Context;

import ua.com.evos.taxi312.R;

public class NoCarNotification extends CancelNotification {

    public NoCarNotification(Context context) {
        super(context);
    }

    @Override
    String getMessage() {
        return getContext().getString(R.string.there_is_no_car_nearby);
    }

    @Override
    int getTitleRes() {
        return R.string.there_is_no_car;
    }
}
