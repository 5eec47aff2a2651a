/*
 * Supplies the shared error dialog's title and message for a Google Play services problem, both
 * read from string resources.
 */
package com.telnelia.whitelabelblank.bonus.base;

import ua.com.evos.taxi312.R;

public final class GooglePlayServicesErrorDialog extends BaseErrorDialog
{
    @Override
    protected String getTitle()
    {
        return getString(R.string.google_play_services_title);
    }

    @Override
    protected String getMessage()
    {
        return getString(R.string.google_play_services_body);
    }
}
