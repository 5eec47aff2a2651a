/*
 * Shows an order while a car is being sought for it and passes the user's actions to
 * ActiveOrderPresenter, which updates the screen through the OrderView callbacks. The presenter is
 * injected in onAttach, attached in onResume and cleared in onPause. The order id is read from the
 * fragment arguments in onCreateView and given both to the presenter, via getOrderId, and to the
 * details list. The screen switches between two states: a preorder state with a static image and
 * the minutes until the search starts, and an active search state with a playing animation.
 */
package com.telnelia.whitelabelblank.order.active;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.dialog.CancelLookingForCarDialog;
import com.telnelia.whitelabelblank.dialog.CancelSearchDialog;
import com.telnelia.whitelabelblank.bonus.base.CancelOrderErrorDialog;
import com.telnelia.whitelabelblank.model.order.Order;
import com.telnelia.whitelabelblank.mvp.main.ScreenNavigator;
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener;
import com.telnelia.whitelabelblank.util.DateFormats;
import com.telnelia.whitelabelblank.view.actionbar.ActionBarBackTitle;
import com.telnelia.whitelabelblank.view.button.ProgressButton;
import com.telnelia.whitelabelblank.view.order.OrderDetailsList;
import com.telnelia.whitelabelblank.view.order.OrderField;

import java.util.ArrayList;

import org.joda.time.DateTime;

import timber.log.Timber;
import ua.com.evos.taxi312.R;

public class LookingForCarFragment extends Fragment implements ActiveOrderPresenter.OrderView {
  private MainNavigationListener navigator;

  /**
   * Assigned from outside the class by the component injection in onAttach; no code in this class
   * sets it.
   */
  ActiveOrderPresenter presenter;

  /**
   * Holds the most recently opened cancel dialog so dismissCancelDialog can close it; it stays
   * null until the cancel button is first tapped.
   */
  private CancelLookingForCarDialog cancelDialog;

  private ImageView preorderImage;
  private LottieAnimationView animationView;
  private OrderDetailsList detailsList;

  private TextView preorderTimeText;
  private TextView statusText;
  private ProgressButton cancelButton;
  private String orderId;

  @Override
  public void onPause() {
    // Clearing the presenter here is the counterpart of attachView in onResume.
    presenter.clear();
    super.onPause();
    Timber.d("onPause()");
  }

  private long minutesUntilStart(Order order) {
    // Counts whole minutes from the car search start to the required time, and long division
    // truncates. An order required at 10:30 whose search starts at 10:05 gives 1,500,000 ms /
    // 60000 = 25, and a 90-second gap gives 1. A required time at or before the search start gives
    // zero or a negative count.
    return (order.getRequiredTime().getMillis() - order.getCarSearchStartTime().getMillis()) / 60000;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ((MainApplication) context.getApplicationContext()).getLookingForCarScreenComponent()
            .inject(this);
    // The navigator is set only when the host implements MainNavigationListener; otherwise it
    // stays null, and every navigator call below depends on it.
    if (context instanceof MainNavigationListener) {
      navigator = (MainNavigationListener) context;
    }
  }

  @Override
  public String getOrderId() {
    return orderId;
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.attachView(this);
    Timber.d("onResume()");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Timber.d("onDestroyView()");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Timber.d("onDestroy()");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_looking_for_car, container, false);
    // Requires arguments that carry the order id under the key "order id"; if getArguments()
    // returned null, this line would throw.
    orderId = getArguments().getString("order id");

    preorderTimeText = view.findViewById(R.id.fragment_looking_for_car_preorderTime);
    statusText = view.findViewById(R.id.fragment_looking_for_car_statusText);
    cancelButton = view.findViewById(R.id.fragment_car_search_cancelButton);

