/*
 * Shows an integer rating as a row of five star images in a LinearLayout. addStars builds the
 * stars and tags each with its position, 1 to 5. setRating reads those tags to pick filled or
 * empty images, then stores the rating as the layout's tag. Clicks on clickable stars pass their
 * tag back through setRating.
 */
package com.telnelia.whitelabelblank.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import ua.com.evos.taxi312.R

object RatingStars {

    fun addStars(layout: LinearLayout, context: Context?, clickable: Boolean = false) {
        // Clearing first means a repeated call leaves five stars instead of appending more.
        layout.removeAllViews()
        for (i in 1..5) {
            val star = ImageView(context)
            star.setImageResource(R.drawable.ic_star_unselected)
            star.adjustViewBounds = true
            star.tag = i
            layout.addView(star)
            if (clickable) {
                star.setOnClickListener(StarClickListener(layout))
            }
        }
    }

    fun setRating(layout: LinearLayout, rating: Int) {
        for (i in 0 until layout.childCount) {
            val starImageView = layout.getChildAt(i)
            if (starImageView is ImageView && starImageView.tag is Int) {
                val value = starImageView.tag as Int
                // Stars up to and including the rating are filled, so rating 3 fills tags 1 to 3
                // and empties 4 and 5.
                if (value <= rating) {
                    starImageView.setImageResource(R.drawable.ic_star_selected)
                } else {
                    starImageView.setImageResource(R.drawable.ic_star_unselected)
                }
            }
        }
        layout.tag = rating
    }

    private class StarClickListener internal constructor(private val layout: LinearLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            if (view.tag is Int) {
                val value = view.tag as Int
                setRating(layout, value)
            }
        }
    }
}
