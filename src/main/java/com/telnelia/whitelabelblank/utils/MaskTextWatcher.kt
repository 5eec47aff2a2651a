/*
 * Fills in a mask's literal characters as text is typed, with '#' marking a character slot;
 * deletions are skipped through the flag set in beforeTextChanged, and isUpdating stops the
 * watcher's own edits from re-entering it.
 */
package com.telnelia.whitelabelblank.utils

import android.text.Editable
import android.text.TextWatcher

class MaskTextWatcher(private val mask: String) : TextWatcher {
        private var isUpdating = false
        private var isDeleting = false

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            isDeleting = count > after
        }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            if (isUpdating || isDeleting) return

            isUpdating = true

            val textLength = editable.length

            // Автоматически добавляем только при достижении позиции маски
            if (textLength < mask.length) {
                // With mask "##/##" and text "12", mask[2] is '/', so the text becomes "12/".
                if (mask[textLength] != '#') {
                    editable.append(mask[textLength])
                } else if (textLength > 0 && mask[textLength-1] != '#') {
                    // With text "123", mask[2] is '/', so the slash goes before the 3, giving
                    // "12/3".
                    editable.insert(textLength-1, mask, textLength-1, textLength)
                }
            }

            isUpdating = false
        }
    }
