/*
 * Shows the city's extra charges in a RecyclerView. setItems replaces the whole list and redraws
 * every row. Each row binds an icon and a label from ExtraChargeMapper plus a check box. The
 * adapter keeps no checked state of its own: a toggle only reaches the listener, so rows rebound
 * later show item.enabled until new items are set.
 */
package com.telnelia.whitelabelblank.mvp.neworder.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.utils.ExtraChargeMapper
import com.telnelia.whitelabelblank.utils.ExtraChargeType
import ua.com.evos.taxi312.R

// The extra charges the city offers, each with a check box that toggles it in the order
class ExtraChargesListAdapter(private val listener: ExtraChargeListener) :
    RecyclerView.Adapter<ExtraChargesListAdapter.ViewHolder>() {

    interface ExtraChargeListener {
        fun onExtraChargeToggled(type: ExtraChargeType, enabled: Boolean)
    }

    class ExtraChargeItem(val type: ExtraChargeType, val enabled: Boolean)

    private var items: List<ExtraChargeItem> = emptyList()

    fun setItems(items: List<ExtraChargeItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_extra_charge, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(ExtraChargeMapper.getIconRes(item.type))
        holder.name.setText(ExtraChargeMapper.getLabelRes(item.type))
        // Detaching the old listener first stops the isChecked assignment on a recycled holder
        // from reporting a toggle for the previous row's type.
        holder.option.setOnCheckedChangeListener(null)
        holder.option.isChecked = item.enabled
        holder.option.setOnCheckedChangeListener { _, checked -> listener.onExtraChargeToggled(item.type, checked) }
        // A click anywhere on the row toggles the box, which then fires the listener set above.
        holder.itemView.setOnClickListener { holder.option.toggle() }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivIcon)!!
        val name: TextView = view.findViewById(R.id.tvName)!!
        val option: CheckBox = view.findViewById(R.id.cbOption)!!
    }
}
