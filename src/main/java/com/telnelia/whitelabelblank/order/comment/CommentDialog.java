/*
 * Bottom sheet in which the user edits the text of a new order's comment. On attach it injects its
 * presenter from the application's new-order component; onCreateView inflates the layout, wires
 * the done and back buttons to the presenter's onSave and onCancel, and opens the soft keyboard.
 * The presenter is attached on resume and cleared on pause, so it reads and writes the text
 * through this view only while the dialog is in the foreground.
 */
package com.telnelia.whitelabelblank.order.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telnelia.whitelabelblank.MainApplication;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ua.com.evos.taxi312.R;

public final class CommentDialog extends BottomSheetDialogFragment implements CommentPresenter.CommentView {

  /**
   * Package-visible so CommentDialogInjector can assign it.
   */
  CommentPresenter presenter;

  private EditText commentEditText;

  @Override
  public void setCommentText(String commentText) {
    // commentEditText is set in onCreateView, so both text methods fail with a
    // NullPointerException if called before the view exists.
    commentEditText.setText(commentText);
  }

  @Override
  public String getCommentText() {
    return commentEditText.getText().toString();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // onAttach runs before onCreateView, so the presenter is already injected when the click
    // handlers below use it.
    MainApplication application = (MainApplication) getActivity().getApplicationContext();
    application.getNewOrderComponent().inject(this);
  }

  @Override
  public void close() {
    dismiss();
  }

  @Override
  public View onCreateView(
		  LayoutInflater inflater,
		  ViewGroup container,
		  Bundle savedInstanceState) {
	View view = inflater.inflate(
		R.layout.dialog_new_order_comment,
		container,
		false);

	commentEditText = view.findViewById(R.id.dialog_new_order_comment_editText);

	TextView doneButton = view.findViewById(R.id.dialog_new_order_comment_doneButton);
	doneButton.setOnClickListener(new View.OnClickListener() {
	  @Override
	  public void onClick(View view) {
		presenter.onSave();
	  }
	});

	ImageButton backButton = view.findViewById(R.id.dialog_new_order_comment_backButton);
	backButton.setOnClickListener(new View.OnClickListener() {
	  @Override
	  public void onClick(View view) {
		presenter.onCancel();
	  }
	});

	// Focus on the field plus SOFT_INPUT_STATE_VISIBLE shows the keyboard as soon as the dialog
	// opens; the window may be null, hence the guard.
	commentEditText.requestFocus();

	Window dialogWindow = getDialog().getWindow();
	if (dialogWindow != null) {
	  dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	return view;
  }

  @Override
  public void onPause() {
	// The presenter is released before the base pause, mirroring onResume, which attaches it only
	// after the base resume.
	presenter.clear();

	super.onPause();
  }

  @Override
  public void onResume() {
	super.onResume();
	presenter.attachView(this);
  }
}
