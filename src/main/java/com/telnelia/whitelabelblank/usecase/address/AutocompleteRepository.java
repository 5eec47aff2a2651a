/*
 * Declares an asynchronous lookup that emits address suggestions for a search term as a Single.
 */
package com.telnelia.whitelabelblank.usecase.address;

import com.telnelia.whitelabelblank.model.order.f.Address;

import io.reactivex.Single;

import java.util.List;

public interface AutocompleteRepository {
    Single<List<Address>> getAutocomplete(String term);
}
