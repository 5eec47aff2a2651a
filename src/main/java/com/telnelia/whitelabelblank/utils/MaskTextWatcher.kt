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

            val unmaskedText = editable.length

            // Автоматически добавляем только при достижении позиции маски
            if (unmaskedText < mask.length) {
                if (mask[unmaskedText] != '#') {
                    editable.append(mask[unmaskedText])
                } else if (unmaskedText > 0 && mask[unmaskedText-1] != '#') {
                    editable.insert(unmaskedText-1, mask, unmaskedText-1, unmaskedText)
                }
            }

            isUpdating = false
        }
    }
