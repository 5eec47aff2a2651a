/*
 * Hosts the app's main screens and four bottom navigation buttons. Screen changes go to a
 * ScreenNavigator, and order and notification actions go to an injected MainPresenter. The
 * navigator calls back on every state change, which recomputes which navigation button is checked
 * from the current screen, and on every transition start, which hides the progress bar. The
 * presenter is attached in onStart and cleared in onStop. Launch intents carrying "uid" or "bonus"
 * extras are held until onResume, while intents that arrive later are handled at once. The current
 * screen is saved to and restored from the instance state under the key "ui state".
 */
package com.telnelia.whitelabelblank.mvp.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.telnelia.whitelabelblank.MainApplication;
import com.telnelia.whitelabelblank.order.dialogs.PayErrorDialog;
import com.telnelia.whitelabelblank.order.listeners.InfoDialog;
import com.telnelia.whitelabelblank.bonus.base.NetworkErrorDialog;
import com.telnelia.whitelabelblank.mvp.city.ChooseCityActivity;
import com.telnelia.whitelabelblank.mvp.login.LoginActivity;
import com.telnelia.whitelabelblank.mvp.main.ScreenNavigator.Screen;
import com.telnelia.whitelabelblank.mvp.main.listeners.MainNavigationListener;
import com.telnelia.whitelabelblank.mvp.profile.ChangeNameActivity;
import com.telnelia.whitelabelblank.mvp.profile.ChangePhoneActivity;
import com.telnelia.whitelabelblank.network.responses.AddressItem;
import com.telnelia.whitelabelblank.view.passive.navbutton.MainNavigationButton;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

import ua.com.evos.taxi312.R;

public class MainActivity extends AppCompatActivity implements MainNavigationListener {

  /**
   * Set by the inject(this) call at the top of onCreate and used by the repeat-order, return-trip
   * and notification actions.
   */
  MainPresenter presenter;

  private ProgressBar progressBar;
  private MainNavigationButton newOrderButton;
  private MainNavigationButton myOrdersButton;
  private MainNavigationButton profileButton;
  private MainNavigationButton settingsButton;

  /**
   * Owns the screen stack and the current screen, which updateNavigationState reads.
   */
  private ScreenNavigator router = new ScreenNavigator();
  /**
   * Holds the pay error dialog currently shown, so a new one can replace it instead of stacking on
   * top.
   */
  private PayErrorDialog payErrorDialog;
  /**
   * Holds the network error dialog currently shown, so a new one can replace it instead of
   * stacking on top.
   */
  private AppCompatDialogFragment networkDialog;
  /**
   * Launch intent with notification extras, kept until onResume. It is null when nothing is
   * waiting.
   */
  private Intent pendingIntent;

  //==========================================================================
  // Activity LifeCycle
  //==========================================================================

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ((MainApplication) getApplication()).getNewOrderComponent().inject(this);
    // Injection comes before super.onCreate, so the presenter field is already set at this point.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    progressBar = findViewById(R.id.activity_main_progressBar);
    newOrderButton = findViewById(R.id.activity_main_newOrderButton);
    myOrdersButton = findViewById(R.id.activity_main_myOrdersButton);
    profileButton = findViewById(R.id.activity_main_profileButton);
    settingsButton = findViewById(R.id.activity_main_settingsButton);

    // Every navigator state change re-syncs the checked navigation button with the new current
    // screen.
    router.setStateChangeCallback(new Runnable() {
      @Override
      public void run() {
        updateNavigationState();
      }
    });
    // The progress bar is hidden as soon as the first screen transition starts.
    router.setTransitionStartCallback(new Runnable() {
      @Override
      public void run() {
        hideProgress();
      }
    });

    // Three cases are handled here. A fresh start without extras opens the new-order screen as
    // root. A recreation without extras restores the saved screen. Any intent with "uid" or
    // "bonus" is deferred. Because getIntent() returns the launch intent again after recreation,
    // those extras win over the saved screen in that case too.
    if (savedInstanceState == null && getIntent().getStringExtra("uid") == null && getIntent().getStringExtra("bonus") == null) {
      openNewOrder(Screen.None);
    } else {
      if (getIntent().getStringExtra("uid") == null && getIntent().getStringExtra("bonus") == null) {
        if (savedInstanceState != null) {
          Screen screen = (Screen) savedInstanceState.getSerializable("ui state");
          // A missing saved screen leaves the navigator in its default state.
          if (screen != null) {
            router.setCurrentScreen(screen);
          }
        }
      } else {
        // Handling waits for onResume because handleIntent may call the presenter, which is
        // attached only in onStart.
        pendingIntent = getIntent();
      }
    }

    newOrderButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openNewOrder(Screen.None);
      }
    });

    myOrdersButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openMyOrders();
      }
    });

    profileButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        router.setRootScreen(MainActivity.this, Screen.Profile, null);
      }
    });

    settingsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        router.setRootScreen(MainActivity.this, Screen.Settings, null);
      }
    });

    // Play Services are checked before analytics starts. Firebase is initialized only if that
    // check succeeds.
    checkPlayServices();
    initAnalytics();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Paired with presenter.clear() in onStop, so the presenter only works with this view while it
    // is started.
    presenter.attachView(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (pendingIntent != null) {
      handleIntent(pendingIntent);
      // Clearing the field ensures the deferred intent is handled once, not on every resume.
      pendingIntent = null;
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Paired with the restore in onCreate under the same "ui state" key.
    outState.putSerializable("ui state", router.getCurrentScreen());
  }

  @Override
  protected void onStop() {
    presenter.clear();
    super.onStop();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  //==========================================================================
  // Overriding Methods
  //==========================================================================

  @Override
  public void onBackPressed() {
    // The navigator handles back first. Only when it returns false, nothing left to pop, does the
    // default back behaviour run.
    if (!router.onBackPressed(this)) {
      super.onBackPressed();
    }
  }

  @Override
  public void openNewOrder(Screen from) {
    router.setRootScreenFrom(this, Screen.MainNewOrder, from);
  }

  @Override
  public void openContactUs() {
    router.showScreenWithArgs(this, Screen.ContactUs, null, false);
  }

  @Override
  public void showPayError(String cancellationReason) {
    // Only reasons "1", "2" and "3" show the dialog. For example, "2" shows it, while "4" or null
    // returns silently, since a HashSet never contains null here.
    Set<String> paymentErrorCodes = new HashSet<>(Arrays.asList("1", "2", "3"));
    if (!paymentErrorCodes.contains(cancellationReason)) {
      return;
    }

    // Any dialog still on screen is dismissed first, so at most one pay error dialog is shown.
    if (payErrorDialog != null) {
      payErrorDialog.dismiss();
      payErrorDialog = null;
    }
    payErrorDialog = new PayErrorDialog(cancellationReason);
    payErrorDialog.show(getSupportFragmentManager(), null);
  }

  @Override
  public void showNetworkError() {
    // Any dialog still on screen is dismissed first, so at most one network dialog is shown.
    if (networkDialog != null) {
      networkDialog.dismiss();
      networkDialog = null;
    }
    networkDialog = new NetworkErrorDialog();
    networkDialog.show(getSupportFragmentManager(), null);
  }

  @Override
  public void editPhone() {
    startActivity(new Intent(this, ChangePhoneActivity.class));
  }

  @Override
  public void openOrderDetails(String orderUid, Screen from) {
    Bundle args = new Bundle();
    // "order id" is the key the order detail, looking-for-car and rate-trip screens all receive.
    args.putString("order id", orderUid);
    router.showScreenFrom(this, Screen.OrderDetails, args, false, from);
  }

  @Override
  public void repeatOrderFromDetails(String orderUid) {
    presenter.repeatOrderFromDetails(orderUid);
  }

  @Override
  public void openLookingForCar(String orderUid) {
    Bundle args = new Bundle();
    args.putString("order id", orderUid);
    router.showScreenWithArgs(this, Screen.LookingForCar, args, false);
  }

  @Override
  public void openFavoriteAddresses() {
    router.showScreenWithArgs(this, Screen.FavoritesAddresses, null, true);
  }

  @Override
  public void openEditAddress() {
    router.showScreenWithArgs(this, Screen.EditAddress, null, true);
  }

  @Override
  public void editName() {
    startActivity(new Intent(this, ChangeNameActivity.class));
  }

  @Override
  public void openWebPage(String url, String title) {
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putString("title", title);
    router.showScreenWithArgs(this, Screen.TaxiInfo, args, true);
  }

  @Override
  public void openRepeatOrderFromDetails() {
    router.showScreen(this, Screen.MainRepeatOrderDetails);
  }

  @Override
  public void openRateTrip(String orderUid) {
    Bundle args = new Bundle();
    args.putString("order id", orderUid);
    router.showScreenWithArgs(this, Screen.RateTrip, args, true);
  }

  @Override
  public void openPayment() {
    router.showScreenWithArgs(this, Screen.Payment, null, true);
  }

  @Override
  public void openAddressChoiceFromOrder() {
    router.showScreenWithArgs(this, Screen.ChoiceAddressesFromOrder, null, true);
  }

  @Override
  public void addFavoriteFromOrder(AddressItem addressItem) {
    router.showScreenWithArgs(this, Screen.AddFavoriteFromOrder, null, true);
  }

  @Override
  public void logout() {
    startActivity(new Intent(this, LoginActivity.class));
    // finish() removes this activity, so back from the login screen does not return here.
    finish();
  }

  @Override
  public void openAddressChoiceFromFavorite() {
    router.showScreenWithArgs(this, Screen.ChoiceAddressesFromFavorite, null, true);
  }

  @Override
  public void showEntranceDialog() {
    // A new dialog is shown on every call, and no reference is kept.
    InfoDialog dialog = new InfoDialog();
    dialog.show(getSupportFragmentManager(), null);
  }

  @Override
  public void openSettings() {
    router.setRootScreen(this, Screen.Settings, null);
  }

  @Override
  public void openAdditionalOptions() {
    router.showScreenWithArgs(this, Screen.AdditionalOptionsNewOrder, null, false);
  }

  @Override
  public void openPaymentType() {
    router.showScreenWithArgs(this, Screen.PaymentTypeNewOrder, null, false);
  }

  @Override
  public void openMyOrders() {
    router.setRootScreen(this, Screen.MyOrders, null);
  }

  @Override
  public void chooseCity() {
    startActivity(new Intent(this, ChooseCityActivity.class));
  }

  @Override
  public void repeatOrder(String orderUid) {
    presenter.repeatOrder(orderUid);
  }

  @Override
  public void openRepeatOrderFromHistory() {
    router.showScreen(this, Screen.MainRepeatOrderHistory);
  }

  @Override
  public void orderReturnTrip(String orderUid) {
    presenter.orderReturnTrip(orderUid);
  }

  //==========================================================================
  // Private Methods
  //==========================================================================

  private void checkPlayServices() {
    // A status of 0 is ConnectionResult.SUCCESS. Any other status asks the user to resolve Play
    // Services, and Firebase is not initialized on that path.
    int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
    if (status == 0) {
      com.google.firebase.FirebaseApp.initializeApp(this);
    } else {
      GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
    }
  }

  private void initAnalytics() {
    com.flurry.android.FlurryAgent.Builder configBuilder = new com.flurry.android.FlurryAgent.Builder();
    // Flurry's own log output is switched off.
    configBuilder.withLogEnabled(false);
    configBuilder.build(this, "YOUR_API_KEY");
  }

  private void handleIntent(Intent intent) {
    // The log lists every extra, which helps trace notification payloads.
    Timber.d("Notification Intent extras are " + intent.getExtras());
    // "uid" is checked first, so an intent carrying both extras is treated as an order
    // notification.
    if (intent.getStringExtra("uid") != null) {
      presenter.onNotificationReceived(intent.getStringExtra("uid"));
    } else if (intent.getStringExtra("bonus") != null) {
      Bundle args = new Bundle();
      // The "bonus" argument tells the Profile screen it was opened from a bonus notification.
      args.putString("bonus", "bonus");
      router.setRootScreen(this, Screen.Profile, args);
    }
  }

  private void updateNavigationState() {
    Screen newScreen = router.getCurrentScreen();
    boolean isNewOrderSelected;
    boolean isMyOrdersSelected;
    boolean isProfileSelected;
    boolean isSettingsSelected;
    // Each screen maps to one tab. For example, OrderDetails checks My Orders only, while an
    // unlisted screen such as None falls to default and unchecks all four.
    switch (newScreen) {
      case MainNewOrder:
      case MainRepeatOrderHistory:
      case MainRepeatOrderDetails:
      case ChooseAddressNewOrder:
      case AdditionalOptionsNewOrder:
      case PaymentTypeNewOrder:
      case AddFavoriteFromOrder:
      case ChoiceAddressesFromOrder:
        isNewOrderSelected = true;
        isMyOrdersSelected = false;
        isProfileSelected = false;
        isSettingsSelected = false;
        break;
      case LookingForCar:
      case OrderDetails:
      case MyOrders:
      case RateTrip:
        isNewOrderSelected = false;
        isMyOrdersSelected = true;
        isProfileSelected = false;
        isSettingsSelected = false;
        break;
      case Profile:
      case Payment:
      case FavoritesAddresses:
      case EditAddress:
      case ChoiceAddressesFromFavorite:
        isNewOrderSelected = false;
        isMyOrdersSelected = false;
        isProfileSelected = true;
        isSettingsSelected = false;
        break;
      case Settings:
      case ContactUs:
      case TaxiInfo:
        isNewOrderSelected = false;
        isMyOrdersSelected = false;
        isProfileSelected = false;
        isSettingsSelected = true;
        break;
      default:
        isNewOrderSelected = false;
        isMyOrdersSelected = false;
        isProfileSelected = false;
        isSettingsSelected = false;
        break;
    }
    // All four buttons are set on every call, so a previously checked tab is cleared.
    newOrderButton.setChecked(isNewOrderSelected);
    myOrdersButton.setChecked(isMyOrdersSelected);
    profileButton.setChecked(isProfileSelected);
    settingsButton.setChecked(isSettingsSelected);
  }

  private void hideProgress() {
    // Nothing in this class makes the bar visible again, so it only covers the time until the
    // first transition.
    progressBar.setVisibility(View.GONE);
  }
}
