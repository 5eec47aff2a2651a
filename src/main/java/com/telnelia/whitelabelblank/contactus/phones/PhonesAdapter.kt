/*
 * Shows a list of phone entries in a RecyclerView, where each row displays the number with an icon
 * chosen by the entry's type, and a tap on a row passes that number to the supplied listener.
 */
package com.telnelia.whitelabelblank.contactus.phones

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnelia.whitelabelblank.settings.json.PhonesItem

import ua.com.evos.taxi312.R

class PhonesAdapter(private val phones: List<PhonesItem>, private val listener: OnPhoneClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return phones.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing false lets the parent supply layout params while leaving RecyclerView to attach
        // the row itself.
        val v = layoutInflater.inflate(R.layout.item_view_contact_us_phone, parent, false)
        return PhoneViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates PhoneViewHolder, so this cast holds for every row.
        holder as PhoneViewHolder

        holder.valueText.setText(phones[position].phone)
        val context = holder.logoImage.context
        // Glide loads the drawable that matches the entry type into the row's image view.
        if (phones[position].type == PhonesItem.PhoneType.dispatcher) {
            com.bumptech.glide.Glide.with(context).load(R.drawable.dispatcher_call_button).into(holder.logoImage)
        } else if (phones[position].type == PhonesItem.PhoneType.techsupport) {
            com.bumptech.glide.Glide.with(context).load(R.drawable.support_call_button).into(holder.logoImage)
        }

        // The phone value must be non-null when the row is tapped, because the non-null assertion
        // throws otherwise.
        holder.itemView.setOnClickListener { listener.onPhoneSelected(phones[position].phone!!) }
    }

    inner class PhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoImage = itemView.findViewById<View>(R.id.ivLogoContactUs) as ImageView
        val valueText = itemView.findViewById<View>(R.id.tvValueContactUs) as TextView

    }

    interface OnPhoneClickListener {
        fun onPhoneSelected(phone: String)
    }
}
