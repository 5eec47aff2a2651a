/*
 * After each text change, replaces an EditText's left drawable with a card icon. The icon resource
 * comes from CardUtils.getCardIconRes, given the whole entered text.
 */
package com.telnelia.whitelabelblank.utils

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat

// Класс для динамического обновления иконки карты
class CardIconTextWatcher(private val edit: EditText) : TextWatcher {
    /**
     * Snapshot taken once at construction, so the top, right and bottom drawables are restored
     * from it on each change. Any later change to them gets overwritten.
     */
    private val drawables: Array<Drawable> = edit.compoundDrawables

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        val cardNumber = editable.toString()
        val drawable = ContextCompat.getDrawable(edit.context, CardUtils.getCardIconRes(cardNumber))
        // Indices 1 to 3 are top, right and bottom, following getCompoundDrawables order.
        edit.setCompoundDrawablesWithIntrinsicBounds(
            drawable, drawables[1], drawables[2], drawables[3]
        )
    }
}
