package com.telnelia.whitelabelblank.view.address

import com.telnelia.whitelabelblank.network.responses.AddressItem

class AddressItemWrapper(point: AddressItem){

    val item = point

    override fun toString(): String {
        return "${item.address}"
    }
}
