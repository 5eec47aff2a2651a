/*
 * Subclass of CancelSearchDialog that only overrides its two string-resource hooks, supplying the
 * title and subtitle for cancelling a car search.
 */
package com.telnelia.whitelabelblank.dialog;

import androidx.annotation.StringRes;

import ua.com.evos.taxi312.R;

public class CancelLookingForCarDialog extends CancelSearchDialog {

    @StringRes
    @Override
    protected int getTitleResId() {
        return R.string.dialog_cancel_looking_for_car_title;
    }

    @StringRes
    @Override
    protected int getSubtitleResId() {
        return R.string.dialog_cancel_looking_for_car_subtitle;
    }
}
