/*
 * Shows an error dialog telling codes were requested too often; both overrides supply the base
 * dialog's title and message from string resources.
 */
package com.telnelia.whitelabelblank.screens.login.dialog;

import com.telnelia.whitelabelblank.bonus.base.BaseErrorDialog;

import ua.com.evos.taxi312.R;

public class TooOftenRequestsDialog extends BaseErrorDialog {

  @Override
  protected String getTitle() {
    return getString(R.string.dialog_error_tooOftenCodeRequestsTitle);
  }


  @Override
  protected String getMessage() {
    return getString(R.string.dialog_error_tooOftenCodeRequestsText);
  }
}
