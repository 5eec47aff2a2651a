/*
 * Code-entry screen used during login. Its presenter is injected from the application's login
 * component and is attached to this view while the screen is started. openMain leaves the whole
 * login flow and opens MainActivity, and finishScreen only closes this screen.
 */
package com.telnelia.whitelabelblank.mvp.code.login;

import android.content.Intent;
import android.os.Bundle;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.screens.login.LoginCodeActivity;
import com.telnelia.whitelabelblank.screens.login.LoginCodePresenter;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;

public class EnterCodeOnLoginActivity extends LoginCodeActivity {

  protected LoginCodePresenter presenter;

  //==========================================================================
  // Activity LifeCycle
  //==========================================================================

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MainApplication) getApplication()).getLoginComponent().inject(this);
    // Injection comes before super.onCreate, so the presenter is already set if base-class code
    // reached from onCreate calls getPresenter.
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.attachView(this);
  }

  @Override
  protected void onStop() {
    // clear runs before super.onStop and pairs with attachView in onStart, so the presenter holds
    // this view only while the screen is started.
    presenter.clear();
    super.onStop();
  }

  //==========================================================================
  // Overriding Methods
  //==========================================================================

  @Override
  public void openMain() {
    // finishAffinity closes this activity and those below it in the task, so Back from
    // MainActivity cannot return to the login screens.
    finishAffinity();
    startActivity(new Intent(this, MainActivity.class));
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
