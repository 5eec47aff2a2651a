/*
 * Draws a horizontal divider under each visible RecyclerView row, using the theme's list divider
 * drawable and optional left and right insets given in dp. The constructor resolves the drawable
 * and converts the insets to pixels once, and onDraw reuses those values on every frame to place a
 * divider just below each child's bottom margin.
 */
package com.telnelia.whitelabelblank.decoration

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(
    context: Context,
    leftMarginDp: Float = 0f,
    rightMarginDp: Float = 0f,
    private val drawLastDivider: Boolean = false,
) : RecyclerView.ItemDecoration() {

    companion object {
        private val attrs = intArrayOf(android.R.attr.listDivider)
    }

    private var divider: Drawable? = null
    private var leftMargin: Int = 0
    private var rightMargin: Int = 0

    init {
        val a: TypedArray = context.obtainStyledAttributes(attrs)
        divider = a.getDrawable(0)
        a.recycle()

        // Converts dp to pixels and truncates, so 16 dp at density 2.0 gives 32 px and 10 dp at
        // density 1.5 gives 15 px.
        leftMargin =
                TypedValue
                    .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                    leftMarginDp,
                    context.resources.displayMetrics
            ).toInt()
        rightMargin =
                TypedValue
                    .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                    rightMarginDp,
                    context.resources.displayMetrics
            ).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftMargin
        val right = parent.width - parent.paddingRight - rightMargin

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // Unless drawLastDivider is set, the loop stops before the last attached child, so the
            // bottom row gets no divider.
            if (i == childCount - 1 && !drawLastDivider)
                break

            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // getItemOffsets is not overridden, so no space is reserved and the divider is painted
            // over whatever lies below the child.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight

            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }
}
