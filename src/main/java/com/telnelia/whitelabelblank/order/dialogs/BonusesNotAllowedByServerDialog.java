package com.telnelia.whitelabelblank.order.dialogs;

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog;

import ua.com.evos.taxi312.R;

public class BonusesNotAllowedByServerDialog extends BaseErrorDialog {
    @Override
    protected String getTitle() {
        return B1(R.string.error);
    }

    @Override
    protected String getMessage() {
        return B1(R.string.not_allowed_bonuses_by_server_message);
    }
}
