/*
 * Builds the application's object graph. A builder collects the modules, and the constructor fills
 * a set of Provider fields in one pass. Inner injector classes then hand those objects to
 * activities, fragments, dialogs, custom views and services. Most app-wide bindings are wrapped in
 * DoubleCheck, so each one is created on its first get() and then shared by every injector for the
 * life of this component. Each getXComponent call returns a new inner injector, and an injector
 * that declares its own providers builds them in its constructor, so those objects are shared only
 * within that one injector instance. The presenter-building helpers run again on every inject
 * call.
 */
package com.telnelia.whitelabelblank.di.component;

import android.content.Context;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.factory.AddressModule;
import com.telnelia.whitelabelblank.di.AddressModule_ProvideAddressSuggestionSourceFactory;
import com.telnelia.whitelabelblank.factory.SubscriptionFactory;
import com.telnelia.whitelabelblank.factory.PaymentFactory;
import com.telnelia.whitelabelblank.factory.BillingProviderFactory;
import com.telnelia.whitelabelblank.factory.AppContextFactory;
import com.telnelia.whitelabelblank.factory.AppContextModule;
import com.telnelia.whitelabelblank.factory.BonusModule;
import com.telnelia.whitelabelblank.factory.UserProfileFactory;
import com.telnelia.whitelabelblank.factory.ReceiptFactory;
import com.telnelia.whitelabelblank.factory.AccountFactory;
import com.telnelia.whitelabelblank.factory.ConnectionModule;
import com.telnelia.whitelabelblank.factory.HttpClientFactory;
import com.telnelia.whitelabelblank.factory.DropDiModule;
import com.telnelia.whitelabelblank.factory.PreferencesFactory;
import com.telnelia.whitelabelblank.factory.HintModule;
import com.telnelia.whitelabelblank.factory.SessionStoreFactory;
import com.telnelia.whitelabelblank.factory.LocationModule;
import com.telnelia.whitelabelblank.factory.OrderApiFactory;
import com.telnelia.whitelabelblank.factory.SyncManagerFactory;
import com.telnelia.whitelabelblank.factory.LocalStorageFactory;
import com.telnelia.whitelabelblank.factory.ClientFactory;
import com.telnelia.whitelabelblank.factory.StorageFactory;
import com.telnelia.whitelabelblank.factory.LookingForCarPriceModule;
import com.telnelia.whitelabelblank.factory.ConfigFactory;
import com.telnelia.whitelabelblank.factory.PriceSelectorFactory;
import com.telnelia.whitelabelblank.factory.MapModule;
import com.telnelia.whitelabelblank.factory.MapRouteFactory;
import com.telnelia.whitelabelblank.factory.MapServiceFactory;
import com.telnelia.whitelabelblank.factory.NetworkModule;
import com.telnelia.whitelabelblank.factory.NetworkConfigFactory;
import com.telnelia.whitelabelblank.factory.ConnectionFactory;
import com.telnelia.whitelabelblank.factory.NetworkBridgeFactory;
import com.telnelia.whitelabelblank.factory.WebOrdersApiFactory;
import com.telnelia.whitelabelblank.factory.NotificationModule;
import com.telnelia.whitelabelblank.factory.NotificationServiceFactory;
import com.telnelia.whitelabelblank.factory.DraftOrderModule;
import com.telnelia.whitelabelblank.factory.ActivityRouterFactory;
import com.telnelia.whitelabelblank.factory.OrderCoordinatorFactory;
import com.telnelia.whitelabelblank.factory.PriceViewModelFactory;
import com.telnelia.whitelabelblank.factory.PriceSelectorFactory2;
import com.telnelia.whitelabelblank.factory.OrdersModule;
import com.telnelia.whitelabelblank.factory.CartApiFactory;
import com.telnelia.whitelabelblank.factory.UserSessionFactory;
import com.telnelia.whitelabelblank.factory.OrderPresenterFactory;
import com.telnelia.whitelabelblank.factory.WebOrdersServiceFactory;
import com.telnelia.whitelabelblank.factory.OrderSummaryFactory;
import com.telnelia.whitelabelblank.factory.OrdersRepositoryFactory;
import com.telnelia.whitelabelblank.factory.CartRepositoryFactory;
import com.telnelia.whitelabelblank.factory.OrderRepositoryFactory;
import com.telnelia.whitelabelblank.factory.CheckoutPresenterFactory;
import com.telnelia.whitelabelblank.factory.OrderStoreFactory;
import com.telnelia.whitelabelblank.factory.CartFactory2;
import com.telnelia.whitelabelblank.factory.ProfileModule;
import com.telnelia.whitelabelblank.di.ProfileModule_ProvideSmsCodeRepositoryFactory;
import com.telnelia.whitelabelblank.di.ProfileModule_ProvideSmsConfirmRepositoryFactory;
import com.telnelia.whitelabelblank.factory.SettingsModule;
import com.telnelia.whitelabelblank.factory.AppContextServiceFactory;
import com.telnelia.whitelabelblank.factory.ApiClientServiceFactory;
import com.telnelia.whitelabelblank.factory.SmsCodeModule;
import com.telnelia.whitelabelblank.factory.CompositeServiceFactory;
import com.telnelia.whitelabelblank.factory.StethoModule;
import com.telnelia.whitelabelblank.factory.StethoInterceptorFactory;
import com.telnelia.whitelabelblank.factory.StorageModule;
import com.telnelia.whitelabelblank.factory.ConfigStoreFactory;
import com.telnelia.whitelabelblank.factory.SettingsStoreFactory;
import com.telnelia.whitelabelblank.factory.UserModule;
import com.telnelia.whitelabelblank.factory.ScreenModelFactory;
import com.telnelia.whitelabelblank.factory.LocationServiceFactory;
import com.telnelia.whitelabelblank.factory.CurrentUserFactory;
import com.telnelia.whitelabelblank.factory.UserStoreFactory;
import com.telnelia.whitelabelblank.factory.AccountServiceFactory;
import com.telnelia.whitelabelblank.factory.AuthServiceFactory;
import com.telnelia.whitelabelblank.factory.UtilityModule;
import com.telnelia.whitelabelblank.factory.UserFactory;
import com.telnelia.whitelabelblank.factory.LocationRepositoryFactory;
import com.telnelia.whitelabelblank.factory.CartFactory;
import com.telnelia.whitelabelblank.factory.LocationFactory;
import com.telnelia.whitelabelblank.factory.SessionFactory;
import com.telnelia.whitelabelblank.factory.WebProfileModule;
import com.telnelia.whitelabelblank.di.WebProfileModule_ProvideSmsCodeRepositoryFactory;
import com.telnelia.whitelabelblank.factory.OrderServiceFactory;
import com.telnelia.whitelabelblank.factory.WlServerModule;
import com.telnelia.whitelabelblank.di.WlServerModule_ProvideStartupInfoSourceFactory;
import com.telnelia.whitelabelblank.di.WlServerModule_ProvideWlServerApiFactory;
import com.telnelia.whitelabelblank.usecase.address.AddressSuggestionSource;
import com.telnelia.whitelabelblank.usecase.address.AutocompleteRepository;
import com.telnelia.whitelabelblank.usecase.address.RecentAddressesRepository;
import com.telnelia.whitelabelblank.usecase.address.RelatedAddressesRepository;
import com.telnelia.whitelabelblank.domain.bonus.BonusSync;
import com.telnelia.whitelabelblank.domain.bonus.OrderTotalProvider;
import com.telnelia.whitelabelblank.domain.call.PhoneDialer;
import com.telnelia.whitelabelblank.image.icon.loader.IconLoader;
import com.telnelia.whitelabelblank.domain.citychange.ChangeCityUseCase;
import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase;
import com.telnelia.whitelabelblank.domain.favorites.FavoriteAddressesSource;
import com.telnelia.whitelabelblank.domain.feedback.FeedbackSender;
import com.telnelia.whitelabelblank.domain.location.AddressByCoordsUseCase;
import com.telnelia.whitelabelblank.domain.location.AddressLookup;
import com.telnelia.whitelabelblank.domain.location.AddressResolver;
import com.telnelia.whitelabelblank.domain.location.GetLastKnownLocationUseCase;
import com.telnelia.whitelabelblank.domain.location.GetOrderRouteUseCase;
import com.telnelia.whitelabelblank.domain.location.LocationAvailabilityUseCase;
import com.telnelia.whitelabelblank.domain.location.NearbyCarsSource;
import com.telnelia.whitelabelblank.domain.location.PlayServicesChecker;
import com.telnelia.whitelabelblank.domain.order.OrderCanceller;
import com.telnelia.whitelabelblank.domain.order.OrderCostEstimator;
import com.telnelia.whitelabelblank.domain.order.OrderFormFiller;
import com.telnelia.whitelabelblank.domain.order.OrderHistoryProvider;
import com.telnelia.whitelabelblank.domain.order.OrderLoader;
import com.telnelia.whitelabelblank.domain.order.OrderMaker;
import com.telnelia.whitelabelblank.domain.order.OrderPriceChanger;
import com.telnelia.whitelabelblank.domain.order.OrderRatingSource;
import com.telnelia.whitelabelblank.domain.order.OrderRequestFactory;
import com.telnelia.whitelabelblank.notification.PushNotifier;
import com.telnelia.whitelabelblank.notification.NotificationSender;
import com.telnelia.whitelabelblank.notification.NotificationCanceller;
import com.telnelia.whitelabelblank.usecase.logout.HeaderProvider;
import com.telnelia.whitelabelblank.domain.notifications.NotificationManager2;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository;
import com.telnelia.whitelabelblank.sms.impl.LoginSmsCodeRepository;
import com.telnelia.whitelabelblank.startup.StartupInfoSource;
import com.telnelia.whitelabelblank.domain.orderstatus.OrderStatusSource;
import com.telnelia.whitelabelblank.profile.UserNameUpdater;
import com.telnelia.whitelabelblank.profile.UserProfileSource;
import com.telnelia.whitelabelblank.profile.impl.LazyUserProfileSource;
import com.telnelia.whitelabelblank.profile.impl.LazyUserProfileSourceFactory;
import com.telnelia.whitelabelblank.push.PushChannel;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.model.user.SessionChangeSource;
import com.telnelia.whitelabelblank.model.user.bonuses.RadiusModel;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;
import com.telnelia.whitelabelblank.mvp.city.ChooseCityActivity;
import com.telnelia.whitelabelblank.mvp.city.ChooseCityMembersInjector;
import com.telnelia.whitelabelblank.mvp.city.ChooseCityPresenter;
import com.telnelia.whitelabelblank.mvp.code.login.EnterCodeOnLoginActivity;
import com.telnelia.whitelabelblank.mvp.code.login.EnterCodeOnLoginMembersInjector;
import com.telnelia.whitelabelblank.mvp.code.phone.EnterCodeOnPhoneActivity;
import com.telnelia.whitelabelblank.mvp.code.phone.EnterCodeOnPhoneMembersInjector;
import com.telnelia.whitelabelblank.mvp.loading.LoadingPresenter;
import com.telnelia.whitelabelblank.mvp.loading.LoadingScreenActivity;
import com.telnelia.whitelabelblank.mvp.loading.LoadingScreenMembersInjector;
import com.telnelia.whitelabelblank.mvp.login.LoginActivity;
import com.telnelia.whitelabelblank.mvp.login.LoginMembersInjector;
import com.telnelia.whitelabelblank.mvp.login.LoginPresenter;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.mvp.main.MainActivityInjector;
import com.telnelia.whitelabelblank.mvp.main.MainPresenter;
import com.telnelia.whitelabelblank.mvp.main.MainPresenterFactory;
import com.telnelia.whitelabelblank.mvp.profile.ChangeNameActivity;
import com.telnelia.whitelabelblank.mvp.profile.ChangeNameInjector;
import com.telnelia.whitelabelblank.mvp.profile.ChangeNamePresenter;
import com.telnelia.whitelabelblank.mvp.profile.ChangeNamePresenterFactory;
import com.telnelia.whitelabelblank.mvp.profile.ChangePhoneActivity;
import com.telnelia.whitelabelblank.mvp.profile.ChangePhoneInjector;
import com.telnelia.whitelabelblank.mvp.profile.ChangePhonePresenter;
import com.telnelia.whitelabelblank.mvp.profile.ChangePhonePresenterFactory;
import com.telnelia.whitelabelblank.mvp.profile.ProfileFragment;
import com.telnelia.whitelabelblank.mvp.profile.ProfileDependencyInjector;
import com.telnelia.whitelabelblank.mvp.profile.injection.BalanceFragment;
import com.telnelia.whitelabelblank.mvp.profile.injection.BalanceFragmentInjector;
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentCardsFragment;
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentCardsFragmentInjector;
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentBonusesFragment;
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentBonusesFragmentInjector;
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentFragment;
import com.telnelia.whitelabelblank.mvp.profile.injection.PaymentFragmentInjector;
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentActivity;
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentInjector;
import com.telnelia.whitelabelblank.network.MapServiceAPI;
import com.telnelia.whitelabelblank.network.WLServerAPI;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.errors.ErrorSink;
import com.telnelia.whitelabelblank.network.errors.ErrorSource;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.network.storage.UrlStorage;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStoreFactory;
import com.telnelia.whitelabelblank.push.fcm.WLFirebaseService;
import com.telnelia.whitelabelblank.push.fcm.FirebaseServiceInjector;
import com.telnelia.whitelabelblank.push.temp.service.ServerStatePresenter;
import com.telnelia.whitelabelblank.push.temp.service.ServerStateRequestsService;
import com.telnelia.whitelabelblank.push.temp.service.ServerStateRequestsServiceInjector;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.allorders.AllOrdersFragment;
import com.telnelia.whitelabelblank.allorders.CodeScreenFieldInjector;
import com.telnelia.whitelabelblank.allorders.OrdersPresenter;
import com.telnelia.whitelabelblank.screens.login.LoginCodePresenter;
import com.telnelia.whitelabelblank.contactus.ContactUsFragment;
import com.telnelia.whitelabelblank.contactus.ContactUsPresenter;
import com.telnelia.whitelabelblank.contactus.SettingsFragment;
import com.telnelia.whitelabelblank.contactus.SettingsFragmentInjector;
import com.telnelia.whitelabelblank.contactus.SettingsPresenterFactory;
import com.telnelia.whitelabelblank.address.edit.EditAddressFragment;
import com.telnelia.whitelabelblank.address.edit.AddressFieldInjector;
import com.telnelia.whitelabelblank.address.edit.FavoritesAddressesFragment;
import com.telnelia.whitelabelblank.address.edit.LookingForCarFieldInjector;
import com.telnelia.whitelabelblank.order.active.LookingForCarFragment;
import com.telnelia.whitelabelblank.order.active.LookingForCarFragmentInjector;
import com.telnelia.whitelabelblank.order.active.ActiveOrderPresenter;
import com.telnelia.whitelabelblank.order.active.ActiveOrderPresenterFactory;
import com.telnelia.whitelabelblank.order.active.LookingForCarPriceDialog;
import com.telnelia.whitelabelblank.order.active.LookingForCarPriceFieldInjector;
import com.telnelia.whitelabelblank.order.active.LookingForCarPricePresenter;
import com.telnelia.whitelabelblank.order.active.LookingForCarPricePresenterFactory;
import com.telnelia.whitelabelblank.order.active.price.PriceStore;
import com.telnelia.whitelabelblank.address.choose.ChooseAddressFragment;
import com.telnelia.whitelabelblank.address.choose.PresenterFieldInjector;
import com.telnelia.whitelabelblank.order.AdditionalParametersFragment;
import com.telnelia.whitelabelblank.order.InjectorHelper;
import com.telnelia.whitelabelblank.order.NewOrderFragment;
import com.telnelia.whitelabelblank.order.TaximeterInjector;
import com.telnelia.whitelabelblank.order.OrderPresenter;
import com.telnelia.whitelabelblank.order.WaypointsDialog;
import com.telnelia.whitelabelblank.order.ViewInjector;
import com.telnelia.whitelabelblank.order.WaypointsPresenter;
import com.telnelia.whitelabelblank.order.comment.CommentDialog;
import com.telnelia.whitelabelblank.order.comment.CommentDialogInjector;
import com.telnelia.whitelabelblank.order.comment.CommentPresenterFactory;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import com.telnelia.whitelabelblank.order.listeners.InfoDialog;
import com.telnelia.whitelabelblank.order.listeners.InfoDialogInjector;
import com.telnelia.whitelabelblank.order.listeners.InfoPresenter;
import com.telnelia.whitelabelblank.dialog.name.NameDialog;
import com.telnelia.whitelabelblank.dialog.name.NameDialogInjector;
import com.telnelia.whitelabelblank.dialog.name.NamePresenter;
import com.telnelia.whitelabelblank.dialog.account.PaymentTypePickerFragment;
import com.telnelia.whitelabelblank.dialog.account.AccountDialogInjector;
import com.telnelia.whitelabelblank.dialog.phone.PhonePickerDialog;
import com.telnelia.whitelabelblank.dialog.phone.PhonePickerDialogInjector;
import com.telnelia.whitelabelblank.dialog.phone.PhonePickerPresenter;
import com.telnelia.whitelabelblank.dialog.time.TimePickerDialog;
import com.telnelia.whitelabelblank.dialog.time.TimePickerDialogInjector;
import com.telnelia.whitelabelblank.dialog.time.TimePickerPresenter;
import com.telnelia.whitelabelblank.orderdetails.OrderDetailsFragment;
import com.telnelia.whitelabelblank.orderdetails.DetailsDialogInjector;
import com.telnelia.whitelabelblank.orderdetails.OrderDetailsPresenter;
import com.telnelia.whitelabelblank.contactus.phones.CallDetailsDialog;
import com.telnelia.whitelabelblank.contactus.phones.CallDetailsDialogInjector;
import com.telnelia.whitelabelblank.rateorder.RateOrderFragment;
import com.telnelia.whitelabelblank.rateorder.FragmentInjector;
import com.telnelia.whitelabelblank.view.address.AddressSelector;
import com.telnelia.whitelabelblank.view.address.AddressPresenter;
import com.telnelia.whitelabelblank.view.address.AddressPresenterFactory;
import com.telnelia.whitelabelblank.view.address.AddressSelectorInjector;
import com.telnelia.whitelabelblank.view.address.AutocompleteAddressText;
import com.telnelia.whitelabelblank.view.address.AutocompleteAddressTextInjector;
import com.telnelia.whitelabelblank.view.cartype.CarTypePresenterFactory;
import com.telnelia.whitelabelblank.view.cartype.CarTypeSelector;
import com.telnelia.whitelabelblank.view.cartype.CarTypeSelectorMembersInjector;
import com.telnelia.whitelabelblank.view.order.OrderDetailsList;
import com.telnelia.whitelabelblank.view.order.OrderDetailsPresenterFactory;
import com.telnelia.whitelabelblank.view.order.OrderDetailsListInjector;
import com.telnelia.whitelabelblank.view.order.info.fields.CarInfoView;
import com.telnelia.whitelabelblank.view.order.info.fields.CarInfoRowInjector;
import com.telnelia.whitelabelblank.view.price.LookingForCarPriceSelector;
import com.telnelia.whitelabelblank.view.price.LookingForCarPriceSelectorInjector;
import com.telnelia.whitelabelblank.view.price.PricePresenterFactory;
import com.telnelia.whitelabelblank.view.price.PriceSelector;
import com.telnelia.whitelabelblank.view.price.PriceSelectorInjector;
import com.telnelia.whitelabelblank.view.price.TaximeterPriceCustomView;
import com.telnelia.whitelabelblank.view.price.TaximeterPriceCustomViewInjector;
import com.telnelia.whitelabelblank.view.price.TaximeterPricePresenter;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds every app-wide binding as a Provider field, filled once by initialize during construction.
 * Inner injectors are non-static and read these fields through AppComponentImpl.this. They can
 * only be obtained from the instance getters below, so they never see a half-built graph.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Cached AppConfig built from the app context. It is assigned late in initialize, after the web
   * orders API and the repositories built on it, so no statement above that assignment can take it
   * as an argument.
   */
  private Provider<AppConfig> appConfigProvider;

  /**
   * Cached order maker built from the web orders API and the order loader. Only the main
   * injector's order presenter reads it.
   */
  private Provider<OrderMaker> orderMakerProvider;

  private Provider<OrderCostEstimator> orderCostEstimatorProvider;

  private Provider<LocationAvailabilityUseCase> locationAvailabilityUseCaseProvider;

  private Provider<AddressByCoordsUseCase> addressByCoordsUseCaseProvider;

  /**
   * Cached Firebase token source built from the app context. It feeds the loading presenter, the
   * login SMS confirm repository and the order request factory, and ServiceInjector also returns
   * it directly.
   */
  private Provider<FirebaseTokenSource> firebaseTokenProvider;

  private Provider<BonusSync> bonusSyncProvider;

  private Provider<GetLastKnownLocationUseCase> getLastKnownLocationUseCaseProvider;

  private Provider<UserNameUpdater> userNameUpdaterProvider;

  private Provider<OrderCanceller> orderCancellerProvider;

  private Provider<AddressLookup> addressLookupProvider;

  /**
   * Assigned only inside the argument list that builds the order route use case, which is its only
   * reader in this class.
   */
  private Provider<MapServiceAPI> provideMapApiProvider;

  private Provider<GetOrderRouteUseCase> getOrderRouteUseCaseProvider;

  private Provider<PhoneDialer> phoneDialerProvider;

  private Provider<OrderRatingSource> orderRatingSourceProvider;

  private Provider<OrderPriceChanger> orderPriceChangerProvider;

  /**
   * Cached OrderTotalProvider built from the bonus storage and the orders repository. It is
   * consumed by the looking-for-car price presenter.
   */
  private Provider<OrderTotalProvider> orderTotalCalculatorProvider;

  private Provider<PushNotifier> pushNotifierProvider;

  private Provider<PlayServicesChecker> playServicesCheckerProvider;

  /**
   * Assigned only inside the argument list that builds the startup info source, its only reader
   * here. It receives just the Stetho interceptor.
   */
  private Provider<WLServerAPI> wLServerAPIProvider;

  private Provider<StartupInfoSource> startupInfoSourceProvider;

  /**
   * Cached store built from the context and the URL storage. It is read at call time by
   * createLoginSmsCodeRepository and createCityChangeService, and by the login injector's two SMS
   * repository providers.
   */
  private Provider<CityChangeUrlStore> cityChangeUrlStoreProvider;

  /**
   * Provider passed only to the login injector. It is kept apart from
   * createCityChangeSessionInfoModel, which constructs the same model type directly for the
   * city-change service.
   */
  private Provider<CityChangeSessionInfoModel> cityChangeSessionInfoProvider;

  private Provider<UserProfileSource> userProfileSourceProvider;

  private Provider<FeedbackSender> feedbackSenderProvider;

  private Provider<AutocompleteRepository> autocompleteRepositoryProvider;

  private Provider<RecentAddressesRepository> recentAddressesRepositoryProvider;

  private Provider<RelatedAddressesRepository> relatedAddressesRepositoryProvider;

  private Provider<AddressSuggestionSource> addressSuggestionSourceProvider;

  /**
   * Assigned as a side effect inside the first statement of initialize and not wrapped in
   * DoubleCheck. Every later binding that needs a Context goes through it.
   */
  private Provider<Context> contextProvider;

  private Provider<SessionChangeSource> sessionChangeSourceProvider;

  private Provider<UrlStorage> urlStorageProvider;

  /**
   * The most widely shared binding: nearly every presenter and many repositories take the same
   * cached session info. It is assigned inline while the draft order store is being built.
   */
  private Provider<SessionInfoModel> sessionInfoProvider;

  /**
   * The draft order store (order.draft.OrderStore), which the new-order dialogs, pickers and price
   * presenters edit.
   */
  private Provider<OrderStore> draftOrderStoreProvider;

  /**
   * A different type from the draft store above, written fully qualified because both classes are
   * named OrderStore. It holds orders from model.orderrepo and is built from ordersModule alone.
   */
  private Provider<com.telnelia.whitelabelblank.model.orderrepo.OrderStore> ordersRepositoryProvider;

  private Provider<DropDiUseCase> dropDiUseCaseProvider;

  private Provider<NotificationCanceller> notificationCancellerProvider;

  /**
   * Built from the session info, both order stores, the DropDi use case and the notification
   * canceller. It is also handed to the web orders API factory, so that client depends on it.
   */
  private Provider<HeaderProvider> logoutUseCaseProvider;

  /**
   * One cached interceptor passed to the web orders API, the map API, the WL server API,
   * LoginSmsCodeRepository and the login injector's SMS repositories.
   */
  private Provider<StethoInterceptor> stethoInterceptorProvider;

  private Provider<ErrorSink> errorSinkProvider;

  /**
   * The hub for most network-backed bindings: loaders, history, cancelling, rating, addresses,
   * user data and the profile SMS repositories all take this one cached client.
   */
  private Provider<WebOrdersAPI> provideWebOrdersApiProvider;

  private Provider<OrderLoader> orderLoaderProvider;

  private Provider<OrderHistoryProvider> orderHistoryProvider;

  private Provider<OrderFormFiller> orderFormFillerProvider;

  private Provider<NotificationManager2> notificationManager2Provider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ErrorSource> errorSourceProvider;

  private Provider<PushChannel> pushChannelProvider;

  /**
   * A RadiusModel from the bonus module, read by the user data repository and the order total
   * provider.
   */
  private Provider<RadiusModel> bonusStorageProvider;

  private Provider<UserDataRepository> userDataRepositoryProvider;

  private Provider<FavoriteAddressesSource> favoriteAddressesProvider;

  /**
   * The four modules below are kept as fields because helper methods that run after construction
   * call into them. The other modules are used only inside initialize.
   */
  private final AppContextModule appContextModule;

  private final LocationModule locationModule;

  private final UtilityModule utilityModule;

  private final SmsCodeModule smsCodeModule;

  /**
   * The only way to get an instance, since the constructor is private. The returned builder must
   * receive an AppContextModule before build().
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new model on every call; nothing caches it. The context comes straight from the
   * stored module through AppContextFactory.provide, not through contextProvider. Only the session
   * info argument is the shared cached instance.
   */
  private CityChangeSessionInfoModel createCityChangeSessionInfoModel() {
    return new CityChangeSessionInfoModel(
        AppContextFactory.provide(appContextModule), sessionInfoProvider.get());
  }

  /**
   * Builds a new repository on every call, including its own fresh CityChangeSessionInfoModel. The
   * interceptor, URL store and config are the shared cached instances.
   */
  private LoginSmsCodeRepository createLoginSmsCodeRepository() {
    return new LoginSmsCodeRepository(
        stethoInterceptorProvider.get(),
        cityChangeUrlStoreProvider.get(),
        createCityChangeSessionInfoModel(),
        appConfigProvider.get());
  }

  /**
   * Each call builds one new LoginSmsCodeRepository and two separate CityChangeSessionInfoModel
   * objects: one inside the repository and one passed directly. Startup info, config and URL store
   * come from the caches. ChooseCityPresenter and LoginPresenter each get their own result.
   */
  private ChangeCityUseCase createCityChangeService() {
    return CompositeServiceFactory.create(
        smsCodeModule,
        startupInfoSourceProvider.get(),
        createLoginSmsCodeRepository(),
        createCityChangeSessionInfoModel(),
        appConfigProvider.get(),
        cityChangeUrlStoreProvider.get());
  }

  /**
   * Creates a new source for each ChooseAddressFragment injection. It combines the stored
   * locationModule with the shared web orders API.
   */
  private NearbyCarsSource createNearbyCarsSource() {
    return ClientFactory.provideNearbyCarsSource(
        locationModule, provideWebOrdersApiProvider.get());
  }

  /**
   * Produces a new sender for each WLFirebaseService injection, from the stored utility module and
   * the module-supplied context.
   */
  private NotificationSender createNotificationSender() {
    return SessionFactory.provide(
        utilityModule, AppContextFactory.provide(appContextModule));
  }

  /**
   * Builds a new source on every getOrderStatusSource call; this component keeps no copy of the
   * result.
   */
  private OrderStatusSource createOrderStatusSource() {
    return LocationRepositoryFactory.provide(
        utilityModule, provideWebOrdersApiProvider.get());
  }

  /**
   * Assigns every app-level Provider field in dependency order. Each factory call receives the
   * field's value at that moment, so a provider must be assigned before any statement that passes
   * it; a field still null then would be handed on as null. DoubleCheck only wraps providers, so
   * the real objects appear on the first get(), not during this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AddressModule addressModule,
      final OrdersModule ordersModule,
      final NetworkModule networkModule,
      final AppContextModule appContextModule,
      final NotificationModule notificationModule,
      final UtilityModule utilityModule,
      final ConnectionModule connectionModule,
      final HintModule hintModule,
      final UserModule userModule,
      final SettingsModule settingsModule,
      final StethoModule stethoModule,
      final LocationModule locationModule,
      final WlServerModule wlServerModule,
      final DropDiModule dropDiModule,
      final SmsCodeModule smsCodeModule,
      final StorageModule storageModule,
      final MapModule mapModule,
      final BonusModule bonusModule) {
    // The context provider is stored as a side effect of this argument. Every later statement that
    // reads this.contextProvider relies on this statement running first.
    this.sessionChangeSourceProvider =
        DoubleCheck.provider(
            UserStoreFactory.create(
                userModule, this.contextProvider = AppContextFactory.create(appContextModule)));
    // URL storage depends only on the connection module and context. It must precede the web
    // orders API, the startup info source and the city-change URL store, which all take it.
    this.urlStorageProvider =
        DoubleCheck.provider(
            HttpClientFactory.create(connectionModule, this.contextProvider));
    // The session info provider is created inline inside this argument list. From here on, the
    // draft store and every later binding share the same cached session info.
    this.draftOrderStoreProvider =
        DoubleCheck.provider(
            UserSessionFactory.create(
                ordersModule,
                this.sessionInfoProvider =
                    DoubleCheck.provider(
                        CurrentUserFactory.create(
                            userModule, this.contextProvider))));
    // Needs no other provider, so its position only matters relative to its consumers: the logout
    // use case, loaders, history and presenters.
    this.ordersRepositoryProvider =
        DoubleCheck.provider(CartFactory2.create(ordersModule));
    this.dropDiUseCaseProvider =
        DoubleCheck.provider(
            PreferencesFactory.create(dropDiModule, this.contextProvider));
    this.notificationCancellerProvider =
        DoubleCheck.provider(
            LocationServiceFactory.create(userModule, this.contextProvider));
    // Placed after the session info, both stores, DropDi and the notification canceller because it
    // takes all five. It must come before the web orders API, which receives it.
    this.logoutUseCaseProvider =
        DoubleCheck.provider(
            ScreenModelFactory.create(
                userModule,
                this.sessionInfoProvider,
                this.draftOrderStoreProvider,
                this.ordersRepositoryProvider,
                this.dropDiUseCaseProvider,
                this.notificationCancellerProvider));
    // The interceptor and error sink are both assigned here because the web orders API statement
    // below takes them as arguments.
    this.stethoInterceptorProvider =
        DoubleCheck.provider(StethoInterceptorFactory.create(stethoModule));
    this.errorSinkProvider =
        DoubleCheck.provider(NetworkConfigFactory.create(networkModule));
    // The web orders API is created inline. It depends on URL storage, session info, logout use
    // case, interceptor and error sink, all assigned above. Every API-backed binding after this
    // statement reuses this one cached client.
    this.orderLoaderProvider =
        DoubleCheck.provider(
            CartRepositoryFactory.create(
                ordersModule,
                this.provideWebOrdersApiProvider =
                    DoubleCheck.provider(
                        WebOrdersApiFactory.create(
                            networkModule,
                            this.urlStorageProvider,
                            this.sessionInfoProvider,
                            this.logoutUseCaseProvider,
                            this.stethoInterceptorProvider,
                            this.errorSinkProvider)),
                this.ordersRepositoryProvider));
    // Order history reuses the API client just assigned and the orders repository, so it must
    // follow the order loader statement.
    this.orderHistoryProvider =
        DoubleCheck.provider(
            OrdersRepositoryFactory.create(
                ordersModule, this.provideWebOrdersApiProvider, this.ordersRepositoryProvider));
    // Takes the order loader, so it must follow the statement above. It also takes both stores and
    // session info.
    this.orderFormFillerProvider =
        DoubleCheck.provider(
            OrderSummaryFactory.create(
                ordersModule,
                this.draftOrderStoreProvider,
                this.ordersRepositoryProvider,
                this.sessionInfoProvider,
                this.orderLoaderProvider));
    // Notification manager from the notification module, context and session info. Only the main
    // presenter consumes it.
    this.notificationManager2Provider =
        DoubleCheck.provider(
            NotificationServiceFactory.create(
                notificationModule, this.contextProvider, this.sessionInfoProvider));
    // Scheduler provider from the hint module. Most presenters built below take this one cached
    // instance.
    this.schedulerProvider =
        DoubleCheck.provider(SessionStoreFactory.create(hintModule));
    this.errorSourceProvider =
        DoubleCheck.provider(ConnectionFactory.create(networkModule));
    this.pushChannelProvider =
        DoubleCheck.provider(CartFactory.create(utilityModule));
    // Bonus storage must precede the user data repository and the order total provider, which both
    // take it.
    this.bonusStorageProvider =
        DoubleCheck.provider(UserProfileFactory.create(bonusModule));
    // User data repository combines the API client, bonus storage and session info. Favorites,
    // bonus sync and several payment screens depend on it.
    this.userDataRepositoryProvider =
        DoubleCheck.provider(
            NetworkBridgeFactory.create(
                networkModule, this.provideWebOrdersApiProvider, this.bonusStorageProvider, this.sessionInfoProvider));
    // Favorite addresses need the user data repository just above. Both the address suggestion
    // source and the address presenters read this binding.
    this.favoriteAddressesProvider =
        DoubleCheck.provider(
            ApiClientServiceFactory.create(
                settingsModule, this.provideWebOrdersApiProvider, this.userDataRepositoryProvider));
    // Config from the settings module and context. The last-known-location binding below takes it,
    // so it has to be assigned first.
    this.appConfigProvider =
        DoubleCheck.provider(
            AppContextServiceFactory.create(settingsModule, this.contextProvider));
    this.orderMakerProvider =
        DoubleCheck.provider(
            OrderRepositoryFactory.create(
                ordersModule, this.provideWebOrdersApiProvider, this.orderLoaderProvider));
    this.orderCostEstimatorProvider =
        DoubleCheck.provider(
            WebOrdersServiceFactory.create(
                ordersModule, this.provideWebOrdersApiProvider));
    this.locationAvailabilityUseCaseProvider =
        DoubleCheck.provider(
            LocalStorageFactory.create(
                locationModule, this.contextProvider));
    this.addressByCoordsUseCaseProvider =
        DoubleCheck.provider(
            OrderApiFactory.create(
                locationModule, this.provideWebOrdersApiProvider));
    this.firebaseTokenProvider =
        DoubleCheck.provider(
            UserFactory.create(utilityModule, this.contextProvider));
    // Bonus sync depends on the user data repository. The push notifier further down takes it,
    // which fixes the order.
    this.bonusSyncProvider =
        DoubleCheck.provider(
            ReceiptFactory.create(bonusModule, this.userDataRepositoryProvider));
    // Takes location availability and app config, both assigned above, plus context and session
    // info.
    this.getLastKnownLocationUseCaseProvider =
        DoubleCheck.provider(
            SyncManagerFactory.create(
                locationModule,
                this.contextProvider,
                this.locationAvailabilityUseCaseProvider,
                this.appConfigProvider,
                this.sessionInfoProvider));
    this.userNameUpdaterProvider =
        DoubleCheck.provider(
            AccountServiceFactory.create(
                userModule, this.provideWebOrdersApiProvider, this.sessionInfoProvider));
    // Order canceller uses the order form filler, so it has to follow that assignment.
    this.orderCancellerProvider =
        DoubleCheck.provider(
            OrderPresenterFactory.create(
                ordersModule, this.provideWebOrdersApiProvider, this.orderFormFillerProvider));
    this.addressLookupProvider =
        DoubleCheck.provider(
            CartApiFactory.create(
                ordersModule, this.provideWebOrdersApiProvider));
    // The map API is created inline with its own context and interceptor. The route use case is
    // its only consumer.
    this.getOrderRouteUseCaseProvider =
        DoubleCheck.provider(
            MapRouteFactory.create(
                mapModule,
                this.provideMapApiProvider =
                    DoubleCheck.provider(
                        MapServiceFactory.create(
                            mapModule, this.contextProvider, this.stethoInterceptorProvider))));
    this.phoneDialerProvider =
        DoubleCheck.provider(
            SettingsStoreFactory.create(storageModule, this.contextProvider));
    this.orderRatingSourceProvider =
        DoubleCheck.provider(
            OrderStoreFactory.create(
                ordersModule, this.provideWebOrdersApiProvider));
    // Price changer depends on the API client and the order loader. The looking-for-car price
    // presenter consumes it.
    this.orderPriceChangerProvider =
        DoubleCheck.provider(
            CheckoutPresenterFactory.create(
                ordersModule, this.provideWebOrdersApiProvider, this.orderLoaderProvider));
    this.orderTotalCalculatorProvider =
        DoubleCheck.provider(
            AccountFactory.create(
                bonusModule, this.bonusStorageProvider, this.ordersRepositoryProvider));
    // Push notifier needs the bonus sync provider assigned above. The Firebase service receives
    // it.
    this.pushNotifierProvider =
        DoubleCheck.provider(
            LocationFactory.create(
                utilityModule, this.contextProvider, this.bonusSyncProvider));
    this.playServicesCheckerProvider =
        DoubleCheck.provider(
            StorageFactory.create(locationModule, this.contextProvider));
    // The WL server API is created inline and used only here. The startup info source also takes
    // URL storage.
    this.startupInfoSourceProvider =
        DoubleCheck.provider(
            WlServerModule_ProvideStartupInfoSourceFactory.create(
                wlServerModule,
                this.wLServerAPIProvider =
                    DoubleCheck.provider(
                        WlServerModule_ProvideWlServerApiFactory.create(
                            wlServerModule, this.stethoInterceptorProvider)),
                this.urlStorageProvider));
    // No module argument: the store is built from context and URL storage alone.
    this.cityChangeUrlStoreProvider =
        DoubleCheck.provider(
            CityChangeUrlStoreFactory.create(this.contextProvider, this.urlStorageProvider));
    // Unlike its neighbours this is not wrapped in DoubleCheck, so this component adds no caching
    // of its own. The login repositories receive whatever this provider returns. The factory is
    // the one in model.user.citychange, written fully qualified to avoid the imported
    // UserStoreFactory.
    this.cityChangeSessionInfoProvider =
        com.telnelia.whitelabelblank.model.user.citychange.UserStoreFactory.create(this.contextProvider, this.sessionInfoProvider);
    this.userProfileSourceProvider =
        DoubleCheck.provider(
            AuthServiceFactory.create(
                userModule, this.userDataRepositoryProvider, this.sessionInfoProvider));
    this.feedbackSenderProvider =
        DoubleCheck.provider(
            ConfigStoreFactory.create(storageModule, this.contextProvider));
    this.autocompleteRepositoryProvider =
        DoubleCheck.provider(
            SubscriptionFactory.create(
                addressModule, this.provideWebOrdersApiProvider));
    this.recentAddressesRepositoryProvider =
        DoubleCheck.provider(
            PaymentFactory.create(
                addressModule, this.provideWebOrdersApiProvider));
    this.relatedAddressesRepositoryProvider =
        DoubleCheck.provider(
            BillingProviderFactory.create(
                addressModule, this.provideWebOrdersApiProvider));
    // Kept last because it combines favorites with the three address repositories assigned just
    // above. AutocompleteAddressText receives this cached source.
    this.addressSuggestionSourceProvider =
        DoubleCheck.provider(
            AddressModule_ProvideAddressSuggestionSourceFactory.create(
                addressModule,
                this.favoriteAddressesProvider,
                this.autocompleteRepositoryProvider,
                this.recentAddressesRepositoryProvider,
                this.relatedAddressesRepositoryProvider));
  }

  /**
   * Each call returns a new LoginInjectorImpl with its own SMS repository providers, so two calls
   * do not share those repositories.
   */
  @Override
  public LoginInjector getLoginComponent() {
    return new LoginInjectorImpl();
  }

  /**
   * Stateless injector; every object it hands out comes from the shared providers or is built per
   * inject call.
   */
  @Override
  public OrderDetailsInjector getOrderComponent() {
    return new OrderDetailsInjectorImpl();
  }

  /**
   * Returns SettingsInjectorImpl, the PaymentInjector implementation that serves the contact-us
   * and settings fragments.
   */
  @Override
  public PaymentInjector getPaymentComponent() {
    return new SettingsInjectorImpl();
  }

  @Override
  public ChooseCityInjector getChooseCityComponent() {
    return new ChooseCityInjectorImpl();
  }

  /**
   * Returns a new stateless injector; its presenter is built again on each inject.
   */
  @Override
  public LoadingScreenInjector getLoadingComponent() {
    return new LoadingScreenInjectorImpl();
  }

  /**
   * The returned injector also serves as the getter for the Firebase token source and the order
   * status source.
   */
  @Override
  public ServiceInjector getServiceComponent() {
    return new ServiceInjectorImpl();
  }

  /**
   * A new ProfileInjectorImpl builds its own code and confirm repository providers, so they are
   * shared only among screens injected through that instance.
   */
  @Override
  public ProfileInjector getProfileComponent() {
    return new ProfileInjectorImpl();
  }

  /**
   * Each call creates a new injector with its own price listener and price store.
   */
  @Override
  public LookingForCarPriceInjector getPriceComponent() {
    return new LookingForCarPriceInjectorImpl();
  }

  /**
   * Each call creates a new MainInjectorImpl with its own price listener, order request factory
   * and price calculator.
   */
  @Override
  public MainInjector getMainComponent() {
    return new MainInjectorImpl();
  }

  /**
   * Returns OrderInjectorImpl, the CommonInjector implementation for the order list, order
   * details, rating, call details and car info view.
   */
  @Override
  public CommonInjector getCommonComponent() {
    return new OrderInjectorImpl();
  }

  /**
   * Private, so instances come only from AppComponentBuilder.build(), which supplies all eighteen
   * modules.
   */
  private AppComponentImpl(
      AddressModule addressModule,
      OrdersModule ordersModule,
      NetworkModule networkModule,
      AppContextModule appContextModule,
      NotificationModule notificationModule,
      UtilityModule utilityModule,
      ConnectionModule connectionModule,
      HintModule hintModule,
      UserModule userModule,
      SettingsModule settingsModule,
      StethoModule stethoModule,
      LocationModule locationModule,
      WlServerModule wlServerModule,
      DropDiModule dropDiModule,
      SmsCodeModule smsCodeModule,
      StorageModule storageModule,
      MapModule mapModule,
      BonusModule bonusModule) {
    // Stored before initialize runs, because the helper methods that read them can be called any
    // time after construction.
    this.appContextModule = appContextModule;
    this.locationModule = locationModule;
    this.utilityModule = utilityModule;
    this.smsCodeModule = smsCodeModule;

    // Passes all eighteen modules to initialize in the same order as the constructor parameters.
    // Every module is a different type, so a mismatch would not compile.
    initialize(
        addressModule,
        ordersModule,
        networkModule,
        appContextModule,
        notificationModule,
        utilityModule,
        connectionModule,
        hintModule,
        userModule,
        settingsModule,
        stethoModule,
        locationModule,
        wlServerModule,
        dropDiModule,
        smsCodeModule,
        storageModule,
        mapModule,
        bonusModule);
  }

  /**
   * Keeps no state; each inject builds a new ChooseCityPresenter with a fresh ChangeCityUseCase
   * plus the cached config, session info and scheduler.
   */
  private final class ChooseCityInjectorImpl implements ChooseCityInjector {
    private ChooseCityPresenter createPresenter() {
      return new ChooseCityPresenter(
          AppComponentImpl.this.appConfigProvider.get(),
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.createCityChangeService(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private ChooseCityActivity injectChooseCity(ChooseCityActivity chooseCityActivity) {
      ChooseCityMembersInjector.injectPresenter(chooseCityActivity, createPresenter());
      return chooseCityActivity;
    }

    @Override
    public void inject(ChooseCityActivity chooseCityActivity) {
      injectChooseCity(chooseCityActivity);
    }
  }

  private final class OrderDetailsInjectorImpl implements OrderDetailsInjector {
    /**
     * Typed as Object because the injector's setter takes the factory's result as is. Each call
     * combines the shared orders repository and scheduler.
     */
    private Object createOrderListPresenter() {
      return OrderDetailsPresenterFactory.create(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    /**
     * Hands the address text view the shared suggestion source, so every autocomplete field in the
     * app reads from the same cached instance.
     */
    private AutocompleteAddressText injectAddressText(AutocompleteAddressText autocompleteAddressText) {
      AutocompleteAddressTextInjector.injectAutocompleteUseCase(
          autocompleteAddressText, AppComponentImpl.this.addressSuggestionSourceProvider.get());
      return autocompleteAddressText;
    }

    private OrderDetailsList injectList(OrderDetailsList orderDetailsList) {
      OrderDetailsListInjector.injectPresenter(orderDetailsList, createOrderListPresenter());
      return orderDetailsList;
    }

    @Override
    public void inject(OrderDetailsList orderDetailsList) {
      injectList(orderDetailsList);
    }

    @Override
    public void inject(AutocompleteAddressText autocompleteAddressText) {
      injectAddressText(autocompleteAddressText);
    }
  }

  /**
   * Named for settings but implements PaymentInjector; the payment getter returns it. Its two
   * targets are ContactUsFragment and SettingsFragment.
   */
  private final class SettingsInjectorImpl implements PaymentInjector {
    /**
     * Builds a new contact-us presenter per injection from four cached bindings: session info,
     * config, phone dialer and feedback sender.
     */
    private ContactUsPresenter createContactUsPresenter() {
      return new ContactUsPresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.appConfigProvider.get(),
          AppComponentImpl.this.phoneDialerProvider.get(),
          AppComponentImpl.this.feedbackSenderProvider.get());
    }

    private ContactUsFragment injectContactUsFragment(ContactUsFragment contactUsFragment) {
      // Uses the contactus PresenterFieldInjector, written fully qualified because the
      // address.choose class of the same name is imported.
      com.telnelia.whitelabelblank.contactus.PresenterFieldInjector.injectView(contactUsFragment, createContactUsPresenter());
      return contactUsFragment;
    }

    /**
     * Two separate injections: a presenter from a no-argument static factory, which takes nothing
     * from this graph, followed by the cached app config.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
      SettingsFragmentInjector.injectPresenter(
          settingsFragment, SettingsPresenterFactory.createSettingsPresenter());
      SettingsFragmentInjector.injectSettings(
          settingsFragment, AppComponentImpl.this.appConfigProvider.get());
      return settingsFragment;
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(ContactUsFragment contactUsFragment) {
      injectContactUsFragment(contactUsFragment);
    }
  }

  /**
   * Holds its own code and confirm repository providers, built once in its constructor from a
   * fresh WebProfileModule and the shared web orders API. They are shared only among objects
   * injected through this one instance.
   */
  private final class ProfileInjectorImpl implements ProfileInjector {
    private Provider<SmsCodeRepository> smsCodeRepositoryProvider;

    private Provider<SmsConfirmRepository> smsConfirmRepositoryProvider;

    /**
     * Field initializers run before the constructor body, so this module already exists when the
     * constructor calls initialize.
     */
    private final WebProfileModule webProfileModule = new WebProfileModule();

    /**
     * Sets four fields on the profile fragment: logout use case, session info, config and user
     * data repository, all cached app-wide instances.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment profileFragment) {
      ProfileDependencyInjector.injectLogoutUseCase(
          profileFragment, AppComponentImpl.this.logoutUseCaseProvider.get());
      ProfileDependencyInjector.injectSessionInfoModel(
          profileFragment, AppComponentImpl.this.sessionInfoProvider.get());
      ProfileDependencyInjector.injectSettingsManager(
          profileFragment, AppComponentImpl.this.appConfigProvider.get());
      ProfileDependencyInjector.injectApiStore(
          profileFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      return profileFragment;
    }

    /**
     * Builds a new presenter per ChangeNameActivity from session info, the name updater and the
     * scheduler.
     */
    private ChangeNamePresenter createNamePresenter() {
      return ChangeNamePresenterFactory.create(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.userNameUpdaterProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    /**
     * Uses only the code repository; the confirm repository goes to createCodePresenter. Both come
     * from this injector's own providers.
     */
    private ChangePhonePresenter createChangePhonePresenter() {
      return ChangePhonePresenterFactory.create(
          AppComponentImpl.this.sessionInfoProvider.get(),
          smsCodeRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    /**
     * Same presenter type the login injector builds, but fed with this injector's web-backed
     * repositories rather than the login ones.
     */
    private LoginCodePresenter createCodePresenter() {
      return new LoginCodePresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          smsCodeRepositoryProvider.get(),
          smsConfirmRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    /**
     * Both repositories depend on app-level providers that already exist by now. The confirm
     * repository also takes the user profile source and the draft order store.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.smsCodeRepositoryProvider =
          DoubleCheck.provider(
              WebProfileModule_ProvideSmsCodeRepositoryFactory.create(
                  webProfileModule,
                  AppComponentImpl.this.provideWebOrdersApiProvider,
                  AppComponentImpl.this.sessionInfoProvider,
                  AppComponentImpl.this.appConfigProvider));
      this.smsConfirmRepositoryProvider =
          DoubleCheck.provider(
              OrderServiceFactory.create(
                  webProfileModule,
                  AppComponentImpl.this.provideWebOrdersApiProvider,
                  AppComponentImpl.this.userProfileSourceProvider,
                  AppComponentImpl.this.sessionInfoProvider,
                  AppComponentImpl.this.draftOrderStoreProvider));
    }

    private ChangeNameActivity injectChangeName(ChangeNameActivity changeNameActivity) {
      ChangeNameInjector.injectPresenter(changeNameActivity, createNamePresenter());
      return changeNameActivity;
    }

    private ChangePhoneActivity injectChangePhone(ChangePhoneActivity changePhoneActivity) {
      ChangePhoneInjector.injectPresenter(
          changePhoneActivity, createChangePhonePresenter());
      return changePhoneActivity;
    }

    /**
     * Debt repayment only needs the shared user data repository.
     */
    private DebtRepaymentActivity injectDebtRepayment(DebtRepaymentActivity debtRepaymentActivity) {
      DebtRepaymentInjector.injectApiStore(
          debtRepaymentActivity, AppComponentImpl.this.userDataRepositoryProvider.get());
      return debtRepaymentActivity;
    }

    /**
     * The favorites list and the edit-address screen below both receive the same cached
     * FavoriteAddressesSource.
     */
    private FavoritesAddressesFragment injectFavoriteAddresses(
        FavoritesAddressesFragment favoriteAddressesFragment) {
      LookingForCarFieldInjector.injectFavoriteAddressesSource(
          favoriteAddressesFragment, AppComponentImpl.this.favoriteAddressesProvider.get());
      return favoriteAddressesFragment;
    }

    private EnterCodeOnPhoneActivity injectEnterCode(EnterCodeOnPhoneActivity enterCodeOnPhoneActivity) {
      EnterCodeOnPhoneMembersInjector.injectPresenter(
          enterCodeOnPhoneActivity, createCodePresenter());
      return enterCodeOnPhoneActivity;
    }

    private EditAddressFragment injectEditFavoriteAddress(
        EditAddressFragment editFavoriteAddressFragment) {
      AddressFieldInjector.injectAddressUseCase(
          editFavoriteAddressFragment, AppComponentImpl.this.favoriteAddressesProvider.get());
      return editFavoriteAddressFragment;
    }

    /**
     * The balance, cards and bonuses fragments each receive only the shared user data repository.
     */
    private BalanceFragment injectAccountBalance(BalanceFragment accountBalanceFragment) {
      BalanceFragmentInjector.injectApiStore(
          accountBalanceFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      return accountBalanceFragment;
    }

    private PaymentCardsFragment injectAccountCards(PaymentCardsFragment accountCardsFragment) {
      PaymentCardsFragmentInjector.injectApiStore(
          accountCardsFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      return accountCardsFragment;
    }

    private PaymentBonusesFragment injectAccountBonuses(PaymentBonusesFragment accountBonusesFragment) {
      PaymentBonusesFragmentInjector.injectApiStore(
          accountBonusesFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      return accountBonusesFragment;
    }

    /**
     * The payment fragment additionally takes session info and config; all three values are cached
     * app-wide instances.
     */
    private PaymentFragment injectAccountPayment(PaymentFragment accountPaymentFragment) {
      PaymentFragmentInjector.injectApiStore(
          accountPaymentFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      PaymentFragmentInjector.injectSessionInfoModel(
          accountPaymentFragment, AppComponentImpl.this.sessionInfoProvider.get());
      PaymentFragmentInjector.injectSettingsManager(
          accountPaymentFragment, AppComponentImpl.this.appConfigProvider.get());
      return accountPaymentFragment;
    }

    @Override
    public void inject(PaymentBonusesFragment accountBonusesFragment) {
      injectAccountBonuses(accountBonusesFragment);
    }

    /**
     * Returns the app-level cached source, so unlike the SMS repositories it is the same object
     * across every ProfileInjectorImpl.
     */
    @Override
    public UserProfileSource getUserProfileSource() {
      return AppComponentImpl.this.userProfileSourceProvider.get();
    }

    @Override
    public void inject(BalanceFragment accountBalanceFragment) {
      injectAccountBalance(accountBalanceFragment);
    }

    @Override
    public void inject(PaymentFragment accountPaymentFragment) {
      injectAccountPayment(accountPaymentFragment);
    }

    @Override
    public void inject(ChangeNameActivity changeNameActivity) {
      injectChangeName(changeNameActivity);
    }

    @Override
    public void inject(FavoritesAddressesFragment favoriteAddressesFragment) {
      injectFavoriteAddresses(favoriteAddressesFragment);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(EnterCodeOnPhoneActivity enterCodeOnPhoneActivity) {
      injectEnterCode(enterCodeOnPhoneActivity);
    }

    @Override
    public void inject(DebtRepaymentActivity debtRepaymentActivity) {
      injectDebtRepayment(debtRepaymentActivity);
    }

    @Override
    public void inject(ChangePhoneActivity changePhoneActivity) {
      injectChangePhone(changePhoneActivity);
    }

    @Override
    public void inject(EditAddressFragment editFavoriteAddressFragment) {
      injectEditFavoriteAddress(editFavoriteAddressFragment);
    }

    @Override
    public void inject(PaymentCardsFragment accountCardsFragment) {
      injectAccountCards(accountCardsFragment);
    }

    /**
     * Runs initialize here so the two repository providers are set before any inject method can be
     * called.
     */
    private ProfileInjectorImpl() {
      initialize();
    }
  }

  /**
   * Login-side injector whose repositories come from a fresh ProfileModule plus the city-change
   * URL store, interceptor and session-info provider, rather than the web orders API the profile
   * injector uses.
   */
  private final class LoginInjectorImpl implements LoginInjector {
    private Provider<SmsCodeRepository> smsCodeRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so this injector adds no caching; the confirm repository
     * receives this provider as is.
     */
    private Provider<LazyUserProfileSource> userProfileStorageProvider;

    private Provider<SmsConfirmRepository> smsConfirmRepositoryProvider;

    private final ProfileModule profileModule = new ProfileModule();

    /**
     * Builds a new presenter per EnterCodeOnLoginActivity from this injector's code and confirm
     * repositories.
     */
    private LoginCodePresenter createLoginCodePresenter() {
      return new LoginCodePresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          smsCodeRepositoryProvider.get(),
          smsConfirmRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    /**
     * Each LoginActivity injection builds a new ChangeCityUseCase through createCityChangeService,
     * so repeated screens do not share one.
     */
    private LoginPresenter createAuthPresenter() {
      return new LoginPresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.appConfigProvider.get(),
          AppComponentImpl.this.createCityChangeService(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    /**
     * The user profile storage provider is assigned before the confirm repository statement
     * because that statement passes its value.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.smsCodeRepositoryProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideSmsCodeRepositoryFactory.create(
                  profileModule,
                  AppComponentImpl.this.stethoInterceptorProvider,
                  AppComponentImpl.this.cityChangeUrlStoreProvider,
                  AppComponentImpl.this.cityChangeSessionInfoProvider,
                  AppComponentImpl.this.appConfigProvider));
      // Built only from the context provider.
      this.userProfileStorageProvider =
          LazyUserProfileSourceFactory.create(AppComponentImpl.this.contextProvider);
      // The confirm repository gathers eight inputs, among them the DropDi use case, notification
      // canceller and Firebase token, all cached at app level.
      this.smsConfirmRepositoryProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideSmsConfirmRepositoryFactory.create(
                  profileModule,
                  AppComponentImpl.this.cityChangeUrlStoreProvider,
                  AppComponentImpl.this.stethoInterceptorProvider,
                  userProfileStorageProvider,
                  AppComponentImpl.this.cityChangeSessionInfoProvider,
                  AppComponentImpl.this.dropDiUseCaseProvider,
                  AppComponentImpl.this.notificationCancellerProvider,
                  AppComponentImpl.this.firebaseTokenProvider));
    }

    private EnterCodeOnLoginActivity injectEnterCodeOnLoginActivity(
        EnterCodeOnLoginActivity enterCodeOnLoginActivity) {
      EnterCodeOnLoginMembersInjector.injectPresenter(
          enterCodeOnLoginActivity, createLoginCodePresenter());
      return enterCodeOnLoginActivity;
    }

    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
      LoginMembersInjector.injectPresenter(loginActivity, createAuthPresenter());
      return loginActivity;
    }

    @Override
    public void inject(EnterCodeOnLoginActivity enterCodeOnLoginActivity) {
      injectEnterCodeOnLoginActivity(enterCodeOnLoginActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    private LoginInjectorImpl() {
      initialize();
    }
  }

  private final class LoadingScreenInjectorImpl implements LoadingScreenInjector {
    /**
     * Builds a new presenter per LoadingScreenActivity from seven cached bindings: session info,
     * config, Play Services checker, startup info, URL storage, scheduler and Firebase token.
     */
    private LoadingPresenter createLoadingPresenter() {
      return new LoadingPresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.appConfigProvider.get(),
          AppComponentImpl.this.playServicesCheckerProvider.get(),
          AppComponentImpl.this.startupInfoSourceProvider.get(),
          AppComponentImpl.this.urlStorageProvider.get(),
          AppComponentImpl.this.schedulerProvider.get(),
          AppComponentImpl.this.firebaseTokenProvider.get());
    }

    private LoadingScreenActivity injectLoadingScreen(LoadingScreenActivity loadingScreenActivity) {
      LoadingScreenMembersInjector.injectPresenter(
          loadingScreenActivity, createLoadingPresenter());
      return loadingScreenActivity;
    }

    @Override
    public void inject(LoadingScreenActivity loadingScreenActivity) {
      injectLoadingScreen(loadingScreenActivity);
    }
  }

  /**
   * Serves background services and also exposes two getters: the cached Firebase token source and
   * a freshly built order status source.
   */
  private final class ServiceInjectorImpl implements ServiceInjector {
    /**
     * New presenter per service injection, combining the shared orders repository and order
     * history.
     */
    private ServerStatePresenter createServerStatePresenter() {
      return new ServerStatePresenter(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.orderHistoryProvider.get());
    }

    private ServerStateRequestsService injectServerStateRequestsService(
        ServerStateRequestsService service) {
      ServerStateRequestsServiceInjector.injectPresenter(
          service, createServerStatePresenter());
      return service;
    }

    /**
     * Sets six fields on the Firebase service. The notifier is built fresh per injection; the
     * orders repository, loader, push notifier, session info and push channel are the cached
     * instances.
     */
    private WLFirebaseService injectFirebaseService(WLFirebaseService service) {
      FirebaseServiceInjector.injectOrderRepository(
          service, AppComponentImpl.this.ordersRepositoryProvider.get());
      FirebaseServiceInjector.injectLoadOrderInfoUseCase(
          service, AppComponentImpl.this.orderLoaderProvider.get());
      FirebaseServiceInjector.injectNotifyUserOnOrderStateUseCase(
          service, AppComponentImpl.this.pushNotifierProvider.get());
      FirebaseServiceInjector.injectUserRepository(
          service, AppComponentImpl.this.sessionInfoProvider.get());
      FirebaseServiceInjector.injectNotifier(
          service, AppComponentImpl.this.createNotificationSender());
      FirebaseServiceInjector.injectPushBroadcaster(
          service, AppComponentImpl.this.pushChannelProvider.get());
      return service;
    }

    @Override
    public FirebaseTokenSource getFirebaseTokenSource() {
      return AppComponentImpl.this.firebaseTokenProvider.get();
    }

    @Override
    public void inject(WLFirebaseService service) {
      injectFirebaseService(service);
    }

    @Override
    public void inject(ServerStateRequestsService service) {
      injectServerStateRequestsService(service);
    }

    /**
     * Delegates to createOrderStatusSource, so every call returns a new source.
     */
    @Override
    public OrderStatusSource getOrderStatusSource() {
      return AppComponentImpl.this.createOrderStatusSource();
    }
  }

  /**
   * Owns a fresh LookingForCarPriceModule and builds a price listener and price store from it once
   * per injector instance. Presenters built here share those two objects, while all other inputs
   * are app-wide.
   */
  private final class LookingForCarPriceInjectorImpl implements LookingForCarPriceInjector {
    private Provider<PriceSelector.PriceSelectorListener> priceListenerProvider;

    private Provider<PriceStore> priceSourceProvider;

    private final LookingForCarPriceModule lookingForCarPriceModule = new LookingForCarPriceModule();

    /**
     * Five inputs: the orders repository, this injector's price store, the price changer, the
     * order total provider and the scheduler.
     */
    private LookingForCarPricePresenter createLookingForCarPresenter() {
      return LookingForCarPricePresenterFactory.create(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          priceSourceProvider.get(),
          AppComponentImpl.this.orderPriceChangerProvider.get(),
          AppComponentImpl.this.orderTotalCalculatorProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    /**
     * Active-order presenter for LookingForCarFragment, built from the orders repository,
     * canceller, scheduler, loader and bonus sync.
     */
    private ActiveOrderPresenter createActiveOrderPresenter() {
      return ActiveOrderPresenterFactory.create(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.orderCancellerProvider.get(),
          AppComponentImpl.this.schedulerProvider.get(),
          AppComponentImpl.this.orderLoaderProvider.get(),
          AppComponentImpl.this.bonusSyncProvider.get());
    }

    /**
     * Same factory as the main injector's price presenter, but the listener here comes from
     * lookingForCarPriceModule alone rather than from the draft order store.
     */
    private Object createPricePresenter() {
      return PricePresenterFactory.create(
          AppComponentImpl.this.schedulerProvider.get(),
          priceListenerProvider.get(),
          AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    /**
     * Neither provider depends on the app graph; both take only the module created in this class.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.priceListenerProvider =
          DoubleCheck.provider(
              PriceSelectorFactory.create(lookingForCarPriceModule));
      this.priceSourceProvider =
          DoubleCheck.provider(
              ConfigFactory.create(lookingForCarPriceModule));
    }

    private LookingForCarPriceDialog injectLookingForCarPriceDialog(
        LookingForCarPriceDialog lookingForCarPriceDialog) {
      LookingForCarPriceFieldInjector.injectPresenter(
          lookingForCarPriceDialog, createLookingForCarPresenter());
      return lookingForCarPriceDialog;
    }

    private LookingForCarFragment injectFragment(LookingForCarFragment lookingForCarFragment) {
      LookingForCarFragmentInjector.injectPresenter(
          lookingForCarFragment, createActiveOrderPresenter());
      return lookingForCarFragment;
    }

    private LookingForCarPriceSelector injectSelector(
        LookingForCarPriceSelector lookingForCarPriceSelector) {
      LookingForCarPriceSelectorInjector.inject(
          lookingForCarPriceSelector, createPricePresenter());
      return lookingForCarPriceSelector;
    }

    @Override
    public void inject(LookingForCarPriceDialog lookingForCarPriceDialog) {
      injectLookingForCarPriceDialog(lookingForCarPriceDialog);
    }

    @Override
    public void inject(LookingForCarFragment lookingForCarFragment) {
      injectFragment(lookingForCarFragment);
    }

    @Override
    public void inject(LookingForCarPriceSelector lookingForCarPriceSelector) {
      injectSelector(lookingForCarPriceSelector);
    }

    /**
     * Calls initialize so both providers exist before any inject call.
     */
    private LookingForCarPriceInjectorImpl() {
      initialize();
    }
  }

  /**
   * The CommonInjector implementation. It keeps no state, so every presenter it hands out is built
   * per inject call from shared bindings.
   */
  private final class OrderInjectorImpl implements CommonInjector {
    /**
     * Order list presenter from the orders repository, order history and the web orders API
     * itself.
     */
    private OrdersPresenter createOrdersPresenter() {
      return new OrdersPresenter(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.orderHistoryProvider.get(),
          AppComponentImpl.this.provideWebOrdersApiProvider.get());
    }

    /**
     * Builds a new IconLoader on each call, with the context read directly from the stored module.
     */
    private IconLoader createPhoneCallLauncher() {
      return new IconLoader(AppContextFactory.provide(AppComponentImpl.this.appContextModule));
    }

    /**
     * Ten cached inputs: the orders repository, canceller, address lookup, last known location,
     * route use case, scheduler, loader, config, session info and phone dialer.
     */
    private OrderDetailsPresenter createOrderDetailsPresenter() {
      return new OrderDetailsPresenter(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.orderCancellerProvider.get(),
          AppComponentImpl.this.addressLookupProvider.get(),
          AppComponentImpl.this.getLastKnownLocationUseCaseProvider.get(),
          AppComponentImpl.this.getOrderRouteUseCaseProvider.get(),
          AppComponentImpl.this.schedulerProvider.get(),
          AppComponentImpl.this.orderLoaderProvider.get(),
          AppComponentImpl.this.appConfigProvider.get(),
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.phoneDialerProvider.get());
    }

    private AllOrdersFragment injectAllOrdersFragment(AllOrdersFragment allOrdersFragment) {
      CodeScreenFieldInjector.injectPresenter(allOrdersFragment, createOrdersPresenter());
      return allOrdersFragment;
    }

    /**
     * The dialog's presenter slot receives the shared phone dialer directly rather than a separate
     * presenter.
     */
    private CallDetailsDialog injectCallDetailsDialog(CallDetailsDialog callDetailsDialog) {
      CallDetailsDialogInjector.injectPresenter(
          callDetailsDialog, AppComponentImpl.this.phoneDialerProvider.get());
      return callDetailsDialog;
    }

    private CarInfoView injectCarInfoView(CarInfoView carInfoView) {
      CarInfoRowInjector.injectIconLoader(carInfoView, createPhoneCallLauncher());
      return carInfoView;
    }

    private OrderDetailsFragment injectOrderDetailsDialog(OrderDetailsFragment orderDetailsDialog) {
      DetailsDialogInjector.injectPresenter(
          orderDetailsDialog, createOrderDetailsPresenter());
      return orderDetailsDialog;
    }

    /**
     * Gets two fields: the shared rating source and the scheduler.
     */
    private RateOrderFragment injectRateOrderDialog(RateOrderFragment rateOrderDialog) {
      FragmentInjector.injectRateOrderUseCase(
          rateOrderDialog, AppComponentImpl.this.orderRatingSourceProvider.get());
      FragmentInjector.injectSchedulersProvider(
          rateOrderDialog, AppComponentImpl.this.schedulerProvider.get());
      return rateOrderDialog;
    }

    @Override
    public void inject(CallDetailsDialog callDetailsDialog) {
      injectCallDetailsDialog(callDetailsDialog);
    }

    @Override
    public void inject(CarInfoView carInfoView) {
      injectCarInfoView(carInfoView);
    }

    @Override
    public void inject(AllOrdersFragment allOrdersFragment) {
      injectAllOrdersFragment(allOrdersFragment);
    }

    @Override
    public void inject(RateOrderFragment rateOrderDialog) {
      injectRateOrderDialog(rateOrderDialog);
    }

    @Override
    public void inject(OrderDetailsFragment orderDetailsDialog) {
      injectOrderDetailsDialog(orderDetailsDialog);
    }
  }

  /**
   * Owns a fresh DraftOrderModule and three providers built from it: a price listener, an order
   * request factory and a price calculator. All three are cached per injector instance and fed by
   * the shared draft order store.
   */
  private final class MainInjectorImpl implements MainInjector {
    private Provider<PriceSelector.PriceSelectorListener> providesPriceListenerProvider;

    private Provider<OrderRequestFactory> orderRequestFactoryProvider;

    private Provider<TaximeterPricePresenter.PriceCalculator> orderPriceCalculatorProvider;

    private final DraftOrderModule draftOrderModule = new DraftOrderModule();

    /**
     * The time picker, waypoints and phone picker presenters each wrap only the shared draft order
     * store.
     */
    private TimePickerPresenter createTimePresenter() {
      return new TimePickerPresenter(AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    private WaypointsPresenter createWaypointsPresenter() {
      return new WaypointsPresenter(AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    /**
     * The order request factory also takes session info, config and the Firebase token, which
     * already exist at the app level by the time this runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.providesPriceListenerProvider =
          DoubleCheck.provider(
              PriceSelectorFactory2.create(
                  draftOrderModule, AppComponentImpl.this.draftOrderStoreProvider));
      this.orderRequestFactoryProvider =
          DoubleCheck.provider(
              OrderCoordinatorFactory.create(
                  draftOrderModule,
                  AppComponentImpl.this.draftOrderStoreProvider,
                  AppComponentImpl.this.sessionInfoProvider,
                  AppComponentImpl.this.appConfigProvider,
                  AppComponentImpl.this.firebaseTokenProvider));
      this.orderPriceCalculatorProvider =
          DoubleCheck.provider(
              PriceViewModelFactory.create(
                  draftOrderModule, AppComponentImpl.this.draftOrderStoreProvider));
    }

    /**
     * Sets four fields on the additional-parameters fragment: config, session info, draft order
     * store and user data repository.
     */
    private AdditionalParametersFragment injectAdditionalParameters(
        AdditionalParametersFragment additionalOrderParametersDialogFragment) {
      InjectorHelper.injectSettingsManager(
          additionalOrderParametersDialogFragment, AppComponentImpl.this.appConfigProvider.get());
      InjectorHelper.injectSessionInfoModel(
          additionalOrderParametersDialogFragment, AppComponentImpl.this.sessionInfoProvider.get());
      InjectorHelper.injectDraftOrderModel(
          additionalOrderParametersDialogFragment, AppComponentImpl.this.draftOrderStoreProvider.get());
      InjectorHelper.injectApiStore(
          additionalOrderParametersDialogFragment,
          AppComponentImpl.this.userDataRepositoryProvider.get());
      return additionalOrderParametersDialogFragment;
    }

    private AddressSelector injectSelector(AddressSelector addressSelector) {
      AddressSelectorInjector.injectPresenter(addressSelector, createAddressSelectorPresenter());
      return addressSelector;
    }

    private CarTypeSelector injectCarTypeSelector(CarTypeSelector carTypeSelector) {
      CarTypeSelectorMembersInjector.injectPresenter(carTypeSelector, createCarTypePresenter());
      return carTypeSelector;
    }

    /**
     * Sets five fields on the map fragment. The nearby-cars source is built fresh per injection;
     * the rest are cached.
     */
    private ChooseAddressFragment injectMapFragment(ChooseAddressFragment mapFragment) {
      PresenterFieldInjector.injectLastKnownLocationUseCase(
          mapFragment, AppComponentImpl.this.getLastKnownLocationUseCaseProvider.get());
      PresenterFieldInjector.injectSettingsManager(mapFragment, AppComponentImpl.this.appConfigProvider.get());
      PresenterFieldInjector.injectSessionInfoModel(
          mapFragment, AppComponentImpl.this.sessionInfoProvider.get());
      PresenterFieldInjector.injectDriversUseCase(
          mapFragment, AppComponentImpl.this.createNearbyCarsSource());
      PresenterFieldInjector.injectAddressByCoordsUseCase(
          mapFragment, AppComponentImpl.this.addressByCoordsUseCaseProvider.get());
      return mapFragment;
    }

    private CommentDialog injectComment(CommentDialog commentDialog) {
      CommentDialogInjector.injectPresenter(commentDialog, createCommentPresenter());
      return commentDialog;
    }

    private InfoDialog injectInfo(InfoDialog infoDialog) {
      InfoDialogInjector.injectPresenter(infoDialog, createInfoPresenter());
      return infoDialog;
    }

    private MainActivity injectMainActivity(MainActivity mainActivity) {
      MainActivityInjector.injectPresenter(mainActivity, createMainPresenter());
      return mainActivity;
    }

    private NewOrderFragment injectNewOrderForm(NewOrderFragment newOrderForm) {
      TaximeterInjector.injectPresenter(newOrderForm, createOrderPresenter());
      return newOrderForm;
    }

    private NameDialog injectNameDialog(NameDialog nameDialog) {
      NameDialogInjector.injectPresenter(nameDialog, createNamePresenter());
      return nameDialog;
    }

    /**
     * The payment type picker gets the draft store, config, session info and user data repository.
     */
    private PaymentTypePickerFragment injectPayment(PaymentTypePickerFragment paymentPicker) {
      AccountDialogInjector.injectRepository(
          paymentPicker, AppComponentImpl.this.draftOrderStoreProvider.get());
      AccountDialogInjector.injectPreferences(
          paymentPicker, AppComponentImpl.this.appConfigProvider.get());
      AccountDialogInjector.injectUserStore(
          paymentPicker, AppComponentImpl.this.sessionInfoProvider.get());
      AccountDialogInjector.injectApiClient(
          paymentPicker, AppComponentImpl.this.userDataRepositoryProvider.get());
      return paymentPicker;
    }

    private PhonePickerDialog injectPhonePickerDialog(PhonePickerDialog phonePickerDialog) {
      PhonePickerDialogInjector.injectPresenter(phonePickerDialog, createPhonePresenter());
      return phonePickerDialog;
    }

    private PriceSelector injectPriceSelector(PriceSelector priceSelector) {
      PriceSelectorInjector.inject(priceSelector, createPricePresenter());
      return priceSelector;
    }

    private TaximeterPriceCustomView injectPriceView(TaximeterPriceCustomView taximeterPriceCustomView) {
      TaximeterPriceCustomViewInjector.inject(
          taximeterPriceCustomView, createTaximeterPresenter());
      return taximeterPriceCustomView;
    }

    private TimePickerDialog injectTimePicker(TimePickerDialog timePickerDialog) {
      TimePickerDialogInjector.injectPresenter(timePickerDialog, createTimePresenter());
      return timePickerDialog;
    }

    private WaypointsDialog injectWaypoints(WaypointsDialog waypoints) {
      ViewInjector.injectPresenter(waypoints, createWaypointsPresenter());
      return waypoints;
    }

    /**
     * Address presenter combining the draft order store with the favorites source.
     */
    private AddressPresenter createAddressSelectorPresenter() {
      return AddressPresenterFactory.create(
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.favoriteAddressesProvider.get());
    }

    /**
     * Typed as Object and passed through to the car type selector's injector as is; its inputs are
     * the draft store, config and session info.
     */
    private Object createCarTypePresenter() {
      return CarTypePresenterFactory.newInstance(
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.appConfigProvider.get(),
          AppComponentImpl.this.sessionInfoProvider.get());
    }

    private Object createCommentPresenter() {
      return CommentPresenterFactory.create(
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private InfoPresenter createInfoPresenter() {
      return new InfoPresenter(
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    /**
     * Creates a new resolver each time an order presenter is built. The context comes straight
     * from the module, and the draft store plus two location bindings come from the caches.
     */
    private AddressResolver createAddressResolver() {
      return ActivityRouterFactory.create(
          draftOrderModule,
          AppContextFactory.provide(AppComponentImpl.this.appContextModule),
          AppComponentImpl.this.locationAvailabilityUseCaseProvider.get(),
          AppComponentImpl.this.addressByCoordsUseCaseProvider.get(),
          AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    /**
     * Nine cached inputs: the session change source, loader, history, form filler, notification
     * manager, orders repository, scheduler, error source and push channel.
     */
    private MainPresenter createMainPresenter() {
      return MainPresenterFactory.create(
          AppComponentImpl.this.sessionChangeSourceProvider.get(),
          AppComponentImpl.this.orderLoaderProvider.get(),
          AppComponentImpl.this.orderHistoryProvider.get(),
          AppComponentImpl.this.orderFormFillerProvider.get(),
          AppComponentImpl.this.notificationManager2Provider.get(),
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get(),
          AppComponentImpl.this.errorSourceProvider.get(),
          AppComponentImpl.this.pushChannelProvider.get());
    }

    /**
     * Mixes one fresh AddressResolver and this injector's cached order request factory with
     * app-wide bindings such as the order maker, cost estimator and bonus sync.
     */
    private OrderPresenter createOrderPresenter() {
      return new OrderPresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.orderMakerProvider.get(),
          AppComponentImpl.this.orderCostEstimatorProvider.get(),
          createAddressResolver(),
          orderRequestFactoryProvider.get(),
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.appConfigProvider.get(),
          AppComponentImpl.this.bonusSyncProvider.get(),
          AppComponentImpl.this.userDataRepositoryProvider.get());
    }

    /**
     * Unlike the profile injector's name presenter, this one takes no session info, only the name
     * updater and the scheduler.
     */
    private NamePresenter createNamePresenter() {
      return new NamePresenter(
          AppComponentImpl.this.userNameUpdaterProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private PhonePickerPresenter createPhonePresenter() {
      return new PhonePickerPresenter(AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    /**
     * Uses this injector's listener, which is built on the draft order store, alongside the shared
     * scheduler and that same store.
     */
    private Object createPricePresenter() {
      return PricePresenterFactory.create(
          AppComponentImpl.this.schedulerProvider.get(),
          providesPriceListenerProvider.get(),
          AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    /**
     * Taximeter presenter from the scheduler and this injector's cached price calculator.
     */
    private TaximeterPricePresenter createTaximeterPresenter() {
      return new TaximeterPricePresenter(
          AppComponentImpl.this.schedulerProvider.get(), orderPriceCalculatorProvider.get());
    }

    @Override
    public void inject(ChooseAddressFragment mapFragment) {
      injectMapFragment(mapFragment);
    }

    @Override
    public void inject(TaximeterPriceCustomView taximeterPriceCustomView) {
      injectPriceView(taximeterPriceCustomView);
    }

    @Override
    public void inject(PriceSelector priceSelector) {
      injectPriceSelector(priceSelector);
    }

    @Override
    public void inject(NameDialog nameDialog) {
      injectNameDialog(nameDialog);
    }

    @Override
    public void inject(TimePickerDialog timePickerDialog) {
      injectTimePicker(timePickerDialog);
    }

    @Override
    public void inject(PhonePickerDialog phonePickerDialog) {
      injectPhonePickerDialog(phonePickerDialog);
    }

    @Override
    public void inject(InfoDialog infoDialog) {
      injectInfo(infoDialog);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(PaymentTypePickerFragment paymentPicker) {
      injectPayment(paymentPicker);
    }

    @Override
    public void inject(CommentDialog commentDialog) {
      injectComment(commentDialog);
    }

    @Override
    public void inject(AddressSelector addressSelector) {
      injectSelector(addressSelector);
    }

    @Override
    public void inject(NewOrderFragment newOrderForm) {
      injectNewOrderForm(newOrderForm);
    }

    @Override
    public void inject(CarTypeSelector carTypeSelector) {
      injectCarTypeSelector(carTypeSelector);
    }

    @Override
    public void inject(AdditionalParametersFragment additionalOrderParametersDialogFragment) {
      injectAdditionalParameters(additionalOrderParametersDialogFragment);
    }

    @Override
    public void inject(WaypointsDialog waypoints) {
      injectWaypoints(waypoints);
    }

    /**
     * Calls initialize so the three providers are set before any inject method runs.
     */
    private MainInjectorImpl() {
      initialize();
    }
  }

  /**
   * Collects the modules for one AppComponentImpl. AppContextModule is the one that must be
   * supplied; build() fills every other field that is still null.
   */
  public static final class AppComponentBuilder {
    private AddressModule addressModule;

    private OrdersModule ordersModule;

    private NetworkModule networkModule;

    private AppContextModule appContextModule;

    private NotificationModule notificationModule;

    private UtilityModule utilityModule;

    private ConnectionModule connectionModule;

    private HintModule hintModule;

    private UserModule userModule;

    private SettingsModule settingsModule;

    private StethoModule stethoModule;

    private LocationModule locationModule;

    private WlServerModule wlServerModule;

    private DropDiModule dropDiModule;

    private SmsCodeModule smsCodeModule;

    private StorageModule storageModule;

    private MapModule mapModule;

    private BonusModule bonusModule;

    /**
     * checkNotNull rejects null right here with a NullPointerException. The method returns this so
     * calls can be chained into build().
     */
    public AppComponentBuilder appContextModule(AppContextModule appContextModule) {
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    // Every module except the context module falls back to a default instance.
    public AppComponent build() {
      // Defaults are written back into the builder's fields, so a second build() reuses the same
      // module objects but still yields a new component with its own caches.
      if (addressModule == null) {
        addressModule = new AddressModule();
      }
      if (ordersModule == null) {
        ordersModule = new OrdersModule();
      }
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      // Throws IllegalStateException when appContextModule was never set. That happens before the
      // remaining defaults are created and before any component is constructed.
      Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
      if (notificationModule == null) {
        notificationModule = new NotificationModule();
      }
      if (utilityModule == null) {
        utilityModule = new UtilityModule();
      }
      if (connectionModule == null) {
        connectionModule = new ConnectionModule();
      }
      if (hintModule == null) {
        hintModule = new HintModule();
      }
      if (userModule == null) {
        userModule = new UserModule();
      }
      if (settingsModule == null) {
        settingsModule = new SettingsModule();
      }
      if (stethoModule == null) {
        stethoModule = new StethoModule();
      }
      if (locationModule == null) {
        locationModule = new LocationModule();
      }
      if (wlServerModule == null) {
        wlServerModule = new WlServerModule();
      }
      if (dropDiModule == null) {
        dropDiModule = new DropDiModule();
      }
      if (smsCodeModule == null) {
        smsCodeModule = new SmsCodeModule();
      }
      if (storageModule == null) {
        storageModule = new StorageModule();
      }
      if (mapModule == null) {
        mapModule = new MapModule();
      }
      if (bonusModule == null) {
        bonusModule = new BonusModule();
      }
      // Arguments follow the constructor's parameter order exactly.
      return new AppComponentImpl(
          addressModule,
          ordersModule,
          networkModule,
          appContextModule,
          notificationModule,
          utilityModule,
          connectionModule,
          hintModule,
          userModule,
          settingsModule,
          stethoModule,
          locationModule,
          wlServerModule,
          dropDiModule,
          smsCodeModule,
          storageModule,
          mapModule,
          bonusModule);
    }

    /**
     * Private, so AppComponentImpl.builder() is the only way to obtain a builder.
     */
    private AppComponentBuilder() {}
  }
}
