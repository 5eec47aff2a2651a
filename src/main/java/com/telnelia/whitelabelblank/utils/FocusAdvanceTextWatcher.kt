/*
 * Moves focus to the next field once an EditText's text reaches maxLength. The nextFocusRight
 * target is preferred over nextFocusDown, and the target is looked up inside the given view.
 */
package com.telnelia.whitelabelblank.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class FocusAdvanceTextWatcher(private val edit: EditText, private val view: View, private val maxLength: Int) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Переключение фокуса для вписанного значения с EditText
     */
    override fun afterTextChanged(editable: Editable) {
        // The check uses >=, so pasted text longer than maxLength also advances. With a maxLength
        // of 0, every change advances, even clearing the field.
        if (editable.toString().length >= maxLength) {
            // An id of 0 or less, such as the unset NO_ID of -1, counts as no target. A view that
            // is not found is ignored through the safe call.
            if (edit.nextFocusRightId > 0) {
                view.findViewById<View>(edit.nextFocusRightId)?.requestFocus()
            } else if (edit.nextFocusDownId > 0) {
                view.findViewById<View>(edit.nextFocusDownId)?.requestFocus()
            }
        }
    }
}
