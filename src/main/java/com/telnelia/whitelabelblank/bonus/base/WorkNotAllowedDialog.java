/*
 * Supplies the shared error dialog's title and message when work is not allowed, reusing
 * CancelOrderErrorDialog's message resource.
 */
package com.telnelia.whitelabelblank.bonus.base;

import ua.com.evos.taxi312.R;

public class WorkNotAllowedDialog extends BaseErrorDialog
{
    @Override
    protected String getTitle()
    {
        return getContext().getString(R.string.work_is_not_allowed);
    }

    @Override
    protected String getMessage()
    {
        return getContext().getString(R.string.please_call_as_via_phone);
    }
}
