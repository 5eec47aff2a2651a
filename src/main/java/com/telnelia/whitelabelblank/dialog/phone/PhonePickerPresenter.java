/*
 * Drives a phone-number dialog by keeping an attached view in step with the order store's phone
 * stream. Attaching a view through setValue subscribes to that stream, and each emitted number is
 * written into the view. Confirmation is enabled only when the number's length equals the length
 * the view expects. Edits call onPhoneChanged to recompute that flag, submit writes the text back
 * to the store and closes, and clear detaches the view and disposes the subscription.
 */
package com.telnelia.whitelabelblank.dialog.phone;

import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.order.draft.OrderStore;

import io.reactivex.observers.DisposableObserver;

public class PhonePickerPresenter extends ValueHolder<PhonePickerPresenter.PhonePickerView> {

    interface PhonePickerView {
        void close();
        void setPhoneText(String text);
        int getPhoneLength();
        void setEnabled(boolean enabled);
    }

    private OrderStore repository;
    private DisposableObserver<String> textObserver;

    public PhonePickerPresenter(OrderStore repository) {
        this.repository = repository;
    }

    private void observeText(){
        // Disposing any earlier observer first means attaching a view twice never leaves two
        // subscriptions writing into it.
        unsubscribe();
        textObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                getValue().setPhoneText(value);
                getValue().setEnabled(isValidLength(value));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Errors and completion are ignored, so after either one the view simply stops receiving
        // updates.
        repository.getPhone()
                .subscribe(textObserver);
    }

    private void unsubscribe(){
        if (textObserver != null){
            textObserver.dispose();
            textObserver = null;
        }
    }

    /**
     * Requires an attached view; with an expected length of 10, a 9-digit text gives false and
     * "0123456789" gives true.
     */
    private boolean isValidLength(String text) {
        return text.length() == getValue().getPhoneLength();
    }

    @Override
    public void clear() {
        super.clear();
        unsubscribe();
    }

    public void onPhoneChanged(String phoneText) {
        getValue().setEnabled(isValidLength(phoneText));
    }

    @Override
    public void setValue(PhonePickerView value) {
        super.setValue(value);
        // The view is stored before subscribing because onNext calls getValue() and may run as
        // soon as the stream emits.
        observeText();
    }

    public void submit(String text) {
        repository.setPhone(text);
        getValue().close();
    }
}
