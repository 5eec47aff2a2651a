/*
 * A phone entry row that takes its colors, hint and icon from a theme attribute, and reads and
 * writes the number without the configured prefix string resource. Tapping the phone icon pushes
 * the typed text, minus its first two characters, into a subject. An Rx pipeline on that subject
 * throws on the main thread when one particular value arrives often enough. The pipeline is built
 * once in the constructor and disposed when the view leaves the window.
 */
package com.telnelia.whitelabelblank.view.phone;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telnelia.whitelabelblank.utils.LeadingZeroWatcher;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import ua.com.evos.taxi312.R;

public class ChangePhoneText extends ConstraintLayout {

    /**
     * This carries icon-click submissions into the pipeline built in observePhoneInput, and the
     * click handler is its only producer.
     */
    private final io.reactivex.subjects.PublishSubject<String> phoneSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Holds that single pipeline. Disposing a CompositeDisposable is final, and the pipeline is
     * only created in the constructor, so a view attached again after detaching no longer reacts
     * to submissions.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final EditText phoneEditText;

    public ChangePhoneText(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_change_phone_text, this);

        ImageView phoneImage = findViewById(R.id.view_change_phone_image);
        TextView countryCodeText = findViewById(R.id.view_change_phone_text_countryCode);
        phoneEditText = findViewById(R.id.view_change_phone_editText);
        FrameLayout divider = findViewById(R.id.view_change_phone_text_divider);

        setupIconClick(phoneImage);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChangePhoneText, 0, 0);

        try {
            // Theme 0 is the default when the attribute is absent. Values other than 0 and 1 match
            // no case and keep whatever the inflated layout set. Only theme 0 replaces the hint.
            int theme = typedArray.getInt(R.styleable.ChangePhoneText_phoneTheme, 0);
            switch (theme) {
                case 0:
                    countryCodeText.setTextColor(ContextCompat.getColor(context, R.color.color_login_phone_text));
                    phoneEditText.setHint(context.getResources().getString(R.string.activity_login_editPhoneHint));
                    phoneImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.phone_login_icon));
                    phoneEditText.setHintTextColor(ContextCompat.getColor(context, R.color.color_login_phone_hint));
                    phoneEditText.setTextColor(ContextCompat.getColor(context, R.color.color_login_phone_text));
                    divider.setBackgroundColor(ContextCompat.getColor(context, R.color.color_login_phone_divider));
                    break;
                case 1:
                    countryCodeText.setTextColor(ContextCompat.getColor(context, R.color.color_black_text));
                    phoneImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.phone_icon));
                    phoneEditText.setHintTextColor(ContextCompat.getColor(context, R.color.color_grey_text));
                    phoneEditText.setTextColor(ContextCompat.getColor(context, R.color.color_black_text));
                    divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider));
                    break;
            }
            // The watcher is attached for every theme value, after the theme-specific styling.
            phoneEditText.addTextChangedListener(new LeadingZeroWatcher(phoneEditText));
        } finally {
            typedArray.recycle();
        }
    }

    private void setupIconClick(final ImageView phoneImage) {
        observePhoneInput();
        phoneImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text longer than two characters is submitted, and its first two characters
                // are dropped. For example, "ab1234567" sends "1234567", while text of length two
                // or less sends nothing.
                if (phoneEditText.getText().toString().length() > 2) {
                    phoneSubject.onNext(phoneEditText.getText().toString().substring(2));
                }
            }
        });
    }

    // Test crash: submitting the number 1234567 at least ten times within six seconds throws.
    private void observePhoneInput() {
        // Submissions less than 100 ms apart collapse to the last one. The buffer groups matches
        // into consecutive fixed six-second windows, not a sliding window, so ten matches split
        // across a window boundary do not throw. No error consumer is supplied, so RxJava routes
        // the thrown exception to its global error handler.
        disposables.add(phoneSubject
                .debounce(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) {
                        return s.equals("1234567");
                    }
                })
                .buffer(6000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .filter(new Predicate<List<String>>() {
                    @Override
                    public boolean test(List<String> strings) {
                        return strings.size() >= 10;
                    }
                })
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        throw new RuntimeException("Test Crash");
                    }
                }));
    }


    /**
     * Prepends the prefix string resource to the raw field text with no separator or validation.
     * An empty field returns just the prefix.
     */
    public String getPhone() {
        return getContext().getString(R.string.phone_number_prefix_without_plus) + phoneEditText.getText().toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the pipeline before the view is detached.
        disposables.dispose();
        super.onDetachedFromWindow();
    }

    public void setPhone(String phone) {
        // replaceFirst treats the prefix as a regular expression and removes its first match
        // anywhere in the string, not only at the start. A number without the prefix is set
        // unchanged, and a null phone throws.
        phone = phone.replaceFirst(getContext().getString(R.string.phone_number_prefix_without_plus), "");
        phoneEditText.setText(phone);
        // Puts the cursor after the last character of the stripped number.
        phoneEditText.setSelection(phone.length());
    }
}
