/*
 * Subclass of CancelSearchDialog that only overrides its two string-resource hooks, supplying the
 * title and text for cancelling an order.
 */
package com.telnelia.whitelabelblank.dialog;

import androidx.annotation.StringRes;

import ua.com.evos.taxi312.R;

public class CancelOrderDialog extends CancelSearchDialog {

    @StringRes
    @Override
    protected int getTitleResId() {
        return R.string.dialog_cancel_order_title;
    }

    @StringRes
    @Override
    protected int getSubtitleResId() {
        return R.string.dialog_cancel_order_text;
    }
}
