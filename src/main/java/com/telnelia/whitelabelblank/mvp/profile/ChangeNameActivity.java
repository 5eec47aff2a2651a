/*
 * Screen for editing the user's name, serving as the view that ChangeNamePresenter drives.
 * onCreate gets the presenter from the application's profile component, then sets up the layout,
 * toolbar and save button. Tapping the button calls presenter.saveName, which reads the text back
 * through getName. The activity passes itself to presenter.setValue in onStart and calls
 * presenter.clear in onStop, so the presenter reaches it only while it is started.
 */
package com.telnelia.whitelabelblank.mvp.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.bonus.base.NetworkErrorDialog;
import com.telnelia.whitelabelblank.view.button.ProgressButton;

import ua.com.evos.taxi312.R;

public class ChangeNameActivity extends AppCompatActivity implements ChangeNamePresenter.ChangeNameView {

    /**
     * Package-private so ChangeNameInjector can assign it from outside the class.
     */
    ChangeNamePresenter presenter;

    private EditText nameField;
    private ProgressButton saveButton;

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.activity_change_name_toolbar));
        getSupportActionBar().setTitle(R.string.edit_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showName(String name) {
        // The default placeholder name shows as an empty field, so the user types a fresh name
        // instead of deleting placeholder text.
        if (getResources().getString(R.string.default_user_name).equals(name)) {
            nameField.setText("");
        } else {
            nameField.setText(name);
            // Places the cursor after the last character, so "Anna" puts it at 4.
            nameField.setSelection(name.length());
        }
    }

    @Override
    public void showLoading() {
        saveButton.showProgress();
    }

    @Override
    public void hideLoading() {
        saveButton.showButton();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showErrorDialog() {
        new NetworkErrorDialog().show(getSupportFragmentManager(), null);
    }

    @Override
    public String getName() {
        return nameField.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication)getApplication()).getProfileComponent().inject(this);
        // The inject call on the line above runs first, so the presenter is set before the
        // superclass does any of its setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        setupToolbar();
        nameField = findViewById(R.id.activity_change_name_value);
        saveButton = findViewById(R.id.activity_change_name_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveName();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.setValue(this);
    }

    @Override
    protected void onStop() {
        presenter.clear();
        super.onStop();
    }
}
