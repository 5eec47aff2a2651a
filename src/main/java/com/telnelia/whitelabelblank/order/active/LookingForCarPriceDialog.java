/*
 * Bottom sheet that lets the user change the price of an order that is still waiting for a car;
 * LookingForCarPricePresenter does the work. The caller must pass the order id through setOrderId
 * before the sheet resumes, because onResume attaches the presenter, which reads getOrderId on its
 * first attach. The OK button asks the presenter to submit the price, and the sheet shows progress
 * until the presenter either closes it or hides the progress after a failure. The cancel button
 * just asks the presenter to close the sheet.
 */
package com.telnelia.whitelabelblank.order.active;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.bonus.messages.BonusMessageFragment;
import com.telnelia.whitelabelblank.view.button.ProgressButton;
import com.telnelia.whitelabelblank.view.price.LookingForCarPriceSelector;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ua.com.evos.taxi312.R;

public class LookingForCarPriceDialog extends BottomSheetDialogFragment implements LookingForCarPricePresenter.LookingForCarPriceView {
  private LookingForCarPriceSelector priceSelector;
  private ProgressButton okButton;
  private Button cancelButton;

  private String orderId;
  /**
   * Assigned by the component injection in onAttach, not by this class.
   */
  LookingForCarPricePresenter presenter;

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @Override
  public String getOrderId() {
    return orderId;
  }

  @Override
  public void decreasePrice() {
    priceSelector.decreasePrice();
  }

  @Override
  public void showNotEnoughBonuses() {
    new BonusMessageFragment().show(getFragmentManager(), null);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.attachView(this);
  }

  @Override
  public void onPause() {
    presenter.clear();
    super.onPause();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ((MainApplication) getActivity().getApplicationContext()).getLookingForCarScreenComponent()
            .inject(this);
  }

  @Override
  public void showProgress() {
    // Disabling the selector blocks price edits while a change request is running; hideProgress
    // enables it again.
    priceSelector.setEnabled(false);
    okButton.showProgress();
  }

  @Override
  public void hideProgress() {
    priceSelector.setEnabled(true);
    okButton.showButton();
  }

  @Override
  public void close() {
    // Dismissal is posted to the UI thread so close() can be called from any thread, but
    // getActivity() must still be non-null at the time of the call.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        LookingForCarPriceDialog.this.dismiss();
      }
    });
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_looking_for_car_price_change, container, false);

    priceSelector = view.findViewById(R.id.dialog_looking_for_car_price_change_priceSelector);
    okButton = view.findViewById(R.id.dialog_looking_for_car_price_change_ok);
    cancelButton = view.findViewById(R.id.dialog_looking_for_car_price_change_cancel);

    okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.onConfirmClicked();
      }
    });

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.onCloseClicked();
      }
    });

    return view;
  }


}
