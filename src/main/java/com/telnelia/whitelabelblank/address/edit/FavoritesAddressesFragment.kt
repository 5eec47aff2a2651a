/*
 * Shows the favourite addresses in a list and sends the tapped one, or a new FAVORITE item from
 * the add button, to the edit screen. The chosen item is first pushed into
 * AddressStore.addressItemSource, and then the activity's navigation listener opens the editor.
 * Each time getFavoriteAddresses emits, a new adapter is built over the new list. That
 * subscription goes into the CompositeDisposable passed to bindDisposables.
 */
package com.telnelia.whitelabelblank.address.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.MainApplication
import com.telnelia.whitelabelblank.address.choose.AddressStore
import com.telnelia.whitelabelblank.base.BaseFragment
import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener
import com.telnelia.whitelabelblank.network.responses.AddressItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ua.com.evos.taxi312.R

/** The favourite addresses (Home and Work first); a tap or the add button opens the address in EditAddressFragment */
class FavoritesAddressesFragment : BaseFragment() {

    @Inject
    lateinit var favoriteAddressesSource: FavoriteAddressesSource

    /**
     * Null when the hosting activity is not a MainNavigationListener; editAddress then throws at
     * its !! instead of navigating.
     */
    private var navigationListener: MainNavigationListener? = null

    override fun onAttach(context: Context) {
        if (activity is MainNavigationListener)
            navigationListener = activity as MainNavigationListener

        (context.applicationContext as MainApplication).profileComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, isSaved: Bundle?): View {
        return inflater.inflate(R.layout.fragment_favorite_addresses, group, false)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        addressList.layoutManager = LinearLayoutManager(context)
        view.findViewById<View>(R.id.fabAddAddress)!!.setOnClickListener {
            // The add button starts from a fresh AddressItem of type FAVORITE, so the editor gets
            // a new address rather than one from the list.
            editAddress(AddressItem(AddressItem.AddressType.FAVORITE))
        }
    }

    override fun bindDisposables(cd: CompositeDisposable) {
        cd.add(favoriteAddressesSource.getFavoriteAddresses().subscribe {
            // Every emission swaps in a whole new adapter whose click callback routes the tapped
            // item to editAddress.
            addressList.adapter = FavoriteAddressAdapter(it) { item -> editAddress(item) }
        })
    }

    private fun editAddress(item: AddressItem) {
        // The item goes into the store before navigating, so it is already there when the edit
        // screen opens.
        AddressStore.addressItemSource.onNext(item)
        navigationListener!!.openEditAddress()
    }

    /**
     * Looked up on every access through requireView, so it throws if used while the fragment has
     * no view.
     */
    private val addressList
        get() = requireView().findViewById<RecyclerView>(R.id.rvFavAddresses)!!
}
