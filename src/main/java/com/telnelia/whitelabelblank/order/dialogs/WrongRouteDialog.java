/*
 * Error dialog for a wrong route, filling BaseErrorDialog's title and message hooks from the
 * paired route-error strings.
 */
package com.telnelia.whitelabelblank.order.dialogs;

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog;

import ua.com.evos.taxi312.R;

public class WrongRouteDialog extends BaseErrorDialog {
    @Override
    protected String getTitle() {
        return getString(R.string.dialog_error_wrongRouteTitle);
    }

    @Override
    protected String getMessage() {
        return getString(R.string.dialog_error_wrongRouteText);
    }
}
