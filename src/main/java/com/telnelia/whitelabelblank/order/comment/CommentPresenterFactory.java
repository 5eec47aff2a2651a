/*
 * Builds a CommentPresenter from a draft order store and a scheduler provider, giving callers
 * outside the package access to its package-private constructor.
 */
package com.telnelia.whitelabelblank.order.comment;

import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public final class CommentPresenterFactory {
  public static CommentPresenter create(OrderStore orderRepository,
      SchedulerProvider schedulers) {
    return new CommentPresenter(orderRepository, schedulers);
  }
}
