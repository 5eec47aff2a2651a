/*
 * Base for error pop-ups that shows a subclass's message in a title-less layout with an OK button.
 * The dialog closes when OK is tapped, when the fragment pauses, or when it is dismissed in any
 * other way. Each dismissal is reported to an optional listener before the fragment finishes
 * dismissing.
 */
package com.telnelia.whitelabelblank.ui.dialog.error

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import ua.com.evos.taxi312.R

abstract class ErrorDialogBase : AppCompatDialogFragment() {

    private var dismissListener: DismissListener? = null

    protected abstract fun getErrorMessage(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogView = inflater.inflate(R.layout.without_title_dialog_error, container, false)

        // Both views are asserted non-null, so a layout missing either id crashes here.
        val messageTextView = dialogView.findViewById<TextView>(R.id.dialog_error_message)!!
        messageTextView.text = getErrorMessage()

        val okButton = dialogView.findViewById<Button>(R.id.dialog_error_okButton)!!
        okButton.setOnClickListener { _: View -> dismiss() }

        return dialogView
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before the superclass tears the dialog down.
        dismissListener?.onDismiss()

        super.onDismiss(dialog)
    }

    /**
     * Because it dismisses on every pause, the dialog does not survive going to the background or
     * a configuration change.
     */
    override fun onPause() {
        super.onPause()

        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // A transparent window background lets only the inflated layout's own background show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    /**
     * Subclasses release held data here; it runs after the view has been destroyed.
     */
    abstract fun clearCache()

    override fun onDestroyView() {
        super.onDestroyView()

        clearCache()
    }

    interface DismissListener {
        fun onDismiss()
    }
}
