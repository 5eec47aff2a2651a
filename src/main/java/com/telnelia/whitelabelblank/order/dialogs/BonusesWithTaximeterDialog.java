/*
 * Error dialog saying bonuses cannot be used with the taximeter, filling BaseErrorDialog's title
 * and message hooks from string resources.
 */
package com.telnelia.whitelabelblank.order.dialogs;

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog;

import ua.com.evos.taxi312.R;

public class BonusesWithTaximeterDialog extends BaseErrorDialog {
    @Override
    protected String getTitle() {
        // Generic error title; the specific reason is in the message.
        return getString(R.string.error);
    }

    @Override
    protected String getMessage() {
        return getString(R.string.not_allowed_bonuses_with_taximeter);
    }
}
