/*
 * Base screen for entering an SMS login code: it connects the code field and buttons to a
 * LoginCodePresenter supplied by the subclass and turns the presenter's outcomes into dialogs.
 * Subclasses also decide what finishing the screen means and must implement openMain, which this
 * class does not implement. Every dialog is shown through navigateTo, which first restores the
 * resend link and the submit button, so both are idle whenever a result dialog appears.
 */
package com.telnelia.whitelabelblank.screens.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.telnelia.whitelabelblank.bonus.base.NetworkErrorDialog;
import com.telnelia.whitelabelblank.screens.login.dialog.NewCodeSentDialog;
import com.telnelia.whitelabelblank.screens.login.dialog.TooOftenRequestsDialog;
import com.telnelia.whitelabelblank.screens.login.dialog.UserCreationErrorDialog;
import com.telnelia.whitelabelblank.screens.login.dialog.WrongCodeDialog;
import com.telnelia.whitelabelblank.view.button.ProgressButton;

import ua.com.evos.taxi312.R;

public abstract class LoginCodeActivity extends AppCompatActivity implements LoginCodePresenter.LoginCodeView {
  private String phoneNumber;
  private EditText codeInput;

  private TextView sendAgainButton;
  private ProgressButton submitButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_code);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Without extras, phoneNumber stays null and is passed unchanged to resendCode and
      // submitCode.
      phoneNumber = getIntent().getExtras().getString("phone number");
    }
    codeInput = findViewById(R.id.activity_login_code_editCode);

    sendAgainButton = findViewById(R.id.activity_login_code_textSendAgainButton);
    sendAgainButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getPresenter().resendCode(phoneNumber);
      }
    });

    submitButton = findViewById(R.id.activity_login_code_progressButtonSubmit);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Progress starts before the presenter validates the code, so even a malformed code relies
        // on showInvalidCodeFormat, through navigateTo, to restore the button.
        submitButton.showProgress();
        getPresenter().submitCode(codeInput.getText().toString(), phoneNumber);
      }
    });

    ImageButton buttonBack = findViewById(R.id.activity_login_code_buttonBack);
    buttonBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This back button and the system back key in onBackPressed both lead to finishScreen, so
        // the subclass controls how the screen is left.
        finishScreen();
      }
    });
  }

  public abstract void finishScreen();

  protected abstract LoginCodePresenter getPresenter();

  @Override
  public void showResendLoading() {
    sendAgainButton.setText(R.string.activity_login_code_textSendAgainButton_loading);
    sendAgainButton.setEnabled(false);
    sendAgainButton.setTextAppearance(this, R.style.Login_SendCodeAgainInProgress);
    // Clears any code typed for the previous SMS while a new one is requested.
    codeInput.setText("");
  }

  @Override
  public void showInvalidCodeFormat() {
    // A malformed code and a rejected code both show the same WrongCodeDialog.
    navigateTo(new WrongCodeDialog());
  }

  @Override
  public void showTooOftenRequests() {
    navigateTo(new TooOftenRequestsDialog());
  }

  @Override
  public void showWrongCode() {
    navigateTo(new WrongCodeDialog());
  }

  @Override
  public void showGenericError() {
    navigateTo(new NetworkErrorDialog());
  }

  @Override
  public void showNewCodeSent() {
    navigateTo(new NewCodeSentDialog());
  }

  @Override
  public void showUserCreationError() {
    navigateTo(new UserCreationErrorDialog());
  }

  public void resetSendAgainButton() {
    sendAgainButton.setText(R.string.activity_login_code_textSendAgainButton_active);
    sendAgainButton.setEnabled(true);
    sendAgainButton.setTextAppearance(this, R.style.Login_SendCodeAgainActive);
  }

  public void stopSubmitProgress() {
    submitButton.showButton();
  }


  @Override
  public void onBackPressed() {
    finishScreen();
  }


  /**
   * Resetting both controls before showing the dialog ends the loading states started by
   * showResendLoading and by the submit click.
   */
  private void navigateTo(AppCompatDialogFragment dialog) {
    resetSendAgainButton();
    stopSubmitProgress();
    dialog.show(getSupportFragmentManager(), null);
  }
}
