/*
 * Shows phone numbers in a RecyclerView, one row per number, each with the same icon. Tapping a
 * row passes its number to the PhoneClickListener.
 */
package com.telnelia.whitelabelblank.contactus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.com.evos.taxi312.R

class PhoneListAdapter(private val iconResId: Int, private val phones: List<String>, private val callback: PhoneClickListener) :
        RecyclerView.Adapter<PhoneListAdapter.PhoneViewHolder>() {

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        holder.icon.setImageResource(iconResId)
        holder.valueView.text = phones[position]
        // The lambda keeps the position from bind time, so it reads the number this row shows
        // while the list stays unchanged.
        holder.itemView.setOnClickListener { callback.onPhoneClick(phones[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_view_contact_us_phone, parent, false)

        return PhoneViewHolder(view)
    }

    override fun getItemCount(): Int {
        return phones.size
    }

    inner class PhoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, and the call throws if the layout lacks these ids.
         */
        val icon: ImageView = view.findViewById(R.id.ivLogoContactUs)!!
        val valueView: TextView = view.findViewById(R.id.tvValueContactUs)!!
    }

    interface PhoneClickListener {
        fun onPhoneClick(phone: String)
    }
}
