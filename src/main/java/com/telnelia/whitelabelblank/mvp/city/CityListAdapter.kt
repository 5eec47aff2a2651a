/*
 * Lists cities from a key-to-name map as radio-button rows with at most one selected key. Tapping
 * a row or its radio button stores that row's key and redraws all rows, so only the matching row
 * stays checked. replaceCities keeps the map's iteration order.
 */
package com.telnelia.whitelabelblank.mvp.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.com.evos.taxi312.R

class CityListAdapter : RecyclerView.Adapter<CityListAdapter.CityViewHolder>() {

    private class CityItem(val cityKey: String, val cityName: String)

	/**
	 * Holds a map key, not a display name; null leaves every row unchecked.
	 */
	var selectedCityId: String? = null
		private set
	private var cities = ArrayList<CityItem>()

	override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
		// Checked state is recomputed on every bind, so a recycled holder does not keep an earlier
		// row's check.
		holder.radioButton.isChecked = selectedCityId == cities[position].cityKey
		holder.cityNameView.text = cities[position].cityName
		holder.radioButton.setOnClickListener {
			selectedCityId = cities[position].cityKey
			// A full redraw is used because the previously checked row, wherever it is, must also
			// be unchecked.
			notifyDataSetChanged()
		}
		holder.container.setOnClickListener {
			selectedCityId = cities[position].cityKey
			notifyDataSetChanged()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		val inflated = layoutInflater.inflate(R.layout.item_choose_city, parent, false)
		return CityViewHolder(inflated)

	}

	override fun getItemCount(): Int {
		return cities.size
	}

	fun replaceCities(data: Map<String, String>) {
        // Rebuilds the list only and sends no change notification.
        this.cities = ArrayList(data.size)

        for ((key, value) in data) {
            this.cities.add(CityItem(key, value))
        }
	}

    fun selectCity(cityId: String) {
        selectedCityId = cityId
        notifyDataSetChanged()
    }

	inner class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		/**
		 * The non-null assertion throws when item_choose_city lacks this id.
		 */
		val cityNameView: TextView = itemView.findViewById(R.id.cityName)!!
		val container: ViewGroup = itemView.findViewById(R.id.wholeItemContainer)!!
		val radioButton: RadioButton = itemView.findViewById(R.id.cityRadioButton)!!
	}
}
