/*
 * Connects the entrance view to OrderStore. attachView subscribes to the stored entrance and shows
 * each value on the main thread, and clear disposes of that subscription. onSave writes the
 * trimmed text, or clears the entrance when the text is blank, then closes the view.
 */
package com.telnelia.whitelabelblank.order.listeners;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

import io.reactivex.disposables.Disposable;

// The entrance of the pickup address, kept in the draft order
public class InfoPresenter extends ValueHolder<InfoPresenter.EntranceView> {
    private final OrderStore orderRepository;
    private final SchedulerProvider schedulers;
    private Disposable entranceSubscription;

    public InfoPresenter(OrderStore orderRepository, SchedulerProvider schedulers) {
        this.orderRepository = orderRepository;
        this.schedulers = schedulers;
    }

    @Override
    public void attachView(EntranceView view) {
        super.attachView(view);
        // This field keeps only the newest subscription, so clear must run before the next
        // attachView.
        entranceSubscription = orderRepository.getEntrance()
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(entrance -> getValue().setEntrance(entrance));
    }

    @Override
    public void clear() {
        super.clear();
        if (entranceSubscription != null) {
            entranceSubscription.dispose();
            entranceSubscription = null;
        }
    }

    void onSave(String entrance) {
        // Whitespace-only input counts as empty. For example, "  " clears the entrance, while " 3
        // " is saved as "3".
        if (entrance.trim().isEmpty()) {
            orderRepository.clearEntrance();
        } else {
            orderRepository.setEntrance(entrance.trim());
        }
        getValue().close();
    }

    interface EntranceView {
        void setEntrance(String entrance);

        void close();
    }
}
