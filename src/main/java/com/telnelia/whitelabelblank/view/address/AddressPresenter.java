/*
 * Keeps an address-entry view in step with an order draft. The constructor takes four
 * BehaviorSubjects from the order store: waypoints, order mode, the address-resolving flag and the
 * entrance. setValue attaches the view, subscribes to each subject on the Android main thread and
 * starts a one-shot load of favorite addresses. Waypoint or mode changes redraw the from and to
 * fields, the entrance, the intermediate-stop count and the stop buttons. Home and work clicks
 * either add a saved address as a new stop, or publish to AddressStore and open a picker. clear
 * disposes every subscription before handing on to ValueHolder.
 */
package com.telnelia.whitelabelblank.view.address;

import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource;
import com.telnelia.whitelabelblank.model.order.f.Address;
import com.telnelia.whitelabelblank.network.responses.AddressItem;
import com.telnelia.whitelabelblank.base.ValueHolder;
import com.telnelia.whitelabelblank.address.choose.AddressStore;
import com.telnelia.whitelabelblank.order.OrderPresenter;
import com.telnelia.whitelabelblank.order.draft.OrderStore;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter extends ValueHolder<AddressPresenter.AddressView> {
    private final FavoriteAddressesSource addressRepository;

    /**
     * These subjects are both observed and read synchronously through getValue(). Callers call
     * size() or equals on the result without a null check, so each subject must already hold a
     * value when those methods run.
     */
    private final io.reactivex.subjects.BehaviorSubject<List<Address>> waypointsSubject;
    private final io.reactivex.subjects.BehaviorSubject<OrderPresenter.OrderType> stateSubject;
    private final io.reactivex.subjects.BehaviorSubject<Boolean> resolvingAddressSubject;
    private final io.reactivex.subjects.BehaviorSubject<String> entranceSubject;

    /**
     * Favorite addresses filled by loadAddresses with addAll. Nothing in this class removes
     * entries, so each load appends to what is already here.
     */
    private final List<AddressItem> addressItems = new ArrayList<>();

    private io.reactivex.disposables.Disposable addressesSubscription;

    /**
     * Each observer is kept so that its subscribe method can dispose the previous one first, and
     * clear can release it.
     */
    private io.reactivex.observers.DisposableObserver<List<Address>> waypointsObserver;
    private io.reactivex.observers.DisposableObserver<OrderPresenter.OrderType> stateObserver;
    private io.reactivex.observers.DisposableObserver<Boolean> resolvingAddressObserver;
    private io.reactivex.observers.DisposableObserver<String> entranceObserver;

    /**
     * Only the subject references are captured here. Nothing is subscribed until setValue runs.
     */
    AddressPresenter(OrderStore orderSource, FavoriteAddressesSource addressRepository) {
        this.waypointsSubject = orderSource.getWaypoints();
        this.stateSubject = orderSource.getMode();
        this.resolvingAddressSubject = orderSource.getResolvingAddress();
        this.entranceSubject = orderSource.getEntrance();
        this.addressRepository = addressRepository;
    }

    @Override
    public void clear() {
        disposeWaypoints();
        disposeState();
        disposeResolvingAddress();
        disposeEntrance();
        // This is null when setValue never ran, since only loadAddresses assigns it.
        if (addressesSubscription != null) {
            addressesSubscription.dispose();
        }
        super.clear();
    }

    void onAddStopClicked() {
        // The new stop index equals the current waypoint count, which is the slot after the last
        // one. For example, with 2 waypoints the call is setStop(2, null).
        getValue().setStop(getWaypoints().size(), null);
    }

    void onFirstStopClicked() {
        if (getWaypoints().size() > 0) {
            getValue().setStop(0, getWaypoints().get(0));
        } else {
            getValue().setStop(0, null);
        }
    }

    void onEntranceClicked() {
        getValue().showEntranceDialog();
    }

    public void onHomeClicked() {
        handleSavedAddress(AddressItem.AddressType.HOME);
    }

    void showWaypoints() {
        getValue().showWaypoints(getWaypoints());
    }

    public void onLastStopClicked() {
        // In TAXIMETER mode there is no destination to edit, so the click is ignored.
        if (stateSubject.getValue().equals(OrderPresenter.OrderType.TAXIMETER)) return;
        // Tracing the branches: 3 waypoints gives lastIndex 2 and setStop(2, waypoint 2). 1
        // waypoint gives lastIndex 0, which opens an empty slot 1 after the pickup. No waypoints
        // gives -1 and falls back to slot 0.
        int lastIndex = getWaypoints().size() - 1;
        if (lastIndex > 0) {
            getValue().setStop(lastIndex, getWaypoints().get(lastIndex));
        } else if (lastIndex == 0) {
            getValue().setStop(1, null);
        } else {
            getValue().setStop(0, null);
        }
    }

    @Override
    public void setValue(AddressView view) {
        // The view is stored first because the subscription handlers and updateHomeWorkButtons all
        // reach it through getValue().
        super.setValue(view);
        subscribeWaypoints();
        subscribeState();
        subscribeResolvingAddress();
        subscribeEntrance();
        // This runs once with whatever items are cached now. loadAddresses calls it again when its
        // result arrives.
        updateHomeWorkButtons();
        loadAddresses();
    }

    public void onWorkClicked() {
        handleSavedAddress(AddressItem.AddressType.WORK);
    }


    private void updateAddressViews() {
        if (getWaypoints() == null) return;
        List<Address> waypoints = getWaypoints();
        // The "from" field always shows waypoint 0, and the entrance belongs only to that address.
        if (waypoints.size() > 0) {
            getValue().setAddressFrom(getAddressText(0));
            updateEntrance(waypoints.get(0));
        } else {
            getValue().setAddressFrom("");
            getValue().hideEntranceField();
        }
        // Only ADDRESS mode shows destination details. Every other mode resets the route fields
        // and shows the empty hint.
        if (stateSubject.getValue().equals(OrderPresenter.OrderType.ADDRESS)) {
            updateHomeWorkButtons();
            updateDestinationViews(waypoints);
        } else {
            getValue().showStopButtons();
            getValue().hideStopButtons();
            resetAddressViews();
        }
    }

    private void updateDestinationViews(List<Address> waypoints) {
        // Tracing the branches: 4 waypoints sets "to" to waypoint 3 and the intermediate text to
        // 2. 2 waypoints sets "to" to waypoint 1 and hides the route fields. 1 waypoint leaves
        // "to" empty.
        if (waypoints.size() > 1) {
            getValue().setAddressTo(getAddressText(waypoints.size() - 1));
        } else {
            getValue().setAddressTo("");
        }
        if (waypoints.size() > 2) {
            getValue().setInterText(waypoints.size() - 2);
        } else {
            getValue().hideRouteFields();
        }
    }

    private void resetAddressViews() {
        getValue().hideRouteFields();
        getValue().showEmptyHint();
        getValue().hideStopButtons();
    }

    private void showEntrance(String entrance) {
        // An empty entrance clears the field instead of setting blank text.
        if (entrance.equals("")) {
            getValue().clearEntrance();
        } else {
            getValue().setEntrance(entrance);
        }
    }

    private void updateEntrance(Address address) {
        // The entrance is shown only for a non-empty pickup address. Here it is trimmed, whereas
        // the entrance observer passes the raw value through.
        if (!Address.Companion.isEmpty(address)) {
            getValue().showEntranceField();
            showEntrance(entranceSubject.getValue().trim());
        } else {
            getValue().hideEntranceField();
        }
    }

    private void updateHomeWorkButtons() {
        // With more than one waypoint, the stop buttons take the place of home and work. Otherwise
        // home and work flags are set only once favorites are cached. If there are neither, the
        // view is left as it is.
        if (getWaypoints().size() > 1 && getValue() != null) {
            getValue().showStopButtons();
            getValue().showAddStop();
        } else if (addressItems.size() > 0) {
            boolean home = hasAddressOfType(AddressItem.AddressType.HOME);
            boolean work = hasAddressOfType(AddressItem.AddressType.WORK);
            if (getValue() != null) {
                getValue().setHomeWorkButtons(home, work);
            }
        }
    }

    private void subscribeResolvingAddress() {
        disposeResolvingAddress();
        resolvingAddressObserver = new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                // The autodetect indicator only matters while no waypoint has been chosen yet, so
                // the flag is ignored once one exists.
                if (waypointsSubject.getValue().size() == 0) {
                    if (value) {
                        getValue().showFromAutodetect();
                    } else {
                        getValue().hideFromAutodetect();
                    }
                }
            }

            // Errors and completion are ignored, so a failing subject simply stops updating the
            // view.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        // A BehaviorSubject replays its latest value to a new observer, so the current state is
        // drawn on the main thread right after subscribing.
        resolvingAddressSubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resolvingAddressObserver);
    }

    private void subscribeEntrance() {
        disposeEntrance();
        entranceObserver = new io.reactivex.observers.DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                showEntrance(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        entranceSubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(entranceObserver);
    }

    private void subscribeState() {
        disposeState();
        stateObserver = new io.reactivex.observers.DisposableObserver<OrderPresenter.OrderType>() {
            @Override
            public void onNext(OrderPresenter.OrderType value) {
                // Mode changes and waypoint changes, below, both trigger the same full redraw.
                updateAddressViews();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        stateSubject
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(stateObserver);
    }

    private void subscribeWaypoints() {
        disposeWaypoints();
        waypointsObserver = new io.reactivex.observers.DisposableObserver<List<Address>>() {

            @Override
            public void onNext(List<Address> value) {
                updateAddressViews();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        waypointsSubject.
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(waypointsObserver);
    }

    private void disposeResolvingAddress() {
        // Setting the field to null after disposing makes repeated calls from clear or a
        // resubscribe do nothing.
        if (resolvingAddressObserver != null) {
            resolvingAddressObserver.dispose();
            resolvingAddressObserver = null;
        }
    }

    private void disposeEntrance() {
        if (entranceObserver != null) {
            entranceObserver.dispose();
            entranceObserver = null;
        }
    }

    private void disposeState() {
        if (stateObserver != null) {
            stateObserver.dispose();
            stateObserver = null;
        }
    }

    private void disposeWaypoints() {
        if (waypointsObserver != null) {
            waypointsObserver.dispose();
            waypointsObserver = null;
        }
    }

    private void handleSavedAddress(AddressItem.AddressType addressType) {
        final AddressItem addressItem = findAddressItem(addressType);
        // If the item, its address or its alias is missing, the type and the possibly null item
        // are published to AddressStore and the picker opens. Otherwise OTHER is published and the
        // item is added as a stop.
        if (addressItem == null || addressItem.getAddress() == null || addressItem.getAlias() == null) {
            AddressStore.INSTANCE.getItemTypeSource().onNext(addressType);
            chooseAddressItem(addressItem);
        } else {
            AddressStore.INSTANCE.getItemTypeSource().onNext(AddressItem.AddressType.OTHER);
            addSavedAddress(addressItem);
        }
    }

    private void addSavedAddress(AddressItem addressItem) {
        // A saved address cannot be added without a pickup, so nothing happens when the waypoint
        // list is empty. Otherwise its position is the waypoint count, e.g. 2 waypoints gives
        // position 2, placing it after the last stop.
        if (getWaypoints().size() == 0) return;
        addressItem.setPosition(getWaypoints().size());
        getValue().addSavedAddress(addressItem);
        updateDestinationViews(getWaypoints());
        getValue().showStopButtons();
        getValue().showAddStop();
    }

    private void chooseAddressItem(AddressItem addressItem) {
        AddressStore.INSTANCE.getMapAddressSource().onNext(addressItem);
        getValue().showSavedAddressPicker();
    }

    /**
     * Any item of the type with a named address counts. The loop does not stop early, but the
     * outcome is the same.
     */
    private boolean hasAddressOfType(AddressItem.AddressType addressType) {
        boolean result = false;
        for (AddressItem addressItem : addressItems) {
            if (addressItem.getAddressType() == addressType) {
                if (addressItem.getAddress() != null && addressItem.getAddress().getName() != null) {
                    result = true;
                }
            }
        }
        return result;
    }

    private AddressItem findAddressItem(AddressItem.AddressType addressType) {
        // The first item of the given type wins, and the result is null when none matches.
        AddressItem addressItem = null;
        for (AddressItem item : addressItems) {
            if (item.getAddressType() == addressType) {
                addressItem = item;
                break;
            }
        }
        return addressItem;
    }

    private String getAddressText(int position) {
        // The address's toString() is the text shown in the view.
        return getWaypoints().get(position).toString();
    }

    private List<Address> getWaypoints() {
        // This is the subject's current value, or null if it has none yet.
        return waypointsSubject.getValue();
    }

    // one-shot load: the subscription is released as soon as a result or an error arrives
    private void loadAddresses() {
        // The subscription is disposed from inside both callbacks, so at most one result or error
        // is handled per load.
        addressesSubscription = addressRepository.getFavoriteAddresses(false, false)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<AddressItem>>() {
                               @Override
                               public void accept(List<AddressItem> addressItems) {
                                   AddressPresenter.this.addressItems.addAll(addressItems);
                                   updateHomeWorkButtons();
                                   addressesSubscription.dispose();
                               }
                           },
                        new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // On failure the view may already be gone, so it is checked before
                                // showing the stop buttons.
                                if (getValue() != null) {
                                    getValue().showStopButtons();
                                }
                                addressesSubscription.dispose();
                            }
                        });
    }


    /**
     * The package-private contract the address screen implements. The presenter drives it only on
     * the main thread.
     */
    interface AddressView {

        void hideEntranceField();

        /**
         * stopNumber is an index into the waypoint list. A null address opens an empty slot.
         */
        void setStop(int stopNumber, Address address);

        void addSavedAddress(AddressItem item);

        void showAddStop();

        void showEntranceField();

        void hideFromAutodetect();

        void clearEntrance();

        void showEntranceDialog();

        void hideRouteFields();

        void hideStopButtons();

        void showStopButtons();

        void showSavedAddressPicker();

        void setHomeWorkButtons(boolean home, boolean work);

        void showWaypoints(List<Address> waypoints);

        void showEmptyHint();

        void showFromAutodetect();

        void setAddressFrom(String address);

        void setAddressTo(String address);

        void setEntrance(String entrance);

        /**
         * The count excludes the first and last waypoints, i.e. waypoint count minus 2.
         */
        void setInterText(int intermediatesCount);
    }
}
