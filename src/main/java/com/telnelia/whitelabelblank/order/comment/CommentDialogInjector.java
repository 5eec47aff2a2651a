/*
 * Sets a CommentDialog's presenter, casting the argument; a non-CommentPresenter object throws
 * ClassCastException.
 */
package com.telnelia.whitelabelblank.order.comment;

public final class CommentDialogInjector {

  public static void injectPresenter(CommentDialog dialog, Object presenter) {
    dialog.presenter = (CommentPresenter) presenter;
  }
}
