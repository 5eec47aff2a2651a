/*
 * Reuses the code-entry screen inside the profile flow. Its presenter comes from the application's
 * profile component, is attached in onStart and is cleared in onStop. openMain reports success to
 * the calling activity instead of opening the main screen.
 */
package com.telnelia.whitelabelblank.mvp.code.phone;

import android.os.Bundle;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.screens.login.LoginCodeActivity;
import com.telnelia.whitelabelblank.screens.login.LoginCodePresenter;

public class EnterCodeOnPhoneActivity extends LoginCodeActivity {

  protected LoginCodePresenter presenter;

  //==========================================================================
  // Activity LifeCycle
  //==========================================================================

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MainApplication) getApplication()).getProfileComponent().inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.attachView(this);
  }

  @Override
  protected void onStop() {
    presenter.clear();
    super.onStop();
  }

  //==========================================================================
  // Overriding Methods
  //==========================================================================

  @Override
  public void openMain() {
    // The result must be set before finish to reach the caller. finishScreen sets none, so the
    // caller sees the default cancelled result.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void finishScreen() {
    finish();
  }

  @Override
  protected LoginCodePresenter getPresenter() {
    return presenter;
  }
}
