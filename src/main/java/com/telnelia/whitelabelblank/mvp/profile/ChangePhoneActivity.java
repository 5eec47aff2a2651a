/*
 * Screen for editing the user's phone number, acting as the view for ChangePhonePresenter. It
 * attaches itself to the presenter in onResume and clears the presenter in onPause, so presenter
 * callbacks reach it only while it is in the foreground. Tapping save hands the typed number and
 * the required length to the presenter. Once an SMS code has been requested, the presenter opens
 * the code-entry screen for a result, and a successful result closes this screen too.
 */
package com.telnelia.whitelabelblank.mvp.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.screens.login.dialog.TooOftenRequestsDialog;
import com.telnelia.whitelabelblank.bonus.base.NetworkErrorDialog;
import com.telnelia.whitelabelblank.mvp.code.phone.EnterCodeOnPhoneActivity;
import com.telnelia.whitelabelblank.mvp.login.dialog.LoginFragment;
import com.telnelia.whitelabelblank.util.DateFormats;
import com.telnelia.whitelabelblank.view.button.ProgressButton;
import com.telnelia.whitelabelblank.view.phone.ChangePhoneText;

import ua.com.evos.taxi312.R;

public class ChangePhoneActivity extends AppCompatActivity implements ChangePhonePresenter.ChangePhoneView {

    /**
     * Ties the result handled in onActivityResult to the launch made in openEnterCode.
     */
    private static final int REQUEST_CHANGE = 1;

    /**
     * Set by the profile component's inject call at the start of onCreate, so it is ready before
     * any click or lifecycle callback uses it.
     */
    ChangePhonePresenter presenter;

    private ChangePhoneText phoneView;
    private ProgressButton saveButton;

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.activity_change_phone_toolbar));
        // The action bar is present here because setSupportActionBar has just installed the
        // layout's toolbar.
        getSupportActionBar().setTitle(R.string.edit_phone);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showLoading() {
        // The save button itself shows the progress indicator in place of its label while the
        // request runs.
        saveButton.showProgress();
    }

    @Override
    public void hideLoading() {
        saveButton.showButton();
    }

    @Override
    public void showTooOftenRequests() {
        new TooOftenRequestsDialog().show(getSupportFragmentManager(), null);
    }

    @Override
    public void showErrorDialog() {
        new NetworkErrorDialog().show(getSupportFragmentManager(), null);
    }

    @Override
    public void showPhone(String phone) {
        phoneView.setPhone(phone);
    }

    @Override
    public void openEnterCode(String phone) {
        Intent intent = new Intent(this, EnterCodeOnPhoneActivity.class);
        intent.putExtra("phone number", phone);
        startActivityForResult(intent, REQUEST_CHANGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the code screen ends this screen. A cancel or other result leaves
        // the user here to edit the number again.
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getApplication()).getProfileComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        setupToolbar();
        phoneView = findViewById(R.id.activity_change_phone_changePhoneText);
        saveButton = findViewById(R.id.activity_change_phone_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expected length is worked out on every click from the base context, then
                // checked by the presenter against the typed number.
                presenter.submitPhone(phoneView.getPhone(), new DateFormats().getPhoneNumberLength(ChangePhoneActivity.this.getBaseContext()));
            }
        });
    }

    @Override
    protected void onPause() {
        // The presenter is cleared before the activity pauses, which also cancels any pending SMS
        // request, so no callback arrives for a paused screen.
        presenter.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching also calls showPhone, so on each resume the field is refilled with the stored
        // number.
        presenter.setValue(this);
    }

    @Override
    public void showInvalidPhone() {
        // An invalid number is reported by showing a LoginFragment dialog rather than an inline
        // error.
        new LoginFragment().show(getSupportFragmentManager(), null);
    }
}
