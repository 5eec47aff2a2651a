/*
 * A RecyclerView adapter that shows one card per car type item. Every card is dimmed to half alpha
 * with its name hidden, except the one at selectedIndex, whose name is shown and whose image fades
 * in to full alpha. The selected index starts at 0 and changes only through setSelectedIndex,
 * which does not refresh the list, so the caller must notify the adapter afterwards.
 */
package com.telnelia.whitelabelblank.view.cartype;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ua.com.evos.taxi312.R;

public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.CarTypeViewHolder> {
    private final List<CarTypeSelector.CarTypeItem> items;
    private int selectedIndex = 0;

    public CarTypeAdapter(List<CarTypeSelector.CarTypeItem> items) {
        this.items = items;
    }

    @Override
    public CarTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_car_type_card, parent, false);
        CarTypeViewHolder viewHolder = new CarTypeViewHolder(view);
        viewHolder.imageView.setAlpha(0.5f);
        // INVISIBLE rather than GONE keeps the name's space, so cards do not change size when the
        // selection moves.
        viewHolder.nameView.setVisibility(View.INVISIBLE);
        return viewHolder;
    }

    private void animateSelection(ImageView imageView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates alpha from 0.5 to 1.0 over 300 ms, and restarts from 0.5 each time the selected
        // card is rebound.
        animatorSet.setDuration(300).play(ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.5f, 1.0f));
        animatorSet.start();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CarTypeViewHolder holder, int position) {
        holder.imageView.setImageResource(items.get(position).iconRes);
        holder.nameView.setText(items.get(position).titleRes);
        if (position == selectedIndex) {
            holder.nameView.setVisibility(View.VISIBLE);
            animateSelection(holder.imageView);
        } else {
            holder.nameView.setVisibility(View.INVISIBLE);
            // Alpha is reset explicitly because a recycled holder may still carry full alpha from
            // an earlier selected binding.
            holder.imageView.setAlpha(0.5f);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    static class CarTypeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView nameView;

        public CarTypeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.view_car_type_imageCar);
            nameView = itemView.findViewById(R.id.view_car_type_textCarName);
        }
    }
}
