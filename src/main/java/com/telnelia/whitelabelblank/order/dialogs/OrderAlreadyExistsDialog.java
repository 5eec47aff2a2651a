/*
 * Error dialog for an order that already exists, filling BaseErrorDialog's title and message hooks
 * from string resources.
 */
package com.telnelia.whitelabelblank.order.dialogs;

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog;

import ua.com.evos.taxi312.R;

public class OrderAlreadyExistsDialog extends BaseErrorDialog {
    @Override
    protected String getTitle() {
        return getString(R.string.order_already_exists);
    }

    @Override
    protected String getMessage() {
        // Tells the user to reuse the existing order or cancel it first.
        return getString(R.string.please_use_existing_one_or_cancel_it_first);
    }
}
