/*
 * Builds the radio buttons used to pick a payment method and reads back which one is picked. Each
 * button stores its Payment as its view tag, which createPayButton sets and getCheckedPayType
 * reads, so a button only counts as a choice if it carries a Payment tag.
 */
package com.telnelia.whitelabelblank.mvp.profile.cards

import android.content.Context
import android.content.res.Resources
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.telnelia.whitelabelblank.model.order.Payment
import ua.com.evos.taxi312.R

object PayButtons {
    fun getCheckedPayType(radioGroup: RadioGroup): Payment {
        (0 until radioGroup.childCount)
                .map { radioGroup.getChildAt(it) }
                .forEach {
                    // Children that are not RadioButtons or have no Payment tag are skipped, and
                    // the first checked tagged button is returned.
                    if (it is RadioButton && it.tag is Payment && it.isChecked)
                        return it.tag as Payment
                }
        // Cash is the fallback when nothing is checked or the group has no children.
        return Payment.createCash()
    }

    fun createPayButton(context: Context,
                        text: String,
                        iconRes: Int,
                        payTag: Payment,
                        buttonDrawableRes: Int? = null): RadioButton {
        val button = RadioButton(context)
        TextViewCompat.setTextAppearance(button, R.style.General_CardText)
        button.background = null
        // 52 dp is converted to pixels with the system density, for example density 2.0 gives 104
        // px, with the fraction dropped by toInt.
        val height: Int = (52 * Resources.getSystem().displayMetrics.density).toInt()
        button.layoutParams = RadioGroup.LayoutParams(MATCH_PARENT, height)
        button.compoundDrawablePadding = (16 * Resources.getSystem().displayMetrics.density).toInt()
        button.tag = payTag
        button.text = text
        buttonDrawableRes?.let {
            button.setButtonDrawable(ContextCompat.getDrawable(context, it))
        }
        // textAlignment and layoutDirection need API 17, so newer devices get the icon in the left
        // slot with RTL direction, and older ones get it in the right slot.
        if (SDK_INT >= JELLY_BEAN_MR1) {
            button.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            button.layoutDirection = View.LAYOUT_DIRECTION_RTL
            button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        }
        return button
    }
}
