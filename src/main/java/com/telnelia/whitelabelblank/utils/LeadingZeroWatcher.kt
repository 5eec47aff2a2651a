/*
 * Removes a leading zero from an EditText as the user types. The setText call fires this watcher
 * again, so "007" becomes "07" and then "7", while a lone "0" stays.
 */
package com.telnelia.whitelabelblank.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class LeadingZeroWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.length > 1 && s.first() == '0') {
            editText.setText(s.subSequence(1, s.length).toString())
            // Puts the cursor back at the end, since replacing the text would otherwise reset it.
            editText.setSelection(editText.length())
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
