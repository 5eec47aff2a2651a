/*
 * Supplies the shared error dialog's title and message when an order cannot be cancelled, both
 * read from string resources.
 */
package com.telnelia.whitelabelblank.bonus.base;

import ua.com.evos.taxi312.R;

public class CancelOrderErrorDialog extends BaseErrorDialog
{
    @Override
    protected String getTitle()
    {
        return getContext().getString(R.string.unable_to_cancel_order);
    }

    @Override
    protected String getMessage()
    {
        return getContext().getString(R.string.please_call_as_via_phone);
    }
}
