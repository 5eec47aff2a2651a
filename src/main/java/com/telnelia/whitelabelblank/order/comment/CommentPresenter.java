/*
 * Connects a comment view to the draft order's comment. Attaching a view subscribes to the store's
 * comment stream and pushes each value to the view on the main-thread scheduler. Saving trims the
 * view's text, writes it to the store and closes the view. Cancelling closes the view without
 * writing, and clear disposes the subscription.
 */
package com.telnelia.whitelabelblank.order.comment;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

import io.reactivex.observers.DisposableObserver;

public final class CommentPresenter extends ValueHolder<CommentPresenter.CommentView> {

  private OrderStore orderRepository;
  private SchedulerProvider schedulers;
  private DisposableObserver<String> textSubscription;

  CommentPresenter(OrderStore orderRepository, SchedulerProvider schedulers) {
    this.orderRepository = orderRepository;
    this.schedulers = schedulers;
  }

  private void subscribeToText() {
    // Disposing any earlier observer first keeps repeated attachView calls from leaving two
    // subscriptions writing to the view.
    disposeTextSubscription();
    textSubscription = new DisposableObserver<String>() {
      @Override
      public void onError(Throwable e) {

      }
      @Override
      public void onNext(String comment) {
		getValue().setCommentText(comment);
      }
		@Override
	public void onComplete() {

	}
	};

    orderRepository
		.getComment()
		.observeOn(schedulers.mainThreadScheduler())
		.subscribe(textSubscription);
  }

  private void disposeTextSubscription() {
    if (textSubscription != null) {
	  textSubscription.dispose();
	  textSubscription = null;
    }
  }

  @Override
  public void clear() {
    super.clear();
    disposeTextSubscription();
  }

  void onCancel() {
	getValue().close();
  }

  void onSave() {
    // Surrounding whitespace is stripped before storing, so " hi " is saved as "hi", and an
    // all-blank entry becomes an empty string.
    String comment = getValue().getCommentText().trim();
    orderRepository.setComment(comment);
	getValue().close();
  }

  @Override
  public void attachView(CommentView view) {
    super.attachView(view);
    subscribeToText();
  }

  interface CommentView {
    void setCommentText(String comment);

    String getCommentText();

    void close();
  }
}
