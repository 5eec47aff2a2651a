/*
 * Shows saved addresses as rows, each with a title, a street line and a type icon, and hands the
 * tapped item to an AddressClickListener. onCreateViewHolder inflates the row layout and stores
 * the parent's context, which onBindViewHolder then relies on through bindAddressTypeIcon, so
 * binding depends on creation having run first. The adapter only reads the list it is given.
 */
package com.telnelia.whitelabelblank.address.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.network.responses.AddressItem
import ua.com.evos.taxi312.R

class FavoriteAddressAdapter(
    private val addresses: List<AddressItem>,
    private val listener: AddressClickListener
) : RecyclerView.Adapter<FavoriteAddressAdapter.AddressViewHolder>() {

    /**
     * Set in onCreateViewHolder; reading it in bindAddressTypeIcon before any holder has been
     * created would throw.
     */
    private lateinit var context: Context
    private fun selectAddress(addressItem: AddressItem) {
        listener.onAddressSelected(addressItem)
    }

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)!!
        val addressView: TextView = itemView.findViewById(R.id.tvAddress)!!
        val iconView: AppCompatImageView = itemView.findViewById(R.id.img_logo)!!
    }

    fun interface AddressClickListener {
        fun onAddressSelected(address: AddressItem)
    }

    /**
     * For HOME and WORK the alias title set earlier is replaced with a fixed label, while any
     * other or null type keeps the alias and gets the star icon.
     */
    private fun bindAddressTypeIcon(type: AddressItem.AddressType?, holder: AddressViewHolder) {
        when (type) {
            AddressItem.AddressType.HOME -> {
                holder.iconView.background =
                    ContextCompat.getDrawable(context, R.drawable.home_icon)
                holder.titleView.text = context.getString(R.string.home)
            }

            AddressItem.AddressType.WORK -> {
                holder.iconView.background =
                    ContextCompat.getDrawable(context, R.drawable.work_icon)
                holder.titleView.text = context.getString(R.string.work)
            }

            else -> {
                holder.iconView.background =
                    ContextCompat.getDrawable(context, R.drawable.star_icon)
            }
        }
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // Set before bindAddressTypeIcon, which may overwrite it.
        holder.titleView.text = addresses[position].alias
        val address = addresses[position].address?.name ?: ""
        // Example: name "Main St" with number 5 gives "Main St 5", a null number gives "Main St",
        // and a null name with number 5 gives " 5".
        holder.addressView.text =
            if (addresses[position].address?.number != null) "$address ${addresses[position].address?.number}" else address
        bindAddressTypeIcon(addresses.get(position).addressType, holder)
        // The lambda captures the position at bind time, so a tap selects the item at that index.
        holder.itemView.setOnClickListener { selectAddress(addresses[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        context = parent.context
        return AddressViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_address, parent, false)
        )
    }

    override fun getItemCount() = addresses.size
}
