package com.telnelia.whitelabelblank.bonus.base;

import ua.com.evos.taxi312.R;

public class CancelOrderErrorDialog extends BaseErrorDialog
{
    @Override
    protected String getTitle()
    {
        return h1().getString(R.string.unable_to_cancel_order);
    }

    @Override
    protected String getMessage()
    {
        return h1().getString(R.string.please_call_as_via_phone);
    }
}
