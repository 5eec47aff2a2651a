/*
 * A horizontal snapping picker of car types that acts as the presenter's view. On attach it hands
 * itself to the injected presenter, which fills the list and scrolls to the stored option, and
 * user scrolls are reported back as selections. The ignoreFirstSelection flag separates the
 * initial positioning from user choices: the first item-changed callback is never forwarded, and
 * until it fires, setCarType jumps without animation. On detach the presenter is cleared and the
 * listener removed, and both are set up again on the next attach.
 */
package com.telnelia.whitelabelblank.view.cartype;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.model.CarOption;

import java.util.ArrayList;
import java.util.List;

import ua.com.evos.taxi312.R;

public class CarTypeSelector extends com.yarolegovich.discretescrollview.DiscreteScrollView implements CarTypePresenter.CarTypeView {
    CarTypePresenter presenter;

    private final List<CarTypeItem> carTypes = new ArrayList<>();

    private int selectedPosition;
    private boolean ignoreFirstSelection = true;
    private com.yarolegovich.discretescrollview.DiscreteScrollView.OnItemChangedListener selectionListener;

    public CarTypeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor nothing is injected, so every presenter call below is guarded by
        // the same check.
        if (!isInEditMode()) {
            ((MainApplication) context.getApplicationContext())
                    .getNewOrderComponent()
                    .inject(this);
        }
    }

    private void removeSelectionListener() {
        if (selectionListener != null) {
            removeItemChangedListener(selectionListener);
            selectionListener = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            presenter.setValue(this);
        }
        // The listener is registered only when absent; onDetachedFromWindow removes it and nulls
        // it, so each attach adds exactly one.
        if (selectionListener == null) {
            selectionListener = new com.yarolegovich.discretescrollview.DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
                @Override
                public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int position) {
                    if (!ignoreFirstSelection) {
                        // Repeated callbacks for the same position are not sent again, so the
                        // store is written only when the centered item really moves.
                        if (selectedPosition != position) {
                            presenter.selectCarType(carTypes.get(position).carOption);
                        }
                    } else {
                        ignoreFirstSelection = false;
                    }
                    selectedPosition = position;
                }
            };
            addOnItemChangedListener(selectionListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            presenter.clear();
        }
        removeSelectionListener();
    }

    @Override
    public void setAvailableCarTypes(List<CarOption> carOptions) {
        carTypes.clear();
        for (CarOption option : carOptions) {
            // Options other than these four are skipped, so list positions follow the order of
            // known options only. For example, [WAGON, PREMIUM] puts PREMIUM at position 1.
            if (option.equals(CarOption.STANDART)) {
                carTypes.add(CarTypeItem.STANDARD);
            } else if (option.equals(CarOption.WAGON)) {
                carTypes.add(CarTypeItem.WAGON);
            } else if (option.equals(CarOption.MINIBUS)) {
                carTypes.add(CarTypeItem.MINIBUS);
            } else if (option.equals(CarOption.PREMIUM)) {
                carTypes.add(CarTypeItem.PREMIUM);
            }
        }
        // A new adapter is made on each call, which resets its selected index to 0 until
        // setCarType runs.
        setAdapter(new CarTypeAdapter(carTypes));
    }

    @Override
    public void setCarType(CarOption carType) {
        // If no item matches carType, the view keeps its current scroll and highlight.
        for (CarTypeItem item : carTypes) {
            if (item.carOption
                    .equals(carType)) {
                if (!ignoreFirstSelection) {
                    smoothScrollToPosition(carTypes.indexOf(item));
                } else {
                    scrollToPosition(carTypes.indexOf(item));
                }

                ((CarTypeAdapter) getAdapter()).setSelectedIndex(carTypes.indexOf(
                        item));

                // The refresh is posted to a later pass of the UI thread. The new selectedIndex
                // only shows up through this rebind, since setSelectedIndex itself notifies
                // nothing.
                post(new Runnable() {
                    @Override
                    public void run() {
                        ((CarTypeAdapter) getAdapter()).notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Fixed pairing of each car option with the drawable and title string the adapter shows.
     */
    static class CarTypeItem {
        static final CarTypeItem STANDARD = new CarTypeItem(
                CarOption.STANDART,
                R.drawable.car_standart,
                R.string.view_car_type_nameStandart);
        static final CarTypeItem WAGON = new CarTypeItem(
                CarOption.WAGON,
                R.drawable.car_universal,
                R.string.view_car_type_nameWagon);
        static final CarTypeItem MINIBUS = new CarTypeItem(
                CarOption.MINIBUS,
                R.drawable.car_bus,
                R.string.view_car_type_nameMinibus);
        static final CarTypeItem PREMIUM = new CarTypeItem(
                CarOption.PREMIUM,
                R.drawable.car_business,
                R.string.view_car_type_namePremium);

        CarOption carOption;
        int iconRes;
        int titleRes;

        CarTypeItem(CarOption carOption,
                    int iconRes,
                    int titleRes) {
            this.carOption = carOption;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }
}
