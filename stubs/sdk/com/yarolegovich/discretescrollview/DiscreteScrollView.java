// Stand-in for yarolegovich's DiscreteScrollView, which no registry serves: a horizontal RecyclerView that snaps an
// item to the centre and tells its OnItemChangedListeners which item is current, after a scroll or a jump.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private int currentItem = NO_POSITION;

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Orientation is always horizontal in this stub and attrs are only passed to the
        // superclass, whereas the real view can be made vertical through its orientation
        // attribute.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View snapped = newState == SCROLL_STATE_IDLE ? snapHelper.findSnapView(getLayoutManager()) : null;
                if (snapped != null && getChildAdapterPosition(snapped) != currentItem) {
                    setCurrentItem(getChildAdapterPosition(snapped));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    public void removeItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.remove(listener);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        post(() -> setCurrentItem(position));   // as the real view, once laid out
    }

    private void setCurrentItem(int position) {
        currentItem = position;
        for (OnItemChangedListener<ViewHolder> l : new ArrayList<>(listeners)) {
            l.onCurrentItemChanged(findViewHolderForAdapterPosition(position), position);
        }
    }
}
