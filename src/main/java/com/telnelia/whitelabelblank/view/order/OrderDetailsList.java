/*
 * Builds a vertical list of order field views from a chosen list of OrderField values and keeps
 * them filled with one order's data through OrderDetailsPresenter. setFieldsToShow rebuilds the
 * children and places a divider tagged with a field after every field except the last. The
 * presenter then pushes an Order to setOrderData, which hands it to each field view. Attaching to
 * the window starts the presenter's order stream and detaching stops it, and the order uid must be
 * set before attaching because the presenter reads it at that moment.
 */
package com.telnelia.whitelabelblank.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.view.order.OrderDetailsPresenter.OrderDetailsView;
import com.telnelia.whitelabelblank.view.order.info2.OrderDividerView;
import com.telnelia.whitelabelblank.view.order.info2.OrderInfoView;
import com.telnelia.whitelabelblank.view.order.info.fields.AddressHistoryView;
import com.telnelia.whitelabelblank.view.order.info.fields.AddressHistoryView.AddressHistoryListener;
import com.telnelia.whitelabelblank.view.order.info.fields.CarInfoView;
import com.telnelia.whitelabelblank.view.order.info.fields.CarTypeView;
import com.telnelia.whitelabelblank.view.order.info.fields.CommentView;
import com.telnelia.whitelabelblank.view.order.info.fields.DriverRatingView;
import com.telnelia.whitelabelblank.view.order.info.fields.OrderAddOptionsView;
import com.telnelia.whitelabelblank.view.order.info.fields.OrderAddressView;
import com.telnelia.whitelabelblank.view.order.info.fields.PriceView;
import com.telnelia.whitelabelblank.view.order.info.fields.RatingView;
import com.telnelia.whitelabelblank.view.order.info.fields.TimeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderDetailsList extends LinearLayout implements OrderDetailsView, AddressHistoryListener {

    public interface OrderDetailsListener {
        void onRepeatOrder(String orderUid);
    }

    @Inject
    OrderDetailsPresenter presenter;

    /**
     * Lets showField and hideField reach a field's view directly; clearFields empties it together
     * with the child views so the two stay in step.
     */
    private Map<OrderField, OrderInfoView> fieldViews = new HashMap<>();

    /**
     * The same list instance lives as long as this view and is cleared and refilled rather than
     * replaced, so the presenter, which keeps the reference it got from getFieldsToShow, sees
     * later changes.
     */
    private List<OrderField> fieldsToShow = new ArrayList<>();

    private OrderDetailsListener listener;

    private String orderUid;

    /**
     * Fills presenter from the application's view component; the application context must be a
     * MainApplication or the cast throws ClassCastException.
     */
    public OrderDetailsList(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((MainApplication) context.getApplicationContext()).getViewComponent().inject(this);
    }

    /**
     * Registers the view before adding it as a child; the cast relies on each OrderInfoView from
     * createFieldView also being an Android View.
     */
    private void addFieldView(OrderField orderField) {
        OrderInfoView view = createFieldView(orderField);
        fieldViews.put(orderField, view);

        addView((View) view);
    }

    /**
     * History and non-history variants of car info and price share one class and differ by a
     * boolean flag; address history gets this list as its listener so repeat-order taps reach
     * onRepeatOrder.
     */
    private OrderInfoView createFieldView(OrderField orderField) {
        OrderInfoView view;
        switch (orderField) {
            case ADDRESS:
                view = new OrderAddressView(getContext());
                break;
            case ADDRESS_HISTORY:
                view = new AddressHistoryView(getContext(), OrderDetailsList.this);
                break;
            case CAR_INFO:
                view = new CarInfoView(getContext(), true);
                break;
            case CAR_INFO_HISTORY:
                view = new CarInfoView(getContext());
                break;
            case CAR_TYPE:
                view = new CarTypeView(getContext());
                break;
            case ADDITIONAL_OPTIONS:
                view = new OrderAddOptionsView(getContext());
                break;
            case COMMENT:
                view = new CommentView(getContext());
                break;
            case PRICE_HISTORY:
                view = new PriceView(getContext(), true);
                break;
            case PRICE:
                view = new PriceView(getContext());
                break;
            case TIME:
                view = new TimeView(getContext());
                break;
            case DRIVER_RATING:
                view = new DriverRatingView(getContext());
                break;
            case RATING:
                view = new RatingView(getContext());
                break;
            // Any OrderField without a case here throws, so a new enum constant needs a branch
            // before it can be listed.
            default:
                throw new IllegalArgumentException();
        }

        return view;
    }

    @Override
    public void showField(OrderField field) {
        fieldViews.get(field).setVisibility(true);

        // The divider that follows this field carries the field as its tag; the last field has no
        // divider, hence the null check.
        View divider = findViewWithTag(field);
        if (divider != null) {
            divider.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideField(OrderField field) {
        fieldViews.get(field).setVisibility(false);

        View divider = findViewWithTag(field);
        if (divider != null) {
            divider.setVisibility(GONE);
        }
    }

    /**
     * Forwards a repeat request from AddressHistoryView to the outer listener, so setListener has
     * to be called before such a tap.
     */
    @Override
    public void onRepeatOrder(String orderUid) {
        listener.onRepeatOrder(orderUid);
    }

    public void clearFields() {
        fieldViews.clear();
        removeAllViews();
    }

    /**
     * Only fields the presenter treats as updatable change; the others keep their visibility.
     */
    public void showFields() {
        presenter.showFields();
    }

    @Override
    public List<OrderField> getFieldsToShow() {
        return fieldsToShow;
    }

    @Override
    public String getOrderUid() {
        return orderUid;
    }

    public void hideFields() {
        presenter.hideFields();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        presenter.attachView(this);
    }

    /**
     * Disposes the order subscription before leaving the window, so updates stop reaching a
     * detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        presenter.clear();

        super.onDetachedFromWindow();
    }

    /**
     * Lists are compared element by element in order, so passing the same fields again keeps the
     * existing views and their data.
     */
    public void setFieldsToShow(ArrayList<OrderField> fieldsToShow) {
        if (fieldsToShow.equals(this.fieldsToShow)) {
            return;
        }

        this.fieldsToShow.clear();
        this.fieldsToShow.addAll(fieldsToShow);

        clearFields();

        for (OrderField field : fieldsToShow) {
            addFieldView(field);

            // For [ADDRESS, TIME, PRICE], dividers follow ADDRESS and TIME, each tagged with the
            // field above it so show and hide can find it.
            if (fieldsToShow.indexOf(field) < fieldsToShow.size() - 1) {
                OrderDividerView divider = new OrderDividerView(getContext());
                divider.setTag(field);
                addView(divider);
            }
        }

        // Fills the new views at once from the stored order; this does nothing while the presenter
        // holds no view.
        presenter.refreshOrderData();
    }

    public void setListener(OrderDetailsListener orderDetailsListener) {
        this.listener = orderDetailsListener;
    }

    /**
     * Every field view receives the whole order and shows only its own part.
     */
    @Override
    public void setOrderData(Order order) {
        for (OrderInfoView view : fieldViews.values()) {
            view.setData(order);
        }
    }

    /**
     * The presenter reads this only when it attaches, so a later change does not switch the order
     * being observed.
     */
    public void setOrderUid(String orderUid) {
        this.orderUid = orderUid;
    }
}
