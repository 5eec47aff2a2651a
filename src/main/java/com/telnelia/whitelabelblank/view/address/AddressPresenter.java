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

    private final io.reactivex.subjects.BehaviorSubject<List<Address>> ordersSubject;
    private final io.reactivex.subjects.BehaviorSubject<OrderPresenter.OrderType> stateSubject;
    private final io.reactivex.subjects.BehaviorSubject<Boolean> resolvingAddressSubject;
    private final io.reactivex.subjects.BehaviorSubject<String> entranceSubject;

    private final List<AddressItem> addressItems = new ArrayList<>();

    private io.reactivex.disposables.Disposable addressesSubscription;

    private io.reactivex.observers.DisposableObserver<List<Address>> ordersObserver;
    private io.reactivex.observers.DisposableObserver<OrderPresenter.OrderType> stateObserver;
    private io.reactivex.observers.DisposableObserver<Boolean> resolvingAddressObserver;
    private io.reactivex.observers.DisposableObserver<String> entranceObserver;

    AddressPresenter(OrderStore orderSource, FavoriteAddressesSource addressRepository) {
        this.ordersSubject = orderSource.getWaypoints();
        this.stateSubject = orderSource.getMode();
        this.resolvingAddressSubject = orderSource.getResolvingAddress();
        this.entranceSubject = orderSource.getEntrance();
        this.addressRepository = addressRepository;
    }

    @Override
    public void clear() {
        disposeOrders();
        disposeState();
        disposeResolvingAddress();
        disposeEntrance();
        if (addressesSubscription != null) {
            addressesSubscription.dispose();
        }
        super.clear();
    }

    void onAddStopClicked() {
        getValue().setStop(getOrders().size(), null);
    }

    void onFirstStopClicked() {
        if (getOrders().size() > 0) {
            getValue().setStop(0, getOrders().get(0));
        } else {
            getValue().setStop(0, null);
        }
    }

    void showRouteHint() {
        getValue().showRouteFields();
    }

    public void onHomeClicked() {
        handleSavedAddress(AddressItem.AddressType.HOME);
    }

    void showOrders() {
        getValue().showOrderList(getOrders());
    }

    public void onLastStopClicked() {
        if (stateSubject.getValue().equals(OrderPresenter.OrderType.TAXIMETER)) return;
        int lastIndex = getOrders().size() - 1;
        if (lastIndex > 0) {
            getValue().setStop(lastIndex, getOrders().get(lastIndex));
        } else if (lastIndex == 0) {
            getValue().setStop(1, null);
        } else {
            getValue().setStop(0, null);
        }
    }

    @Override
    public void setValue(AddressView view) {
        super.setValue(view);
        subscribeOrders();
        subscribeState();
        subscribeResolvingAddress();
        subscribeEntrance();
        updateHomeWorkButtons();
        loadAddresses();
    }

    public void onWorkClicked() {
        handleSavedAddress(AddressItem.AddressType.WORK);
    }


    private void updateAddressViews() {
        if (getOrders() == null) return;
        List<Address> orders = getOrders();
        if (orders.size() > 0) {
            getValue().setAddressFrom(getAddressText(0));
            updateEntrance(orders.get(0));
        } else {
            getValue().setAddressFrom("");
            getValue().clearFromAddress();
        }
        if (stateSubject.getValue().equals(OrderPresenter.OrderType.ADDRESS)) {
            updateHomeWorkButtons();
            updateDestinationViews(orders);
        } else {
            getValue().showStopButtons();
            getValue().hideStopButtons();
            resetAddressViews();
        }
    }

    private void updateDestinationViews(List<Address> orders) {
        if (orders.size() > 1) {
            getValue().setAddressTo(getAddressText(orders.size() - 1));
        } else {
            getValue().setAddressTo("");
        }
        if (orders.size() > 2) {
            getValue().setInterText(orders.size() - 2);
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
        if (entrance.equals("")) {
            getValue().hideEntrance();
        } else {
            getValue().setEntrance(entrance);
        }
    }

    private void updateEntrance(Address address) {
        if (!Address.Companion.isEmpty(address)) {
            getValue().showFromIcon();
            showEntrance(entranceSubject.getValue().trim());
        } else {
            getValue().clearFromAddress();
        }
    }

    private void updateHomeWorkButtons() {
        if (getOrders().size() > 1 && getValue() != null) {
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
                if (ordersSubject.getValue().size() == 0) {
                    if (value) {
                        getValue().showEntranceHint();
                    } else {
                        getValue().hideFromIcon();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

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

    private void subscribeOrders() {
        disposeOrders();
        ordersObserver = new io.reactivex.observers.DisposableObserver<List<Address>>() {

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

        ordersSubject.
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ordersObserver);
    }

    private void disposeResolvingAddress() {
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

    private void disposeOrders() {
        if (ordersObserver != null) {
            ordersObserver.dispose();
            ordersObserver = null;
        }
    }

    private void handleSavedAddress(AddressItem.AddressType addressType) {
        final AddressItem addressItem = findAddressItem(addressType);
        if (addressItem == null || addressItem.getAddress() == null || addressItem.getAlias() == null) {
            AddressStore.INSTANCE.getItemTypeSource().onNext(addressType);
            chooseAddressItem(addressItem);
        } else {
            AddressStore.INSTANCE.getItemTypeSource().onNext(AddressItem.AddressType.OTHER);
            addSavedAddress(addressItem);
        }
    }

    private void addSavedAddress(AddressItem addressItem) {
        if (getOrders().size() == 0) return;
        addressItem.setPosition(getOrders().size());
        getValue().addSavedAddress(addressItem);
        updateDestinationViews(getOrders());
        getValue().showStopButtons();
        getValue().showAddStop();
    }

    private void chooseAddressItem(AddressItem addressItem) {
        AddressStore.INSTANCE.getMapAddressSource().onNext(addressItem);
        getValue().showSavedAddressPicker();
    }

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
        return getOrders().get(position).toString();
    }

    private List<Address> getOrders() {
        return ordersSubject.getValue();
    }

    // one-shot load: the subscription is released as soon as a result or an error arrives
    private void loadAddresses() {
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
                                if (getValue() != null) {
                                    getValue().showStopButtons();
                                }
                                addressesSubscription.dispose();
                            }
                        });
    }


    interface AddressView {

        void clearFromAddress();

        void setStop(int stopNumber, Address address);

        void addSavedAddress(AddressItem item);

        void showAddStop();

        void showFromIcon();

        void hideFromIcon();

        void hideEntrance();

        void showRouteFields();

        void hideRouteFields();

        void hideStopButtons();

        void showStopButtons();

        void showSavedAddressPicker();

        void setHomeWorkButtons(boolean home, boolean work);

        void showOrderList(List<Address> orders);

        void showEmptyHint();

        void showEntranceHint();

        void setAddressFrom(String address);

        void setAddressTo(String address);

        void setEntrance(String entrance);

        void setInterText(int intermediatesCount);
    }
}
