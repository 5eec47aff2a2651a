package com.telnelia.whitelabelblank.order.comment;

import com.telnelia.whitelabelblank.order.neworder.draft.DraftOrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public final class CommentPresenterFactory implements javax.inject.Provider {
  public static CommentPresenter create(DraftOrderStore orderRepository,
      SchedulerProvider schedulers) {
    return new CommentPresenter(orderRepository, schedulers);
  }
}
