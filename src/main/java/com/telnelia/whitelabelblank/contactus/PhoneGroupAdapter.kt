/*
 * Turns a flat list of PhonesItem into at most two rows, dispatcher first and then tech support.
 * Each row is a header above a nested RecyclerView with its own PhoneListAdapter. The groups are
 * computed once in init from the constructor list and never change afterwards. A click in any
 * nested list comes back through onPhoneClick and is forwarded to the PhoneCallListener given by
 * the owner.
 */
package com.telnelia.whitelabelblank.contactus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.decoration.DividerDecoration
import com.telnelia.whitelabelblank.settings.json.PhonesItem
import ua.com.evos.taxi312.R

class PhoneGroupAdapter(private val phones: List<PhonesItem>, private val callback: PhoneCallListener) :
        RecyclerView.Adapter<PhoneGroupAdapter.PhoneGroupViewHolder>(), PhoneListAdapter.PhoneClickListener {

    /**
     * Filled only during init, so it holds 0 to 2 groups; an empty phones list gives zero rows.
     */
    private var groups: MutableList<PhoneGeneralItem> = ArrayList()
    /**
     * Captured in onCreateViewHolder, which RecyclerView runs before binding any holder, so
     * onBindViewHolder can use it.
     */
    private lateinit var context: Context

    init {
        // The order of these two calls decides the row order.
        addDispatcherGroup()
        addTechSupportGroup()
    }

    private fun addDispatcherGroup() {
        val dispPhones = filterPhonesByType(PhonesItem.PhoneType.dispatcher)
        if (dispPhones.isNotEmpty()) {
            groups.add(PhoneGeneralItem(PhonesItem.PhoneType.dispatcher, dispPhones))
        }
    }

    private fun addTechSupportGroup() {
        val techSupportPhones = filterPhonesByType(PhonesItem.PhoneType.techsupport)
        if (techSupportPhones.isNotEmpty()) {
            groups.add(PhoneGeneralItem(PhonesItem.PhoneType.techsupport, techSupportPhones))
        }
    }

    /**
     * Keeps input order and duplicates; for example, [dispatcher A, techsupport B, dispatcher C]
     * gives [A, C] for dispatcher. A matching item with a null phone throws at the !!.
     */
    private fun filterPhonesByType(type: PhonesItem.PhoneType): List<String> {
        val filteredPhones = ArrayList<String>()
        phones.forEach {
            if (it.type == type) filteredPhones.add(it.phone!!)
        }
        return filteredPhones
    }

    override fun onBindViewHolder(holder: PhoneGroupViewHolder, position: Int) {
        val groupType = groups[position].type

        // Groups only ever hold these two types, so one branch always applies.
        when (groupType) {
            PhonesItem.PhoneType.dispatcher -> {
                holder.headerView.text = context.getString(R.string.call_to_dispatcher)
                holder.phonesRecycler.adapter = PhoneListAdapter(R.drawable.dispatcher_call_button, groups[position].phones, this)
            }
            PhonesItem.PhoneType.techsupport -> {
                holder.headerView.text = context.getString(R.string.call_tech_support)
                holder.phonesRecycler.adapter = PhoneListAdapter(R.drawable.support_call_button, groups[position].phones, this)
            }
        }
        // Recycled holders keep their decoration, and this check stops a second divider being
        // stacked on each rebind.
        if (holder.phonesRecycler.itemDecorationCount == 0) holder.phonesRecycler.addItemDecoration(DividerDecoration(context, 20f, 20f))
        holder.phonesRecycler.layoutManager = LinearLayoutManager(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneGroupViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_contact_us_phone_general, parent, false)

        return PhoneGroupViewHolder(view)
    }

    override fun onPhoneClick(phone: String) {
        // Passes the number from the nested list up to the owner, which is ContactUsFragment.
        callback.onPhoneCall(phone)
    }

    override fun getItemCount(): Int = groups.size

    inner class PhoneGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val headerView: TextView = itemView.findViewById(R.id.tvHeader)!!
        val phonesRecycler: RecyclerView = itemView.findViewById(R.id.rvPhoneGeneral)!!
    }

    /**
     * Pairs a phone type with its numbers, in input order.
     */
    private data class PhoneGeneralItem(val type: PhonesItem.PhoneType, val phones: List<String>)

    interface PhoneCallListener {
        fun onPhoneCall(phone: String)
    }

}
