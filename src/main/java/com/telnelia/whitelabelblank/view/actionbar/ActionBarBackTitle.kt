/*
 * Provides a custom action bar built from a layout with a back button, a title and a menu button.
 * The init block inflates the layout into this FrameLayout, finds the three child views, and
 * applies the optional title XML attribute. After that, each setter only forwards its value to the
 * matching child view. Callers attach the click listeners, the menu icon and its visibility.
 */
package com.telnelia.whitelabelblank.view.actionbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import ua.com.evos.taxi312.R

/**
 * The AttributeSet parameter is non-null, so this view is meant to be created from XML inflation.
 */
class ActionBarBackTitle(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val titleView: TextView
    private val backButton: ImageButton
    private val menuButton: ImageButton

    init {
        View.inflate(context, R.layout.view_action_bar_back_title, this)

        // These assertions throw if the inflated layout lacks any of the three ids.
        titleView = findViewById(R.id.action_bar_text_view_title)!!
        backButton = findViewById(R.id.action_bar_image_button_back)!!
        menuButton = findViewById(R.id.action_bar_menu_button)!!

        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ActionBarBackTitle,
                0,
                0
        )
        try {
            // When the attribute is absent, the title keeps whatever text the layout defines.
            if (typedArray.hasValue(R.styleable.ActionBarBackTitle_title)) {
                titleView.text = typedArray.getString(R.styleable.ActionBarBackTitle_title)
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            typedArray.recycle()
        }
    }

    fun setMenuButtonIcon(drawable: Drawable?) {
        menuButton.setImageDrawable(drawable)
    }

    fun setMenuButtonVisibility(visibility: Int) {
        menuButton.visibility = visibility
    }

    fun setOnBackButtonClickListener(listener: View.OnClickListener?) {
        backButton.setOnClickListener(listener)
    }

    fun setOnMenuButtonClickListener(listener: View.OnClickListener?) {
        menuButton.setOnClickListener(listener)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }
}