    ActionBarBackTitle backTitle = view.findViewById(R.id.fragment_looking_for_car_backButton);
    backTitle.setOnBackButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        navigator.openMyOrders();
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A new dialog is built on every tap and replaces the stored one, so dismissCancelDialog
        // can dismiss only the latest.
        cancelDialog = new CancelLookingForCarDialog();
        cancelDialog.setCancelListener(new CancelSearchDialog.CancelListener() {
          @Override
          public void onConfirm() {
            // The order is cancelled only after the user confirms in the dialog.
            presenter.cancelCurrentOrder();
          }
        });
        cancelDialog.show(getFragmentManager(), null);
      }
    });

    preorderImage = view.findViewById(R.id.fragment_looking_for_car_imagePreorder);
    animationView = view.findViewById(R.id.fragment_looking_for_car_animation);

    detailsList = view.findViewById(R.id.fragment_looking_for_car_details);
    detailsList.setOrderUid(orderId);


    // This field set is shown until the presenter calls showOrder, which replaces it with a set
    // built from the loaded order.
    ArrayList<OrderField> fields = new ArrayList<>();
    fields.add(OrderField.ADDRESS);
    fields.add(OrderField.CAR_TYPE);
    fields.add(OrderField.PRICE_HISTORY);
    detailsList.setFieldsToShow(fields);
    return view;
  }

  @Override
  public void showCancelError() {
    new CancelOrderErrorDialog().show(getFragmentManager(), null);
  }

  @Override
  public void showWaitingCarSearch(Order order) {
    preorderImage.setVisibility(View.VISIBLE);
    // INVISIBLE keeps the animation's layout space, whereas showSearching hides the preorder image
    // with GONE.
    animationView.setVisibility(View.INVISIBLE);
    animationView.pauseAnimation();
    showTimeToStartStatus(order);
  }

  private void showTimeToStartStatus(Order order) {
    statusText.setText(String.format(getString(R.string.fragment_looking_for_car_timeToStart),
            minutesUntilStart(order)));
  }

  @Override
  public void showOrderDetails(String orderUid) {
    navigator.openOrderDetails(orderUid, ScreenNavigator.Screen.LookingForCar);
  }

  @Override
  public void hideEta() {
    preorderTimeText.setVisibility(View.INVISIBLE);
  }

  @Override
  public void dismissCancelDialog() {
    if (cancelDialog != null) {
      cancelDialog.dismiss();
    }
  }

  @Override
  public void showEta(DateTime eta) {
    preorderTimeText.setVisibility(View.VISIBLE);
    preorderTimeText.setText(DateFormats.Companion.getDateTimeFormatter().print(eta));
  }

  @Override
  public void closeOrderScreen() {
    navigator.openNewOrder(ScreenNavigator.Screen.LookingForCar);
  }


  @Override
  public void showOrder(Order order) {
    ArrayList<OrderField> fields = new ArrayList<>();
    fields.add(OrderField.ADDRESS);
    fields.add(OrderField.CAR_TYPE);

    // Optional fields are added only when the order has them. For a non-premium order with a
    // comment and no extra charges, the list becomes ADDRESS, CAR_TYPE, COMMENT, PRICE.
    if (order.getHasExtraCharges()) {
      fields.add(OrderField.ADDITIONAL_OPTIONS);
    }

    if (order.getHasComment()) {
      fields.add(OrderField.COMMENT);
    }

    // Premium orders show the price history instead of a single price.
    if (order.isPremium()) {
      fields.add(OrderField.PRICE_HISTORY);
    } else {
      fields.add(OrderField.PRICE);
    }
    detailsList.setFieldsToShow(fields);
  }

  @Override
  public void showSearching() {
    preorderImage.setVisibility(View.GONE);

    animationView.setVisibility(View.VISIBLE);
    animationView.playAnimation();
    showLookingNowStatus();
  }

  private void showLookingNowStatus() {
    statusText.setText(R.string.fragment_looking_for_car_lookingNow);
  }

  @Override
  public void hideProgress() {
    // hideProgress and showProgress only switch the cancel button between its normal state and its
    // progress state.
    cancelButton.showButton();
  }

  @Override
  public void showProgress() {
    cancelButton.showProgress();
  }
}
