/*
 * Wraps an AddressItem so its address text is what toString returns.
 */
package com.telnelia.whitelabelblank.view.address

import com.telnelia.whitelabelblank.network.responses.AddressItem

class AddressItemWrapper(val item: AddressItem){

    override fun toString(): String {
        return "${item.address}"
    }
}
