package com.telnelia.whitelabelblank.bonus.base;

import ua.com.evos.taxi312.R;

public final class GooglePlayServicesErrorDialog extends BaseErrorDialog
{
    @Override
    protected String getTitle()
    {
        return B1(R.string.google_play_services_title);
    }

    @Override
    protected String getMessage()
    {
        return B1(R.string.google_play_services_body);
    }
}
