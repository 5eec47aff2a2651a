/*
 * Shows a confirmation dialog whose title, message and optional OK-button label travel in the
 * fragment arguments built by the factory, and whose OK action is a Runnable set afterwards
 * through the chained setter. onCreateView reads those arguments into the inflated layout and
 * wires both buttons to dismiss the dialog.
 */
package com.telnelia.whitelabelblank.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import ua.com.evos.taxi312.R

class ConfirmDialog : AppCompatDialogFragment() {

    /**
     * Kept only in this instance, not in the arguments Bundle, so it must be set on the object
     * that is shown.
     */
    private var okListener: Runnable? = null

    companion object ConfirmDialogFactory {
        fun create(title: String, text: String, okText: String?): ConfirmDialog {
            val result = ConfirmDialog()

            val args = Bundle(3)
            args.putString("TITLE_STR", title)
            args.putString("MESSAGE_STR", text)
            // A null okText leaves the key out, so the button keeps the label from the layout.
            if (okText != null) {
                args.putString("OK_STR", okText)
            }

            result.arguments = args
            return result
        }
    }

    fun setOkListener(okListener: Runnable?): ConfirmDialog {
        this.okListener = okListener

        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = inflater.inflate(R.layout.dialog_confirm, container, false)

        if (arguments != null) {
            result.findViewById<TextView>(R.id.tvTitle)!!.setText(arguments!!.getString("TITLE_STR"))
            result.findViewById<TextView>(R.id.tvText)!!.setText(arguments!!.getString("MESSAGE_STR"))

            if (arguments!!.containsKey("OK_STR")) {
                result.findViewById<Button>(R.id.bOk)!!.setText(arguments!!.getString("OK_STR"))
            }
        }

        result.findViewById<Button>(R.id.bOk)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss()

                if (okListener != null) {
                    okListener!!.run()
                }
            }
        })

        result.findViewById<Button>(R.id.bCancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        return result
    }
}
