package com.telnelia.whitelabelblank.order.comment;

public final class CommentDialogInjector {

  public static void injectPresenter(CommentDialog o, Object object) {
    o.presenter = (CommentPresenter) object;
  }
}
