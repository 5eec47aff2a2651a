/*
 * Shows an error dialog whose title and message come from subclasses through getTitle and
 * getMessage, which onCreateView reads once when it inflates the dialog_error layout. Its single
 * OK button closes the dialog. A caller may register a DismissListener before showing the dialog.
 * onDismiss then notifies that listener before the fragment runs its own dismissal handling. The
 * dialog also closes itself on every pause, so it is gone when the host returns to the foreground.
 */
package com.telnelia.whitelabelblank.bonus.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import ua.com.evos.taxi312.R;

public abstract class BaseErrorDialog extends AppCompatDialogFragment
{
    /**
     * Optional callback. While it is null, dismissals are not reported to anyone.
     */
    private DismissListener dismissListener;

    protected abstract String getTitle();

    protected abstract String getMessage();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.dialog_error, container, false);

        final TextView message = view.findViewById(R.id.dialog_error_message);
        message.setText(getMessage());

        final TextView title = view.findViewById(R.id.dialog_error_title);
        title.setText(getTitle());

        final Button okButton = view.findViewById(R.id.dialog_error_okButton);
        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                dismiss();
            }
        });

        return view;
    }

    /**
     * Переопределено для того, чтобы можно было обработать событие когда диалог закрыт
     */
    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        // The listener is called before super.onDismiss, while the fragment is still in its
        // pre-dismissal state.
        if(dismissListener != null)
        {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause()
    {
        // Any pause closes the dialog, so it is not shown again when the user comes back.
        super.onPause();
        //закрывает диалог
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Dialog result = super.onCreateDialog(savedInstanceState);

        //Убирает нежелательный отступ
        result.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return result;
    }

    public void setDismissListener(final DismissListener dismissListener)
    {
        // A second call replaces the earlier listener, and passing null stops notifications.
        this.dismissListener = dismissListener;
    }

    public interface DismissListener
    {
        void onDismiss();
    }
}
