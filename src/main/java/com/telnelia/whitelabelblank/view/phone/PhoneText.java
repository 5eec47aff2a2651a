/*
 * A phone input with a clear button, an error state and soft-keyboard helpers. The edit field
 * holds the number without the prefix string resource. Every read and every listener callback adds
 * that prefix back, and setText strips it on the way in, so reads and writes round-trip through
 * the same resource.
 */
package com.telnelia.whitelabelblank.view.phone;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ua.com.evos.taxi312.R;

public class PhoneText extends ConstraintLayout {

    private EditText editText;
    private TextView errorText;
    private ConstraintLayout container;
    /**
     * Optional, and null until setTextChangeListener is called. Edits made before then are not
     * reported.
     */
    private TextChangeListener listener;

    public PhoneText(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_phone_text, this);

        editText = findViewById(R.id.view_phone_text_editText);
        errorText = findViewById(R.id.view_phone_text_errorMessage);
        container = findViewById(R.id.view_phone_text_container);
        ImageButton deleteButton = findViewById(R.id.view_phone_text_deleteButton);


        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing goes through the text watcher, so a registered listener receives the
                // prefix alone.
                editText.setText("");
            }
        });

        addTextWatcher();
    }

    /**
     * INVISIBLE keeps the error message's space in the layout, so toggling the error state does
     * not shift the surrounding views.
     */
    private void setError(boolean error) {
        container.setBackgroundResource(error ? R.drawable.shape_input_field_error_background : R.drawable.shape_input_field_background);
        errorText.setVisibility(error ? View.VISIBLE : View.INVISIBLE);
    }

    private void addTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including programmatic ones from setText and the delete
                // button.
                if (listener != null) {
                    listener.onPhoneChanged(getContext().getString(R.string.phone_number_prefix_without_plus) + s.toString());
                }
            }
        });
    }

    public CharSequence getText() {
        return getContext().getString(R.string.phone_number_prefix_without_plus) + editText.getText();
    }

    public void setErrorEnabled(boolean enabled) {
        setError(enabled);
    }

    public void setText(String phone) {
        // replaceFirst uses the prefix as a regular expression and strips its first match wherever
        // it occurs. Input without the prefix passes through unchanged.
        phone = phone.replaceFirst(getContext().getString(R.string.phone_number_prefix_without_plus), "");
        editText.setText(phone);
        // Places the cursor after the last character.
        editText.setSelection(phone.length());
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles only while the input method reports it is accepting text. In practice this hides
        // an open keyboard and does nothing when none is attached.
        if (imm.isAcceptingText()) // verify if the soft keyboard is open
        {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard() {
        // Focus is requested first because showSoftInput acts on the view that currently has
        // focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface TextChangeListener {
        void onPhoneChanged(String newPhone);
    }
}
