/*
 * Holds the name dialog's logic: it saves the name through UserNameUpdater and drives the attached
 * NameView.
 */
package com.telnelia.whitelabelblank.dialog.name;

import com.telnelia.whitelabelblank.profile.UserNameUpdater;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.base.ValueHolder;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class NamePresenter extends ValueHolder<NamePresenter.NameView> {
    /**
     * Callbacks the presenter calls on the attached view; it is reached through getValue and set
     * by setValue.
     */
    interface NameView{
        void closeAfterCancel();
        void closeAfterSave();
        void showOkButton();
        void hideOkButton();
    }

    private UserNameUpdater repository;
    private SchedulerProvider schedulers;

    public NamePresenter(UserNameUpdater repository, SchedulerProvider schedulers) {
        this.repository = repository;
        this.schedulers = schedulers;
    }

    /**
     * Starts the update and observes it on the main thread, but the observer callbacks take no
     * action, so callers do not wait for the save to finish.
     */
    private void saveName(String name){
        repository.updateName(name)
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private String defaultName() {
        // Cancel saves this value, so cancelling stores null as the name.
        return null;
    }

    @Override
    public void clear() {
        super.clear();
    }

    void cancel(){
        saveName(defaultName());
        // The dialog closes as soon as the save starts, without waiting for it to complete.
        getValue().closeAfterCancel();
    }

    void onNameChanged(String name){
        // Null and "" hide the OK button, while any other text shows it. For example, "A" shows it
        // and clearing the field to "" hides it again.
        if (name != null && name.length() != 0){
            getValue().showOkButton();
        } else {
            getValue().hideOkButton();
        }
    }

    void submit(String name) {
        saveName(name);
        // As in cancel, the view is closed right after the save is started.
        getValue().closeAfterSave();
    }
}
