/*
 * Shows a dialog with a title and message taken from string resource ids, plus an OK button that
 * closes it and an optional callback run on close. The factory stores the ids in the fragment
 * arguments, and onCreateView reads them back into the inflated layout. onDismiss notifies the
 * listener before the fragment's own dismissal handling. onCreateDialog makes the window
 * background transparent so that only the layout's own background is visible.
 */
package com.telnelia.whitelabelblank.dialogs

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

class InfoDialog : AppCompatDialogFragment() {
    interface DismissListener {
        fun onDismiss()
    }

    companion object InfoDialogFactory {
        fun create(titleRes: Int, messageRes: Int): InfoDialog {
            val result = InfoDialog()

            // These keys must match the ones read in onCreateView.
            val args = Bundle(2)
            args.putInt("TITLE_RES_ID", titleRes)
            args.putInt("MESSAGE_RES_ID", messageRes)

            result.arguments = args
            return result
        }

        /**
         * Создает диалоговое окно с возможностью добавления действия при закрытии
         */
        fun createWithDismiss(titleRes: Int, messageRes: Int, onDismiss: () -> Unit): InfoDialog {
            val dialog = create(titleRes, messageRes)
            // The listener is kept in a plain field rather than in the arguments, so it is not
            // part of the state saved with the fragment.
            dialog.setDismissListener(DismissListenerAdapter(onDismiss))
            return dialog
        }

        /**
         * Адаптер для преобразования лямбда-функции в DismissListener
         */
        private class DismissListenerAdapter(private val callback: () -> Unit) : DismissListener {
            override fun onDismiss() {
                callback()
            }
        }
    }

    private var dismissListener: DismissListener? = null

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = inflater.inflate(R.layout.dialog_info, container, false)

        // A dialog built with the no-argument constructor instead of the factory has no arguments,
        // so the text views keep whatever the layout defines.
        if (arguments != null) {
            result.findViewById<TextView>(R.id.dialog_info_title)!!.setText(getContext()!!.getString(arguments!!.getInt("TITLE_RES_ID")))
            result.findViewById<TextView>(R.id.dialog_info_message)!!.setText(getContext()!!.getString(arguments!!.getInt("MESSAGE_RES_ID")))
        }

        result.findViewById<Button>(R.id.dialog_info_okButton)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Dismissing here leads to onDismiss below, which is where the listener is called.
                dismiss()
            }
        })

        return result
    }

    /**
     * The listener runs before the superclass handling, and with no listener set only the default
     * dismissal happens.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }

        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }
}
