package com.telnelia.whitelabelblank.order.dialogs;

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog;

import ua.com.evos.taxi312.R;

public class OrderAlreadyExistsDialog extends BaseErrorDialog {
    @Override
    protected String getTitle() {
        return B1(R.string.order_already_exists);
    }

    @Override
    protected String getMessage() {
        return B1(R.string.please_use_existing_one_or_cancel_it_first);
    }
}
