package com.telnelia.whitelabelblank.usecase.address;

import com.telnelia.whitelabelblank.model.order.f.Address;

import e.a.u;

import java.util.List;

public interface RecentAddressesRepository {
    u<List<Address>> getRecent();
}
