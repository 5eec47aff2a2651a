/*
 * Shows a user's payment cards in a RecyclerView and reports taps on a card or its delete icon to
 * a CardClickListener by card GUID. The Factory builds the list from PayInfo.cards and, when card
 * payment is on, appends one entry with an empty GUID whose mask field holds the "add card" label.
 * The binding code treats an empty GUID as that entry throughout.
 */
package com.telnelia.whitelabelblank.mvp.profile.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.telnelia.whitelabelblank.network.responses.CardResponseItem
import com.telnelia.whitelabelblank.utils.CardUtils
import ua.com.evos.taxi312.R

class CardAdapter(private val data: MutableList<CardResponseItem>, private val clickCallBack: CardClickListener) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_card, parent, false)
        return CardViewHolder(v)
    }

    /**
     * An empty GUID marks the add-card entry: its label is shown as is and its delete icon is
     * hidden. Real cards get a masked number and a visible delete icon. The icon is chosen from
     * the mask text in both cases.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        if(data[position].cardGuid.isEmpty()) holder.maskText.text = data[position].cardMask
        else holder.maskText.text = CardUtils.maskCardNumber(data[position].cardMask)
        holder.cardImage.setImageResource(CardUtils.getCardIconRes(data[position].cardMask))
        // Both listeners read data at the position captured at bind time, so tapping the add-card
        // entry calls onCardSelected with an empty GUID.
        holder.itemView.setOnClickListener { clickCallBack.onCardSelected(data[position].cardGuid) }
        holder.deleteImage.setOnClickListener { clickCallBack.onCardDeleted(data[position].cardGuid) }
        holder.deleteImage.visibility = if(data[position].cardGuid.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = data.size

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val maskText: TextView = itemView.findViewById<TextView>(R.id.cardMaskText)!!
        val cardImage: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.cardImg)!!
        val deleteImage: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.deleteImg)!!
    }

    interface CardClickListener {
        fun onCardSelected(cardGuid: String)
        fun onCardDeleted(cardGuid: String)
    }

    companion object Factory {
        fun create(context: Context, payInfo: PayInfo, clickCallBack: CardClickListener): CardAdapter {
            val cardList = mutableListOf<CardResponseItem>()
            // Existing cards go in first, so the add-card entry, when present, is always last.
            cardList.addAll(0, payInfo.cards)
            if(payInfo.cardPayment) {
                val addCardItem = CardResponseItem("", context.getString(R.string.payment_card_add))
                cardList.add(addCardItem)
            }
            return CardAdapter(cardList, clickCallBack)
        }
    }
}
