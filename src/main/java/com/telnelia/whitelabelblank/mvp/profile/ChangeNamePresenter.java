/*
 * Presenter for the rename screen. When a view is attached, it fills the view with the stored
 * first name. saveName reads the view's text and sends it through the name updater, with results
 * handled on the main-thread scheduler. Success closes the view; failure hides the loading state
 * and shows an error dialog.
 */
package com.telnelia.whitelabelblank.mvp.profile;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.profile.UserNameUpdater;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;

public class ChangeNamePresenter extends ValueHolder<ChangeNamePresenter.ChangeNameView> {

    private SessionInfoModel userModel;
    private UserNameUpdater nameService;
    private SchedulerProvider schedulers;

    interface ChangeNameView {
        void showName(String name);
        void showLoading();
        void hideLoading();
        void close();
        void showErrorDialog();
        String getName();
    }

    ChangeNamePresenter(SessionInfoModel userModel, UserNameUpdater nameService, SchedulerProvider schedulers) {
        this.userModel = userModel;
        this.nameService = nameService;
        this.schedulers = schedulers;
    }

    @Override
    public void clear() {
        super.clear();
    }

    void saveName() {
        // A view must be attached before this is called, since getValue() is used directly here
        // and again when the request starts.
        getValue().showLoading();
        requestNameChange();
    }

    private void requestNameChange() {
        io.reactivex.observers.DisposableCompletableObserver observer = new io.reactivex.observers.DisposableCompletableObserver() {
            // The screen may have been left (cleared) before the answer came
            @Override
            public void onComplete() {
                // Success only needs to close the screen, and only if a view is still there to
                // close.
                if (hasValue()) getValue().close();
            }

            @Override
            public void onError(Throwable e) {
                // With no view attached there is nothing to update, so the error is dropped.
                if (!hasValue()) return;
                getValue().hideLoading();
                getValue().showErrorDialog();
            }
        };
        // Surrounding spaces are trimmed, so "  Ann " is sent as "Ann". Results are moved to the
        // main thread so the view callbacks run on the UI thread.
        nameService.updateName(getValue().getName().trim())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(observer);
    }

    @Override
    public void setValue(ChangeNameView value) {
        super.setValue(value);
        // Runs on every attach, so a view that is attached again shows the stored name again.
        value.showName(userModel.getFirstName());
    }
}
