/*
 * Clears the button drawable of check boxes and radio buttons, but only on API levels up to
 * KITKAT_WATCH (20). On newer versions both methods do nothing.
 */
package com.telnelia.whitelabelblank.utils

import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup

object ButtonStyleHelper {
    fun resetCheckBoxStyle(checkBox: CheckBox) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            // An empty StateListDrawable has no states, so no check mark is drawn.
            checkBox.buttonDrawable = StateListDrawable()
        }
    }

    fun resetRadioGroupStyle(radioGroup: RadioGroup) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            // Only direct children are visited, and any child that is not a RadioButton is
            // skipped.
            for (i in 0 until radioGroup.childCount) {
                val radioButton = radioGroup.getChildAt(i)
                if (radioButton is RadioButton) {
                    radioButton.buttonDrawable = StateListDrawable()
                }
            }
        }
    }
}
