package com.telnelia.whitelabelblank.di.component;

import android.content.Context;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.factory.AddressModule;
import com.telnelia.whitelabelblank.di.AddressModule_ProvideAddressSuggestionSourceFactory;
import com.telnelia.whitelabelblank.di.AddressModule_ProvideAutocompleteRepositoryFactory;
import com.telnelia.whitelabelblank.di.AddressModule_ProvideRecentAddressesRepositoryFactory;
import com.telnelia.whitelabelblank.di.AddressModule_ProvideRelatedAddressesRepositoryFactory;
import com.telnelia.whitelabelblank.factory.AppContextFactory;
import com.telnelia.whitelabelblank.factory.AppContextModule;
import com.telnelia.whitelabelblank.factory.BonusModule;
import com.telnelia.whitelabelblank.di.BonusModule_ProvideBonusStorageFactory;
import com.telnelia.whitelabelblank.di.BonusModule_ProvideBonusSyncFactory;
import com.telnelia.whitelabelblank.di.BonusModule_ProvideOrderTotalCalculatorFactory;
import com.telnelia.whitelabelblank.factory.ConnectionModule;
import com.telnelia.whitelabelblank.di.ConnectionModule_ProvideUrlStorageFactory;
import com.telnelia.whitelabelblank.factory.DropDiModule;
import com.telnelia.whitelabelblank.di.DropDiModule_ProvideDropDiUseCaseFactory;
import com.telnelia.whitelabelblank.factory.HintModule;
import com.telnelia.whitelabelblank.di.HintModule_ProvideSchedulerProviderFactory;
import com.telnelia.whitelabelblank.di.LocationModule;
import com.telnelia.whitelabelblank.di.LocationModule_ProvideAddressByCoordsUseCaseFactory;
import com.telnelia.whitelabelblank.di.LocationModule_ProvideGetLastKnownLocationUseCaseFactory;
import com.telnelia.whitelabelblank.di.LocationModule_ProvideLocationAvailabilityUseCaseFactory;
import com.telnelia.whitelabelblank.di.LocationModule_ProvideNearbyCarsSourceFactory;
import com.telnelia.whitelabelblank.di.LocationModule_ProvidePlayServicesCheckerFactory;
import com.telnelia.whitelabelblank.factory.LookingForCarPriceModule;
import com.telnelia.whitelabelblank.di.LookingForCarPriceModule_ProvideOrderPriceSourceFactory;
import com.telnelia.whitelabelblank.di.LookingForCarPriceModule_ProvidePriceListenerFactory;
import com.telnelia.whitelabelblank.factory.MapModule;
import com.telnelia.whitelabelblank.di.MapModule_ProvideGetOrderRouteUseCaseFactory;
import com.telnelia.whitelabelblank.di.MapModule_ProvideMapServiceApiFactory;
import com.telnelia.whitelabelblank.factory.NetworkModule;
import com.telnelia.whitelabelblank.di.NetworkModule_ProvideErrorSinkFactory;
import com.telnelia.whitelabelblank.di.NetworkModule_ProvideErrorSourceFactory;
import com.telnelia.whitelabelblank.di.NetworkModule_ProvideUserDataRepositoryFactory;
import com.telnelia.whitelabelblank.di.NetworkModule_ProvideWebOrdersApiFactory;
import com.telnelia.whitelabelblank.di.NotificationModule;
import com.telnelia.whitelabelblank.di.NotificationModule_ProvideNotificationManagerFactory;
import com.telnelia.whitelabelblank.di.OrderModule;
import com.telnelia.whitelabelblank.di.OrderModule_ProvideAddressResolverFactory;
import com.telnelia.whitelabelblank.di.OrderModule_ProvideOrderRequestFactoryFactory;
import com.telnelia.whitelabelblank.di.OrderModule_ProvidePriceCalculatorFactory;
import com.telnelia.whitelabelblank.di.OrderModule_ProvidePriceListenerFactory;
import com.telnelia.whitelabelblank.factory.OrdersModule;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideAddressLookupFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideDraftOrderStoreFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideOrderCancellerFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideOrderCostEstimatorFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideOrderFormFillerFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideOrderHistoryProviderFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideOrderLoaderFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideOrderMakerFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideOrderPriceChangerFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideOrderRatingSourceFactory;
import com.telnelia.whitelabelblank.di.OrdersModule_ProvideOrdersRepositoryFactory;
import com.telnelia.whitelabelblank.factory.ProfileModule;
import com.telnelia.whitelabelblank.di.ProfileModule_ProvideSmsCodeRepositoryFactory;
import com.telnelia.whitelabelblank.di.ProfileModule_ProvideSmsConfirmRepositoryFactory;
import com.telnelia.whitelabelblank.di.SettingsModule;
import com.telnelia.whitelabelblank.di.SettingsModule_ProvideAppConfigFactory;
import com.telnelia.whitelabelblank.di.SettingsModule_ProvideFavoriteAddressesSourceFactory;
import com.telnelia.whitelabelblank.factory.SmsCodeModule;
import com.telnelia.whitelabelblank.di.SmsCodeModule_ProvideCityChangeServiceFactory;
import com.telnelia.whitelabelblank.factory.StethoModule;
import com.telnelia.whitelabelblank.di.StethoModule_ProvideStethoInterceptorFactory;
import com.telnelia.whitelabelblank.factory.StorageModule;
import com.telnelia.whitelabelblank.di.StorageModule_ProvideFeedbackSenderFactory;
import com.telnelia.whitelabelblank.di.StorageModule_ProvidePhoneDialerFactory;
import com.telnelia.whitelabelblank.factory.UserModule;
import com.telnelia.whitelabelblank.di.UserModule_ProvideLogoutUseCaseFactory;
import com.telnelia.whitelabelblank.di.UserModule_ProvidePushTokenRepositoryFactory;
import com.telnelia.whitelabelblank.di.UserModule_ProvideSessionInfoModelFactory;
import com.telnelia.whitelabelblank.di.UserModule_ProvideUserModelFactory;
import com.telnelia.whitelabelblank.di.UserModule_ProvideUserNameUpdaterFactory;
import com.telnelia.whitelabelblank.di.UserModule_ProvideUserProfileSourceFactory;
import com.telnelia.whitelabelblank.factory.UtilityModule;
import com.telnelia.whitelabelblank.di.UtilityModule_ProvideFirebaseTokenSourceFactory;
import com.telnelia.whitelabelblank.di.UtilityModule_ProvideOrderStatusSourceFactory;
import com.telnelia.whitelabelblank.di.UtilityModule_ProvidePushChannelFactory;
import com.telnelia.whitelabelblank.di.UtilityModule_ProvidePushMessageHandlerFactory;
import com.telnelia.whitelabelblank.di.UtilityModule_ProvidePushNotificationBuilderFactory;
import com.telnelia.whitelabelblank.factory.WebProfileModule;
import com.telnelia.whitelabelblank.di.WebProfileModule_ProvideSmsCodeRepositoryFactory;
import com.telnelia.whitelabelblank.di.WebProfileModule_ProvideSmsConfirmRepositoryFactory;
import com.telnelia.whitelabelblank.factory.WlServerModule;
import com.telnelia.whitelabelblank.di.WlServerModule_ProvideStartupInfoSourceFactory;
import com.telnelia.whitelabelblank.di.WlServerModule_ProvideWlServerApiFactory;
import com.telnelia.whitelabelblank.usecase.address.AddressSuggestionSource;
import com.telnelia.whitelabelblank.usecase.address.AutocompleteRepository;
import com.telnelia.whitelabelblank.usecase.address.RecentAddressesRepository;
import com.telnelia.whitelabelblank.usecase.address.RelatedAddressesRepository;
import com.telnelia.whitelabelblank.domain.bonus.BonusSync;
import com.telnelia.whitelabelblank.domain.bonus.OrderTotalCalculator;
import com.telnelia.whitelabelblank.domain.call.PhoneDialer;
import com.telnelia.whitelabelblank.domain.call.impl.PhoneCallLauncher;
import com.telnelia.whitelabelblank.domain.city.CityChangeService;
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
import com.telnelia.whitelabelblank.domain.push.PushMessageHandler;
import com.telnelia.whitelabelblank.domain.push.PushNotificationBuilder;
import com.telnelia.whitelabelblank.domain.push.PushTokenRepository;
import com.telnelia.whitelabelblank.domain.session.LogoutUseCase;
import com.telnelia.whitelabelblank.domain.session.NotificationManager2;
import com.telnelia.whitelabelblank.sms.SmsCodeRepository;
import com.telnelia.whitelabelblank.sms.SmsConfirmRepository;
import com.telnelia.whitelabelblank.domain.sms.impl.ComposeService;
import com.telnelia.whitelabelblank.startup.StartupInfoSource;
import com.telnelia.whitelabelblank.domain.orderstatus.OrderStatusSource;
import com.telnelia.whitelabelblank.profile.UserNameUpdater;
import com.telnelia.whitelabelblank.profile.UserProfileSource;
import com.telnelia.whitelabelblank.domain.user.storage.UserProfileStorage;
import com.telnelia.whitelabelblank.domain.user.storage.UserProfileStorage_Factory;
import com.telnelia.whitelabelblank.push.PushChannel;
import com.telnelia.whitelabelblank.model.orders.OrdersRepository;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.model.user.UserModel;
import com.telnelia.whitelabelblank.model.user.bonus.BonusStorage;
import com.telnelia.whitelabelblank.model.user.citychange.CityChangeSessionInfoModel;
import com.telnelia.whitelabelblank.model.user.city.CityChangeSessionInfoModel_Factory;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;
import com.telnelia.whitelabelblank.mvp.city.ChooseCityActivity;
import com.telnelia.whitelabelblank.mvp.city.ChooseCityActivity_MembersInjector;
import com.telnelia.whitelabelblank.mvp.city.ChooseCityPresenter;
import com.telnelia.whitelabelblank.mvp.code.login.EnterCodeOnLoginActivity;
import com.telnelia.whitelabelblank.mvp.code.login.EnterCodeOnLoginActivity_MembersInjector;
import com.telnelia.whitelabelblank.mvp.code.phone.EnterCodeOnPhoneActivity;
import com.telnelia.whitelabelblank.mvp.code.phone.EnterCodeOnPhoneActivity_MembersInjector;
import com.telnelia.whitelabelblank.mvp.loading.LoadingPresenter;
import com.telnelia.whitelabelblank.mvp.loading.LoadingScreenActivity;
import com.telnelia.whitelabelblank.mvp.loading.LoadingScreenActivity_MembersInjector;
import com.telnelia.whitelabelblank.mvp.login.LoginActivity;
import com.telnelia.whitelabelblank.mvp.login.LoginActivity_MembersInjector;
import com.telnelia.whitelabelblank.mvp.login.LoginPresenter;
import com.telnelia.whitelabelblank.mvp.main.MainActivity;
import com.telnelia.whitelabelblank.mvp.main.MainActivity_MembersInjector;
import com.telnelia.whitelabelblank.mvp.main.MainPresenter;
import com.telnelia.whitelabelblank.mvp.main.MainPresenterFactory;
import com.telnelia.whitelabelblank.mvp.profile.ChangeNameActivity;
import com.telnelia.whitelabelblank.mvp.profile.ChangeNameActivity_MembersInjector;
import com.telnelia.whitelabelblank.mvp.profile.ChangeNamePresenter;
import com.telnelia.whitelabelblank.mvp.profile.ChangeNamePresenterFactory;
import com.telnelia.whitelabelblank.mvp.profile.ChangePhoneActivity;
import com.telnelia.whitelabelblank.mvp.profile.ChangePhoneActivity_MembersInjector;
import com.telnelia.whitelabelblank.mvp.profile.ChangePhonePresenter;
import com.telnelia.whitelabelblank.mvp.profile.ChangePhonePresenterFactory;
import com.telnelia.whitelabelblank.mvp.profile.ProfileFragment;
import com.telnelia.whitelabelblank.mvp.profile.ProfileFragment_MembersInjector;
import com.telnelia.whitelabelblank.mvp.profile.account.AccountBalanceFragment;
import com.telnelia.whitelabelblank.mvp.profile.account.AccountBalanceFragment_MembersInjector;
import com.telnelia.whitelabelblank.mvp.profile.account.AccountCardsFragment;
import com.telnelia.whitelabelblank.mvp.profile.account.AccountCardsFragment_MembersInjector;
import com.telnelia.whitelabelblank.mvp.profile.account.AccountHistoryFragment;
import com.telnelia.whitelabelblank.mvp.profile.account.AccountHistoryFragment_MembersInjector;
import com.telnelia.whitelabelblank.mvp.profile.account.AccountPaymentFragment;
import com.telnelia.whitelabelblank.mvp.profile.account.AccountPaymentFragment_MembersInjector;
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentActivity;
import com.telnelia.whitelabelblank.mvp.profile.payment.repayment.DebtRepaymentActivity_MembersInjector;
import com.telnelia.whitelabelblank.network.MapServiceAPI;
import com.telnelia.whitelabelblank.network.WLServerAPI;
import com.telnelia.whitelabelblank.network.WebOrdersAPI;
import com.telnelia.whitelabelblank.network.errors.ErrorSink;
import com.telnelia.whitelabelblank.network.errors.ErrorSource;
import com.telnelia.whitelabelblank.network.repository.UserDataRepository;
import com.telnelia.whitelabelblank.network.storage.UrlStorage;
import com.telnelia.whitelabelblank.network.citystore.CityChangeUrlStore;
import com.telnelia.whitelabelblank.network.url.city.CityChangeUrlStore_Factory;
import com.telnelia.whitelabelblank.push.fcm.WLFirebaseService;
import com.telnelia.whitelabelblank.push.fcm.WLFirebaseService_MembersInjector;
import com.telnelia.whitelabelblank.push.temp.service.ServerStateRequestsHandler;
import com.telnelia.whitelabelblank.push.temp.service.ServerStateRequestsService;
import com.telnelia.whitelabelblank.push.temp.service.ServerStateRequestsService_MembersInjector;
import com.telnelia.whitelabelblank.scheduling.SchedulerProvider;
import com.telnelia.whitelabelblank.ui.carinfo.CarInfoFragment;
import com.telnelia.whitelabelblank.ui.carinfo.CarInfoFragment_MembersInjector;
import com.telnelia.whitelabelblank.ui.carinfo.CarInfoPresenter;
import com.telnelia.whitelabelblank.ui.code.EnterCodePresenter;
import com.telnelia.whitelabelblank.contactus.ContactUsFragment;
import com.telnelia.whitelabelblank.ui.contactus.ContactUsFragment_MembersInjector;
import com.telnelia.whitelabelblank.contactus.ContactUsPresenter;
import com.telnelia.whitelabelblank.contactus.SettingsFragment;
import com.telnelia.whitelabelblank.ui.contactus.SettingsFragment_MembersInjector;
import com.telnelia.whitelabelblank.contactus.SettingsPresenterFactory;
import com.telnelia.whitelabelblank.ui.favorites.EditFavoriteAddressFragment;
import com.telnelia.whitelabelblank.ui.favorites.EditFavoriteAddressFragment_MembersInjector;
import com.telnelia.whitelabelblank.ui.favorites.FavoriteAddressesFragment;
import com.telnelia.whitelabelblank.ui.favorites.FavoriteAddressesFragment_MembersInjector;
import com.telnelia.whitelabelblank.order.active.LookingForCarFragment;
import com.telnelia.whitelabelblank.ui.lookingforcar.LookingForCarFragment_MembersInjector;
import com.telnelia.whitelabelblank.ui.lookingforcar.LookingForCarPresenter;
import com.telnelia.whitelabelblank.ui.lookingforcar.LookingForCarPresenterFactory;
import com.telnelia.whitelabelblank.order.active.LookingForCarPriceDialog;
import com.telnelia.whitelabelblank.ui.lookingforcar.LookingForCarPriceDialog_MembersInjector;
import com.telnelia.whitelabelblank.order.active.LookingForCarPricePresenter;
import com.telnelia.whitelabelblank.order.active.LookingForCarPricePresenterFactory;
import com.telnelia.whitelabelblank.ui.lookingforcar.price.OrderPriceSource;
import com.telnelia.whitelabelblank.ui.map.MapFragment;
import com.telnelia.whitelabelblank.ui.map.MapFragment_MembersInjector;
import com.telnelia.whitelabelblank.ui.neworder.AdditionalOrderParametersDialogFragment;
import com.telnelia.whitelabelblank.ui.neworder.AdditionalOrderParametersDialogFragment_MembersInjector;
import com.telnelia.whitelabelblank.order.NewOrderFragment;
import com.telnelia.whitelabelblank.ui.neworder.NewOrderFragment_MembersInjector;
import com.telnelia.whitelabelblank.ui.neworder.NewOrderPresenter;
import com.telnelia.whitelabelblank.ui.neworder.WaypointsFragment;
import com.telnelia.whitelabelblank.ui.neworder.WaypointsFragment_MembersInjector;
import com.telnelia.whitelabelblank.order.WaypointsPresenter;
import com.telnelia.whitelabelblank.order.comment.CommentDialog;
import com.telnelia.whitelabelblank.ui.neworder.comment.CommentDialog_MembersInjector;
import com.telnelia.whitelabelblank.order.comment.CommentPresenterFactory;
import com.telnelia.whitelabelblank.ui.neworder.draft.DraftOrderStore;
import com.telnelia.whitelabelblank.ui.neworder.info.WaitingInfoDialog;
import com.telnelia.whitelabelblank.ui.neworder.info.WaitingInfoDialog_MembersInjector;
import com.telnelia.whitelabelblank.ui.neworder.info.WaitingInfoPresenter;
import com.telnelia.whitelabelblank.ui.neworder.name.NamePickerDialog;
import com.telnelia.whitelabelblank.ui.neworder.name.NamePickerDialog_MembersInjector;
import com.telnelia.whitelabelblank.ui.neworder.name.NamePickerPresenter;
import com.telnelia.whitelabelblank.ui.neworder.payment.PaymentPickerDialog;
import com.telnelia.whitelabelblank.ui.neworder.payment.PaymentPickerDialog_MembersInjector;
import com.telnelia.whitelabelblank.dialog.phone.PhonePickerDialog;
import com.telnelia.whitelabelblank.ui.neworder.phone.PhonePickerDialog_MembersInjector;
import com.telnelia.whitelabelblank.dialog.phone.PhonePickerPresenter;
import com.telnelia.whitelabelblank.dialog.time.TimePickerDialog;
import com.telnelia.whitelabelblank.ui.neworder.time.TimePickerDialog_MembersInjector;
import com.telnelia.whitelabelblank.dialog.time.TimePickerPresenter;
import com.telnelia.whitelabelblank.ui.orderdetails.OrderDetailsDialog;
import com.telnelia.whitelabelblank.ui.orderdetails.OrderDetailsDialog_MembersInjector;
import com.telnelia.whitelabelblank.orderdetails.OrderDetailsPresenter;
import com.telnelia.whitelabelblank.contactus.phones.CallDetailsDialog;
import com.telnelia.whitelabelblank.ui.orderdetails.call.CallDetailsDialog_MembersInjector;
import com.telnelia.whitelabelblank.ui.rating.RateOrderDialog;
import com.telnelia.whitelabelblank.ui.rating.RateOrderDialog_MembersInjector;
import com.telnelia.whitelabelblank.view.address.AddressSelector;
import com.telnelia.whitelabelblank.view.address.AddressSelectorPresenter;
import com.telnelia.whitelabelblank.view.address.AddressSelectorPresenterFactory;
import com.telnelia.whitelabelblank.view.address.AddressSelector_MembersInjector;
import com.telnelia.whitelabelblank.view.address.AutocompleteAddressText;
import com.telnelia.whitelabelblank.view.address.AutocompleteAddressText_MembersInjector;
import com.telnelia.whitelabelblank.view.cartype.CarTypePresenterFactory;
import com.telnelia.whitelabelblank.view.cartype.CarTypeSelector;
import com.telnelia.whitelabelblank.view.cartype.CarTypeSelector_MembersInjector;
import com.telnelia.whitelabelblank.view.order.OrderDetailsList;
import com.telnelia.whitelabelblank.view.order.OrderDetailsListPresenterFactory;
import com.telnelia.whitelabelblank.view.order.OrderDetailsList_MembersInjector;
import com.telnelia.whitelabelblank.view.order.item.call.CallDriverView;
import com.telnelia.whitelabelblank.view.order.item.call.CallDriverView_MembersInjector;
import com.telnelia.whitelabelblank.view.price.LookingForCarPriceSelector;
import com.telnelia.whitelabelblank.view.price.LookingForCarPriceSelector_MembersInjector;
import com.telnelia.whitelabelblank.view.price.PricePresenterFactory;
import com.telnelia.whitelabelblank.view.price.PriceSelector;
import com.telnelia.whitelabelblank.view.price.PriceSelector_MembersInjector;
import com.telnelia.whitelabelblank.view.price.TaximeterPriceCustomView;
import com.telnelia.whitelabelblank.view.price.TaximeterPriceCustomView_MembersInjector;
import com.telnelia.whitelabelblank.view.price.TaximeterPricePresenter;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  private Provider<AppConfig> cityProvider;

  private Provider<OrderMaker> orderMakerProvider;

  private Provider<OrderCostEstimator> orderCostEstimatorProvider;

  private Provider<LocationAvailabilityUseCase> locationAvailabilityUseCaseProvider;

  private Provider<AddressByCoordsUseCase> addressByCoordsUseCaseProvider;

  private Provider<FirebaseTokenSource> firebaseTokenProvider;

  private Provider<BonusSync> bonusSyncProvider;

  private Provider<GetLastKnownLocationUseCase> getLastKnownLocationUseCaseProvider;

  private Provider<UserNameUpdater> userNameUpdaterProvider;

  private Provider<OrderCanceller> orderCancellerProvider;

  private Provider<AddressLookup> addressLookupProvider;

  private Provider<MapServiceAPI> provideMapApiProvider;

  private Provider<GetOrderRouteUseCase> getOrderRouteUseCaseProvider;

  private Provider<PhoneDialer> phoneDialerProvider;

  private Provider<OrderRatingSource> orderRatingSourceProvider;

  private Provider<OrderPriceChanger> orderPriceChangerProvider;

  private Provider<OrderTotalCalculator> orderTotalCalculatorProvider;

  private Provider<PushMessageHandler> pushMessageHandlerProvider;

  private Provider<PlayServicesChecker> playServicesProvider;

  private Provider<WLServerAPI> wLServerAPIProvider;

  private Provider<StartupInfoSource> startupInfoSourceProvider;

  private Provider<CityChangeUrlStore> cityChangeUrlStoreProvider;

  private Provider<CityChangeSessionInfoModel> providesSessionInfoProvider;

  private Provider<UserProfileSource> userProfileSourceProvider;

  private Provider<FeedbackSender> feedbackSenderProvider;

  private Provider<AutocompleteRepository> repositoryProvider;

  private Provider<RecentAddressesRepository> recentAddressesRepositoryProvider;

  private Provider<RelatedAddressesRepository> relatedAddressesRepositoryProvider;

  private Provider<AddressSuggestionSource> addressSuggestionSourceProvider;

  private Provider<Context> contextProvider;

  private Provider<UserModel> userModelProvider;

  private Provider<UrlStorage> urlStorageProvider;

  private Provider<SessionInfoModel> sessionInfoProvider;

  private Provider<DraftOrderStore> draftOrderStoreProvider;

  private Provider<OrdersRepository> ordersRepositoryProvider;

  private Provider<DropDiUseCase> dropDiUseCaseProvider;

  private Provider<PushTokenRepository> pushTokenRepositoryProvider;

  private Provider<LogoutUseCase> logoutUseCaseProvider;

  private Provider<StethoInterceptor> stethoInterceptorProvider;

  private Provider<ErrorSink> errorSinkProvider;

  private Provider<WebOrdersAPI> provideWebOrdersApiProvider;

  private Provider<OrderLoader> orderLoaderProvider;

  private Provider<OrderHistoryProvider> orderHistoryProvider;

  private Provider<OrderFormFiller> orderFormFillerProvider;

  private Provider<NotificationManager2> notificationManager2Provider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ErrorSource> errorSourceProvider;

  private Provider<PushChannel> pushChannelProvider;

  private Provider<BonusStorage> bonusStorageProvider;

  private Provider<UserDataRepository> userDataRepositoryProvider;

  private Provider<FavoriteAddressesSource> favoriteAddressesProvider;

  private final AppContextModule appContextModule;

  private final LocationModule locationModule;

  private final UtilityModule utilityModule;

  private final SmsCodeModule smsCodeModule;

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  private CityChangeSessionInfoModel createCityChangeSessionInfoModel() {
    return new CityChangeSessionInfoModel(
        AppContextFactory.provide(appContextModule), sessionInfoProvider.get());
  }

  private ComposeService createComposeService() {
    return new ComposeService(
        stethoInterceptorProvider.get(),
        cityChangeUrlStoreProvider.get(),
        createCityChangeSessionInfoModel(),
        cityProvider.get());
  }

  private CityChangeService createCityChangeService() {
    return SmsCodeModule_ProvideCityChangeServiceFactory.provideCityChangeService(
        smsCodeModule,
        startupInfoSourceProvider.get(),
        createComposeService(),
        createCityChangeSessionInfoModel(),
        cityProvider.get(),
        cityChangeUrlStoreProvider.get());
  }

  private NearbyCarsSource createNearbyCarsSource() {
    return LocationModule_ProvideNearbyCarsSourceFactory.provideNearbyCarsSource(
        locationModule, provideWebOrdersApiProvider.get());
  }

  private PushNotificationBuilder createPushNotificationBuilder() {
    return UtilityModule_ProvidePushNotificationBuilderFactory.providePushNotificationBuilder(
        utilityModule, AppContextFactory.provide(appContextModule));
  }

  private OrderStatusSource createOrderStatusSource() {
    return UtilityModule_ProvideOrderStatusSourceFactory.provideOrderStatusSource(
        utilityModule, provideWebOrdersApiProvider.get());
  }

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
    this.userModelProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserModelFactory.create(
                userModule, this.contextProvider = AppContextFactory.create(appContextModule)));
    this.urlStorageProvider =
        DoubleCheck.provider(
            ConnectionModule_ProvideUrlStorageFactory.create(connectionModule, this.contextProvider));
    this.draftOrderStoreProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideDraftOrderStoreFactory.create(
                ordersModule,
                this.sessionInfoProvider =
                    DoubleCheck.provider(
                        UserModule_ProvideSessionInfoModelFactory.create(
                            userModule, this.contextProvider))));
    this.ordersRepositoryProvider =
        DoubleCheck.provider(OrdersModule_ProvideOrdersRepositoryFactory.create(ordersModule));
    this.dropDiUseCaseProvider =
        DoubleCheck.provider(
            DropDiModule_ProvideDropDiUseCaseFactory.create(dropDiModule, this.contextProvider));
    Provider pushTokenRepository =
        this.pushTokenRepositoryProvider =
            DoubleCheck.provider(
                UserModule_ProvidePushTokenRepositoryFactory.create(userModule, this.contextProvider));
    this.logoutUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideLogoutUseCaseFactory.create(
                userModule,
                this.sessionInfoProvider,
                this.draftOrderStoreProvider,
                this.ordersRepositoryProvider,
                this.dropDiUseCaseProvider,
                pushTokenRepository));
    this.stethoInterceptorProvider =
        DoubleCheck.provider(StethoModule_ProvideStethoInterceptorFactory.create(stethoModule));
    Provider errorSink =
        this.errorSinkProvider =
            DoubleCheck.provider(NetworkModule_ProvideErrorSinkFactory.create(networkModule));
    this.orderLoaderProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideOrderLoaderFactory.create(
                ordersModule,
                this.provideWebOrdersApiProvider =
                    DoubleCheck.provider(
                        NetworkModule_ProvideWebOrdersApiFactory.create(
                            networkModule,
                            this.urlStorageProvider,
                            this.sessionInfoProvider,
                            this.logoutUseCaseProvider,
                            this.stethoInterceptorProvider,
                            errorSink)),
                this.ordersRepositoryProvider));
    this.orderHistoryProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideOrderHistoryProviderFactory.create(
                ordersModule, this.provideWebOrdersApiProvider, this.ordersRepositoryProvider));
    this.orderFormFillerProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideOrderFormFillerFactory.create(
                ordersModule,
                this.draftOrderStoreProvider,
                this.ordersRepositoryProvider,
                this.sessionInfoProvider,
                this.orderLoaderProvider));
    this.notificationManager2Provider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationManagerFactory.create(
                notificationModule, this.contextProvider, this.sessionInfoProvider));
    this.schedulerProvider =
        DoubleCheck.provider(HintModule_ProvideSchedulerProviderFactory.create(hintModule));
    this.errorSourceProvider =
        DoubleCheck.provider(NetworkModule_ProvideErrorSourceFactory.create(networkModule));
    this.pushChannelProvider =
        DoubleCheck.provider(UtilityModule_ProvidePushChannelFactory.create(utilityModule));
    Provider bonusStorage =
        this.bonusStorageProvider =
            DoubleCheck.provider(BonusModule_ProvideBonusStorageFactory.create(bonusModule));
    Provider userDataRepository =
        this.userDataRepositoryProvider =
            DoubleCheck.provider(
                NetworkModule_ProvideUserDataRepositoryFactory.create(
                    networkModule, this.provideWebOrdersApiProvider, bonusStorage, this.sessionInfoProvider));
    this.favoriteAddressesProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideFavoriteAddressesSourceFactory.create(
                settingsModule, this.provideWebOrdersApiProvider, userDataRepository));
    this.cityProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideAppConfigFactory.create(settingsModule, this.contextProvider));
    this.orderMakerProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideOrderMakerFactory.create(
                ordersModule, this.provideWebOrdersApiProvider, this.orderLoaderProvider));
    this.orderCostEstimatorProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideOrderCostEstimatorFactory.create(
                ordersModule, this.provideWebOrdersApiProvider));
    this.locationAvailabilityUseCaseProvider =
        DoubleCheck.provider(
            LocationModule_ProvideLocationAvailabilityUseCaseFactory.create(
                locationModule, this.contextProvider));
    this.addressByCoordsUseCaseProvider =
        DoubleCheck.provider(
            LocationModule_ProvideAddressByCoordsUseCaseFactory.create(
                locationModule, this.provideWebOrdersApiProvider));
    this.firebaseTokenProvider =
        DoubleCheck.provider(
            UtilityModule_ProvideFirebaseTokenSourceFactory.create(utilityModule, this.contextProvider));
    this.bonusSyncProvider =
        DoubleCheck.provider(
            BonusModule_ProvideBonusSyncFactory.create(bonusModule, this.userDataRepositoryProvider));
    this.getLastKnownLocationUseCaseProvider =
        DoubleCheck.provider(
            LocationModule_ProvideGetLastKnownLocationUseCaseFactory.create(
                locationModule,
                this.contextProvider,
                this.locationAvailabilityUseCaseProvider,
                this.cityProvider,
                this.sessionInfoProvider));
    this.userNameUpdaterProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserNameUpdaterFactory.create(
                userModule, this.provideWebOrdersApiProvider, this.sessionInfoProvider));
    this.orderCancellerProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideOrderCancellerFactory.create(
                ordersModule, this.provideWebOrdersApiProvider, this.orderFormFillerProvider));
    this.addressLookupProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideAddressLookupFactory.create(
                ordersModule, this.provideWebOrdersApiProvider));
    this.getOrderRouteUseCaseProvider =
        DoubleCheck.provider(
            MapModule_ProvideGetOrderRouteUseCaseFactory.create(
                mapModule,
                this.provideMapApiProvider =
                    DoubleCheck.provider(
                        MapModule_ProvideMapServiceApiFactory.create(
                            mapModule, this.contextProvider, this.stethoInterceptorProvider))));
    this.phoneDialerProvider =
        DoubleCheck.provider(
            StorageModule_ProvidePhoneDialerFactory.create(storageModule, this.contextProvider));
    this.orderRatingSourceProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideOrderRatingSourceFactory.create(
                ordersModule, this.provideWebOrdersApiProvider));
    this.orderPriceChangerProvider =
        DoubleCheck.provider(
            OrdersModule_ProvideOrderPriceChangerFactory.create(
                ordersModule, this.provideWebOrdersApiProvider, this.orderLoaderProvider));
    this.orderTotalCalculatorProvider =
        DoubleCheck.provider(
            BonusModule_ProvideOrderTotalCalculatorFactory.create(
                bonusModule, this.bonusStorageProvider, this.ordersRepositoryProvider));
    this.pushMessageHandlerProvider =
        DoubleCheck.provider(
            UtilityModule_ProvidePushMessageHandlerFactory.create(
                utilityModule, this.contextProvider, this.bonusSyncProvider));
    this.playServicesProvider =
        DoubleCheck.provider(
            LocationModule_ProvidePlayServicesCheckerFactory.create(locationModule, this.contextProvider));
    this.startupInfoSourceProvider =
        DoubleCheck.provider(
            WlServerModule_ProvideStartupInfoSourceFactory.create(
                wlServerModule,
                this.wLServerAPIProvider =
                    DoubleCheck.provider(
                        WlServerModule_ProvideWlServerApiFactory.create(
                            wlServerModule, this.stethoInterceptorProvider)),
                this.urlStorageProvider));
    this.cityChangeUrlStoreProvider =
        DoubleCheck.provider(
            CityChangeUrlStore_Factory.create(this.contextProvider, this.urlStorageProvider));
    this.providesSessionInfoProvider =
        CityChangeSessionInfoModel_Factory.create(this.contextProvider, this.sessionInfoProvider);
    this.userProfileSourceProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserProfileSourceFactory.create(
                userModule, this.userDataRepositoryProvider, this.sessionInfoProvider));
    this.feedbackSenderProvider =
        DoubleCheck.provider(
            StorageModule_ProvideFeedbackSenderFactory.create(storageModule, this.contextProvider));
    this.repositoryProvider =
        DoubleCheck.provider(
            AddressModule_ProvideAutocompleteRepositoryFactory.create(
                addressModule, this.provideWebOrdersApiProvider));
    this.recentAddressesRepositoryProvider =
        DoubleCheck.provider(
            AddressModule_ProvideRecentAddressesRepositoryFactory.create(
                addressModule, this.provideWebOrdersApiProvider));
    Provider relatedAddressesRepository =
        this.relatedAddressesRepositoryProvider =
            DoubleCheck.provider(
                AddressModule_ProvideRelatedAddressesRepositoryFactory.create(
                    addressModule, this.provideWebOrdersApiProvider));
    this.addressSuggestionSourceProvider =
        DoubleCheck.provider(
            AddressModule_ProvideAddressSuggestionSourceFactory.create(
                addressModule,
                this.favoriteAddressesProvider,
                this.repositoryProvider,
                this.recentAddressesRepositoryProvider,
                relatedAddressesRepository));
  }

  @Override
  public LoginInjector getLoginInjector() {
    return new LoginInjectorImpl();
  }

  @Override
  public OrderDetailsInjector getOrderDetailsInjector() {
    return new OrderDetailsInjectorImpl();
  }

  @Override
  public SettingsInjector getSettingsInjector() {
    return new SettingsInjectorImpl();
  }

  @Override
  public ChooseCityInjector getChooseCityInjector() {
    return new ChooseCityInjectorImpl();
  }

  @Override
  public LoadingScreenInjector getLoadingScreenInjector() {
    return new LoadingScreenInjectorImpl();
  }

  @Override
  public ServiceInjector getServiceInjector() {
    return new ServiceInjectorImpl();
  }

  @Override
  public ProfileInjector getProfileInjector() {
    return new ProfileInjectorImpl();
  }

  @Override
  public LookingForCarPriceInjector getLookingForCarPriceInjector() {
    return new LookingForCarPriceInjectorImpl();
  }

  @Override
  public MainInjector getMainInjector() {
    return new MainInjectorImpl();
  }

  @Override
  public OrderInjector getOrderInjector() {
    return new OrderInjectorImpl();
  }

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
    this.appContextModule = appContextModule;
    this.locationModule = locationModule;
    this.utilityModule = utilityModule;
    this.smsCodeModule = smsCodeModule;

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

  private final class ChooseCityInjectorImpl implements ChooseCityInjector {
    private ChooseCityPresenter createPresenter() {
      return new ChooseCityPresenter(
          AppComponentImpl.this.cityProvider.get(),
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.createCityChangeService(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private ChooseCityActivity injectChooseCity(ChooseCityActivity chooseCityActivity) {
      ChooseCityActivity_MembersInjector.injectPresenter(chooseCityActivity, createPresenter());
      return chooseCityActivity;
    }

    @Override
    public void inject(ChooseCityActivity chooseCityActivity) {
      injectChooseCity(chooseCityActivity);
    }
  }

  private final class OrderDetailsInjectorImpl implements OrderDetailsInjector {
    private Object createOrderListPresenter() {
      return OrderDetailsListPresenterFactory.newInstance(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private AutocompleteAddressText injectAddressText(AutocompleteAddressText autocompleteAddressText) {
      AutocompleteAddressText_MembersInjector.injectHelper(
          autocompleteAddressText, AppComponentImpl.this.addressSuggestionSourceProvider.get());
      return autocompleteAddressText;
    }

    private OrderDetailsList injectList(OrderDetailsList orderDetailsList) {
      OrderDetailsList_MembersInjector.injectPresenter(orderDetailsList, createOrderListPresenter());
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

  private final class SettingsInjectorImpl implements SettingsInjector {
    private ContactUsPresenter createContactUsPresenter() {
      return new ContactUsPresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.cityProvider.get(),
          AppComponentImpl.this.phoneDialerProvider.get(),
          AppComponentImpl.this.feedbackSenderProvider.get());
    }

    private ContactUsFragment injectContactUsFragment(ContactUsFragment contactUsFragment) {
      ContactUsFragment_MembersInjector.injectPresenter(contactUsFragment, createContactUsPresenter());
      return contactUsFragment;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
      SettingsFragment_MembersInjector.injectPresenter(
          settingsFragment, SettingsPresenterFactory.newInstance());
      SettingsFragment_MembersInjector.injectSettings(
          settingsFragment, AppComponentImpl.this.cityProvider.get());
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

  private final class ProfileInjectorImpl implements ProfileInjector {
    private Provider<SmsCodeRepository> smsCodeRepositoryProvider;

    private Provider<SmsConfirmRepository> smsConfirmRepositoryProvider;

    private final WebProfileModule webProfileModule = new WebProfileModule();

    private ProfileFragment injectProfileFragment(ProfileFragment profileFragment) {
      ProfileFragment_MembersInjector.injectLogoutUseCase(
          profileFragment, AppComponentImpl.this.logoutUseCaseProvider.get());
      ProfileFragment_MembersInjector.injectSessionInfo(
          profileFragment, AppComponentImpl.this.sessionInfoProvider.get());
      ProfileFragment_MembersInjector.injectConfig(
          profileFragment, AppComponentImpl.this.cityProvider.get());
      ProfileFragment_MembersInjector.injectUserDataRepository(
          profileFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      return profileFragment;
    }

    private ChangeNamePresenter createNamePresenter() {
      return ChangeNamePresenterFactory.newInstance(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.userNameUpdaterProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private ChangePhonePresenter createChangePhonePresenter() {
      return ChangePhonePresenterFactory.newInstance(
          AppComponentImpl.this.sessionInfoProvider.get(),
          smsCodeRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private EnterCodePresenter createCodePresenter() {
      return new EnterCodePresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          smsCodeRepositoryProvider.get(),
          smsConfirmRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.smsCodeRepositoryProvider =
          DoubleCheck.provider(
              WebProfileModule_ProvideSmsCodeRepositoryFactory.create(
                  webProfileModule,
                  AppComponentImpl.this.provideWebOrdersApiProvider,
                  AppComponentImpl.this.sessionInfoProvider,
                  AppComponentImpl.this.cityProvider));
      this.smsConfirmRepositoryProvider =
          DoubleCheck.provider(
              WebProfileModule_ProvideSmsConfirmRepositoryFactory.create(
                  webProfileModule,
                  AppComponentImpl.this.provideWebOrdersApiProvider,
                  AppComponentImpl.this.userProfileSourceProvider,
                  AppComponentImpl.this.sessionInfoProvider,
                  AppComponentImpl.this.draftOrderStoreProvider));
    }

    private ChangeNameActivity injectChangeName(ChangeNameActivity changeNameActivity) {
      ChangeNameActivity_MembersInjector.injectPresenter(changeNameActivity, createNamePresenter());
      return changeNameActivity;
    }

    private ChangePhoneActivity injectChangePhone(ChangePhoneActivity changePhoneActivity) {
      ChangePhoneActivity_MembersInjector.injectPresenter(
          changePhoneActivity, createChangePhonePresenter());
      return changePhoneActivity;
    }

    private DebtRepaymentActivity injectDebtRepayment(DebtRepaymentActivity debtRepaymentActivity) {
      DebtRepaymentActivity_MembersInjector.injectRepository(
          debtRepaymentActivity, AppComponentImpl.this.userDataRepositoryProvider.get());
      return debtRepaymentActivity;
    }

    private FavoriteAddressesFragment injectFavoriteAddresses(
        FavoriteAddressesFragment favoriteAddressesFragment) {
      FavoriteAddressesFragment_MembersInjector.injectFavoriteAddressesSource(
          favoriteAddressesFragment, AppComponentImpl.this.favoriteAddressesProvider.get());
      return favoriteAddressesFragment;
    }

    private EnterCodeOnPhoneActivity injectEnterCode(EnterCodeOnPhoneActivity enterCodeOnPhoneActivity) {
      EnterCodeOnPhoneActivity_MembersInjector.injectPresenter(
          enterCodeOnPhoneActivity, createCodePresenter());
      return enterCodeOnPhoneActivity;
    }

    private EditFavoriteAddressFragment injectEditFavoriteAddress(
        EditFavoriteAddressFragment editFavoriteAddressFragment) {
      EditFavoriteAddressFragment_MembersInjector.injectFavoriteAddressesSource(
          editFavoriteAddressFragment, AppComponentImpl.this.favoriteAddressesProvider.get());
      return editFavoriteAddressFragment;
    }

    private AccountBalanceFragment injectAccountBalance(AccountBalanceFragment accountBalanceFragment) {
      AccountBalanceFragment_MembersInjector.injectUserDataRepository(
          accountBalanceFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      return accountBalanceFragment;
    }

    private AccountCardsFragment injectAccountCards(AccountCardsFragment accountCardsFragment) {
      AccountCardsFragment_MembersInjector.injectUserDataRepository(
          accountCardsFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      return accountCardsFragment;
    }

    private AccountHistoryFragment injectAccountHistory(AccountHistoryFragment accountHistoryFragment) {
      AccountHistoryFragment_MembersInjector.injectUserDataRepository(
          accountHistoryFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      return accountHistoryFragment;
    }

    private AccountPaymentFragment injectAccountPayment(AccountPaymentFragment accountPaymentFragment) {
      AccountPaymentFragment_MembersInjector.injectUserDataRepository(
          accountPaymentFragment, AppComponentImpl.this.userDataRepositoryProvider.get());
      AccountPaymentFragment_MembersInjector.injectSessionInfo(
          accountPaymentFragment, AppComponentImpl.this.sessionInfoProvider.get());
      AccountPaymentFragment_MembersInjector.injectConfig(
          accountPaymentFragment, AppComponentImpl.this.cityProvider.get());
      return accountPaymentFragment;
    }

    @Override
    public void inject(AccountHistoryFragment accountHistoryFragment) {
      injectAccountHistory(accountHistoryFragment);
    }

    @Override
    public UserProfileSource getUserProfileSource() {
      return AppComponentImpl.this.userProfileSourceProvider.get();
    }

    @Override
    public void inject(AccountBalanceFragment accountBalanceFragment) {
      injectAccountBalance(accountBalanceFragment);
    }

    @Override
    public void inject(AccountPaymentFragment accountPaymentFragment) {
      injectAccountPayment(accountPaymentFragment);
    }

    @Override
    public void inject(ChangeNameActivity changeNameActivity) {
      injectChangeName(changeNameActivity);
    }

    @Override
    public void inject(FavoriteAddressesFragment favoriteAddressesFragment) {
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
    public void inject(EditFavoriteAddressFragment editFavoriteAddressFragment) {
      injectEditFavoriteAddress(editFavoriteAddressFragment);
    }

    @Override
    public void inject(AccountCardsFragment accountCardsFragment) {
      injectAccountCards(accountCardsFragment);
    }

    private ProfileInjectorImpl() {
      initialize();
    }
  }

  private final class LoginInjectorImpl implements LoginInjector {
    private Provider<SmsCodeRepository> smsCodeRepositoryProvider;

    private Provider<UserProfileStorage> userProfileStorageProvider;

    private Provider<SmsConfirmRepository> smsConfirmRepositoryProvider;

    private final ProfileModule profileModule = new ProfileModule();

    private EnterCodePresenter createLoginCodePresenter() {
      return new EnterCodePresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          smsCodeRepositoryProvider.get(),
          smsConfirmRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private LoginPresenter createAuthPresenter() {
      return new LoginPresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.cityProvider.get(),
          AppComponentImpl.this.createCityChangeService(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.smsCodeRepositoryProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideSmsCodeRepositoryFactory.create(
                  profileModule,
                  AppComponentImpl.this.stethoInterceptorProvider,
                  AppComponentImpl.this.cityChangeUrlStoreProvider,
                  AppComponentImpl.this.providesSessionInfoProvider,
                  AppComponentImpl.this.cityProvider));
      this.userProfileStorageProvider =
          UserProfileStorage_Factory.create(AppComponentImpl.this.contextProvider);
      this.smsConfirmRepositoryProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideSmsConfirmRepositoryFactory.create(
                  profileModule,
                  AppComponentImpl.this.cityChangeUrlStoreProvider,
                  AppComponentImpl.this.stethoInterceptorProvider,
                  userProfileStorageProvider,
                  AppComponentImpl.this.providesSessionInfoProvider,
                  AppComponentImpl.this.dropDiUseCaseProvider,
                  AppComponentImpl.this.pushTokenRepositoryProvider,
                  AppComponentImpl.this.firebaseTokenProvider));
    }

    private EnterCodeOnLoginActivity injectEnterCodeOnLoginActivity(
        EnterCodeOnLoginActivity enterCodeOnLoginActivity) {
      EnterCodeOnLoginActivity_MembersInjector.injectPresenter(
          enterCodeOnLoginActivity, createLoginCodePresenter());
      return enterCodeOnLoginActivity;
    }

    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
      LoginActivity_MembersInjector.injectPresenter(loginActivity, createAuthPresenter());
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
    private LoadingPresenter createLoadingPresenter() {
      return new LoadingPresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.cityProvider.get(),
          AppComponentImpl.this.playServicesProvider.get(),
          AppComponentImpl.this.startupInfoSourceProvider.get(),
          AppComponentImpl.this.urlStorageProvider.get(),
          AppComponentImpl.this.schedulerProvider.get(),
          AppComponentImpl.this.firebaseTokenProvider.get());
    }

    private LoadingScreenActivity injectLoadingScreen(LoadingScreenActivity loadingScreenActivity) {
      LoadingScreenActivity_MembersInjector.injectPresenter(
          loadingScreenActivity, createLoadingPresenter());
      return loadingScreenActivity;
    }

    @Override
    public void inject(LoadingScreenActivity loadingScreenActivity) {
      injectLoadingScreen(loadingScreenActivity);
    }
  }

  private final class ServiceInjectorImpl implements ServiceInjector {
    private ServerStateRequestsHandler createServerStateRequestsHandler() {
      return new ServerStateRequestsHandler(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.orderHistoryProvider.get());
    }

    private ServerStateRequestsService injectServerStateRequestsService(
        ServerStateRequestsService service) {
      ServerStateRequestsService_MembersInjector.injectHandler(
          service, createServerStateRequestsHandler());
      return service;
    }

    private WLFirebaseService injectFirebaseService(WLFirebaseService service) {
      WLFirebaseService_MembersInjector.injectOrdersRepository(
          service, AppComponentImpl.this.ordersRepositoryProvider.get());
      WLFirebaseService_MembersInjector.injectOrderLoader(
          service, AppComponentImpl.this.orderLoaderProvider.get());
      WLFirebaseService_MembersInjector.injectPushMessageHandler(
          service, AppComponentImpl.this.pushMessageHandlerProvider.get());
      WLFirebaseService_MembersInjector.injectSessionInfo(
          service, AppComponentImpl.this.sessionInfoProvider.get());
      WLFirebaseService_MembersInjector.injectPushNotificationBuilder(
          service, AppComponentImpl.this.createPushNotificationBuilder());
      WLFirebaseService_MembersInjector.injectPushChannel(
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

    @Override
    public OrderStatusSource getOrderStatusSource() {
      return AppComponentImpl.this.createOrderStatusSource();
    }
  }

  private final class LookingForCarPriceInjectorImpl implements LookingForCarPriceInjector {
    private Provider<PriceSelector.PriceListener> priceListenerProvider;

    private Provider<OrderPriceSource> priceSourceProvider;

    private final LookingForCarPriceModule lookingForCarPriceModule = new LookingForCarPriceModule();

    private LookingForCarPricePresenter createLookingForCarPresenter() {
      return LookingForCarPricePresenterFactory.newInstance(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          priceSourceProvider.get(),
          AppComponentImpl.this.orderPriceChangerProvider.get(),
          AppComponentImpl.this.orderTotalCalculatorProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private LookingForCarPresenter createActiveOrderPresenter() {
      return LookingForCarPresenterFactory.newInstance(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.orderCancellerProvider.get(),
          AppComponentImpl.this.schedulerProvider.get(),
          AppComponentImpl.this.orderLoaderProvider.get(),
          AppComponentImpl.this.bonusSyncProvider.get());
    }

    private Object createPricePresenter() {
      return PricePresenterFactory.newInstance(
          AppComponentImpl.this.schedulerProvider.get(),
          priceListenerProvider.get(),
          AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.priceListenerProvider =
          DoubleCheck.provider(
              LookingForCarPriceModule_ProvidePriceListenerFactory.create(lookingForCarPriceModule));
      this.priceSourceProvider =
          DoubleCheck.provider(
              LookingForCarPriceModule_ProvideOrderPriceSourceFactory.create(lookingForCarPriceModule));
    }

    private LookingForCarPriceDialog injectLookingForCarPriceDialog(
        LookingForCarPriceDialog lookingForCarPriceDialog) {
      LookingForCarPriceDialog_MembersInjector.injectPresenter(
          lookingForCarPriceDialog, createLookingForCarPresenter());
      return lookingForCarPriceDialog;
    }

    private LookingForCarFragment injectFragment(LookingForCarFragment lookingForCarFragment) {
      LookingForCarFragment_MembersInjector.injectPresenter(
          lookingForCarFragment, createActiveOrderPresenter());
      return lookingForCarFragment;
    }

    private LookingForCarPriceSelector injectSelector(
        LookingForCarPriceSelector lookingForCarPriceSelector) {
      LookingForCarPriceSelector_MembersInjector.injectPresenter(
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

    private LookingForCarPriceInjectorImpl() {
      initialize();
    }
  }

  private final class OrderInjectorImpl implements OrderInjector {
    private CarInfoPresenter createOrdersPresenter() {
      return new CarInfoPresenter(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.orderHistoryProvider.get(),
          AppComponentImpl.this.provideWebOrdersApiProvider.get());
    }

    private PhoneCallLauncher createPhoneCallLauncher() {
      return new PhoneCallLauncher(AppContextFactory.provide(AppComponentImpl.this.appContextModule));
    }

    private OrderDetailsPresenter createOrderDetailsPresenter() {
      return new OrderDetailsPresenter(
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.orderCancellerProvider.get(),
          AppComponentImpl.this.addressLookupProvider.get(),
          AppComponentImpl.this.getLastKnownLocationUseCaseProvider.get(),
          AppComponentImpl.this.getOrderRouteUseCaseProvider.get(),
          AppComponentImpl.this.schedulerProvider.get(),
          AppComponentImpl.this.orderLoaderProvider.get(),
          AppComponentImpl.this.cityProvider.get(),
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.phoneDialerProvider.get());
    }

    private CarInfoFragment injectCarInfoFragment(CarInfoFragment carInfoFragment) {
      CarInfoFragment_MembersInjector.injectPresenter(carInfoFragment, createOrdersPresenter());
      return carInfoFragment;
    }

    private CallDetailsDialog injectCallDetailsDialog(CallDetailsDialog callDetailsDialog) {
      CallDetailsDialog_MembersInjector.injectPhoneDialer(
          callDetailsDialog, AppComponentImpl.this.phoneDialerProvider.get());
      return callDetailsDialog;
    }

    private CallDriverView injectCallDriverView(CallDriverView callDriverView) {
      CallDriverView_MembersInjector.injectPhoneCallLauncher(callDriverView, createPhoneCallLauncher());
      return callDriverView;
    }

    private OrderDetailsDialog injectOrderDetailsDialog(OrderDetailsDialog orderDetailsDialog) {
      OrderDetailsDialog_MembersInjector.injectPresenter(
          orderDetailsDialog, createOrderDetailsPresenter());
      return orderDetailsDialog;
    }

    private RateOrderDialog injectRateOrderDialog(RateOrderDialog rateOrderDialog) {
      RateOrderDialog_MembersInjector.injectOrderRatingSource(
          rateOrderDialog, AppComponentImpl.this.orderRatingSourceProvider.get());
      RateOrderDialog_MembersInjector.injectSchedulerProvider(
          rateOrderDialog, AppComponentImpl.this.schedulerProvider.get());
      return rateOrderDialog;
    }

    @Override
    public void inject(CallDetailsDialog callDetailsDialog) {
      injectCallDetailsDialog(callDetailsDialog);
    }

    @Override
    public void inject(CallDriverView callDriverView) {
      injectCallDriverView(callDriverView);
    }

    @Override
    public void inject(CarInfoFragment carInfoFragment) {
      injectCarInfoFragment(carInfoFragment);
    }

    @Override
    public void inject(RateOrderDialog rateOrderDialog) {
      injectRateOrderDialog(rateOrderDialog);
    }

    @Override
    public void inject(OrderDetailsDialog orderDetailsDialog) {
      injectOrderDetailsDialog(orderDetailsDialog);
    }
  }

  private final class MainInjectorImpl implements MainInjector {
    private Provider<PriceSelector.PriceListener> providesPriceListenerProvider;

    private Provider<OrderRequestFactory> orderRequestFactoryProvider;

    private Provider<TaximeterPricePresenter.PriceCalculator> orderPriceCalculatorProvider;

    private final OrderModule orderModule = new OrderModule();

    private TimePickerPresenter createTimePresenter() {
      return new TimePickerPresenter(AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    private WaypointsPresenter createWaypointsPresenter() {
      return new WaypointsPresenter(AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.providesPriceListenerProvider =
          DoubleCheck.provider(
              OrderModule_ProvidePriceListenerFactory.create(
                  orderModule, AppComponentImpl.this.draftOrderStoreProvider));
      this.orderRequestFactoryProvider =
          DoubleCheck.provider(
              OrderModule_ProvideOrderRequestFactoryFactory.create(
                  orderModule,
                  AppComponentImpl.this.draftOrderStoreProvider,
                  AppComponentImpl.this.sessionInfoProvider,
                  AppComponentImpl.this.cityProvider,
                  AppComponentImpl.this.firebaseTokenProvider));
      this.orderPriceCalculatorProvider =
          DoubleCheck.provider(
              OrderModule_ProvidePriceCalculatorFactory.create(
                  orderModule, AppComponentImpl.this.draftOrderStoreProvider));
    }

    private AdditionalOrderParametersDialogFragment injectAdditionalParameters(
        AdditionalOrderParametersDialogFragment additionalOrderParametersDialogFragment) {
      AdditionalOrderParametersDialogFragment_MembersInjector.injectConfig(
          additionalOrderParametersDialogFragment, AppComponentImpl.this.cityProvider.get());
      AdditionalOrderParametersDialogFragment_MembersInjector.injectSessionInfo(
          additionalOrderParametersDialogFragment, AppComponentImpl.this.sessionInfoProvider.get());
      AdditionalOrderParametersDialogFragment_MembersInjector.injectDraftOrderStore(
          additionalOrderParametersDialogFragment, AppComponentImpl.this.draftOrderStoreProvider.get());
      AdditionalOrderParametersDialogFragment_MembersInjector.injectUserDataRepository(
          additionalOrderParametersDialogFragment,
          AppComponentImpl.this.userDataRepositoryProvider.get());
      return additionalOrderParametersDialogFragment;
    }

    private AddressSelector injectSelector(AddressSelector addressSelector) {
      AddressSelector_MembersInjector.injectPresenter(addressSelector, createAddressSelectorPresenter());
      return addressSelector;
    }

    private CarTypeSelector injectCarTypeSelector(CarTypeSelector carTypeSelector) {
      CarTypeSelector_MembersInjector.injectPresenter(carTypeSelector, createCarTypePresenter());
      return carTypeSelector;
    }

    private MapFragment injectMapFragment(MapFragment mapFragment) {
      MapFragment_MembersInjector.injectLastKnownLocation(
          mapFragment, AppComponentImpl.this.getLastKnownLocationUseCaseProvider.get());
      MapFragment_MembersInjector.injectConfig(mapFragment, AppComponentImpl.this.cityProvider.get());
      MapFragment_MembersInjector.injectSessionInfo(
          mapFragment, AppComponentImpl.this.sessionInfoProvider.get());
      MapFragment_MembersInjector.injectLocationProvider(
          mapFragment, AppComponentImpl.this.createNearbyCarsSource());
      MapFragment_MembersInjector.injectAddressByCoords(
          mapFragment, AppComponentImpl.this.addressByCoordsUseCaseProvider.get());
      return mapFragment;
    }

    private CommentDialog injectComment(CommentDialog commentDialog) {
      CommentDialog_MembersInjector.injectPresenter(commentDialog, createCommentPresenter());
      return commentDialog;
    }

    private WaitingInfoDialog injectInfo(WaitingInfoDialog infoDialog) {
      WaitingInfoDialog_MembersInjector.injectPresenter(infoDialog, createInfoPresenter());
      return infoDialog;
    }

    private MainActivity injectMainActivity(MainActivity mainActivity) {
      MainActivity_MembersInjector.injectPresenter(mainActivity, createMainPresenter());
      return mainActivity;
    }

    private NewOrderFragment injectNewOrderForm(NewOrderFragment newOrderForm) {
      NewOrderFragment_MembersInjector.injectPresenter(newOrderForm, createOrderPresenter());
      return newOrderForm;
    }

    private NamePickerDialog injectNameDialog(NamePickerDialog nameDialog) {
      NamePickerDialog_MembersInjector.injectPresenter(nameDialog, createNamePresenter());
      return nameDialog;
    }

    private PaymentPickerDialog injectPayment(PaymentPickerDialog paymentPicker) {
      PaymentPickerDialog_MembersInjector.injectDraftOrderStore(
          paymentPicker, AppComponentImpl.this.draftOrderStoreProvider.get());
      PaymentPickerDialog_MembersInjector.injectConfig(
          paymentPicker, AppComponentImpl.this.cityProvider.get());
      PaymentPickerDialog_MembersInjector.injectSessionInfo(
          paymentPicker, AppComponentImpl.this.sessionInfoProvider.get());
      PaymentPickerDialog_MembersInjector.injectUserDataRepository(
          paymentPicker, AppComponentImpl.this.userDataRepositoryProvider.get());
      return paymentPicker;
    }

    private PhonePickerDialog injectPhonePickerDialog(PhonePickerDialog phonePickerDialog) {
      PhonePickerDialog_MembersInjector.injectPresenter(phonePickerDialog, createPhonePresenter());
      return phonePickerDialog;
    }

    private PriceSelector injectPriceSelector(PriceSelector priceSelector) {
      PriceSelector_MembersInjector.injectPresenter(priceSelector, createPricePresenter());
      return priceSelector;
    }

    private TaximeterPriceCustomView injectPriceView(TaximeterPriceCustomView taximeterPriceCustomView) {
      TaximeterPriceCustomView_MembersInjector.injectPresenter(
          taximeterPriceCustomView, createTaximeterPresenter());
      return taximeterPriceCustomView;
    }

    private TimePickerDialog injectTimePicker(TimePickerDialog timePickerDialog) {
      TimePickerDialog_MembersInjector.injectPresenter(timePickerDialog, createTimePresenter());
      return timePickerDialog;
    }

    private WaypointsFragment injectWaypoints(WaypointsFragment waypoints) {
      WaypointsFragment_MembersInjector.injectPresenter(waypoints, createWaypointsPresenter());
      return waypoints;
    }

    private AddressSelectorPresenter createAddressSelectorPresenter() {
      return AddressSelectorPresenterFactory.newInstance(
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.favoriteAddressesProvider.get());
    }

    private Object createCarTypePresenter() {
      return CarTypePresenterFactory.newInstance(
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.cityProvider.get(),
          AppComponentImpl.this.sessionInfoProvider.get());
    }

    private Object createCommentPresenter() {
      return CommentPresenterFactory.newInstance(
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private WaitingInfoPresenter createInfoPresenter() {
      return new WaitingInfoPresenter(
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private AddressResolver createAddressResolver() {
      return OrderModule_ProvideAddressResolverFactory.provideAddressResolver(
          orderModule,
          AppContextFactory.provide(AppComponentImpl.this.appContextModule),
          AppComponentImpl.this.locationAvailabilityUseCaseProvider.get(),
          AppComponentImpl.this.addressByCoordsUseCaseProvider.get(),
          AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    private MainPresenter createMainPresenter() {
      return MainPresenterFactory.newInstance(
          AppComponentImpl.this.userModelProvider.get(),
          AppComponentImpl.this.orderLoaderProvider.get(),
          AppComponentImpl.this.orderHistoryProvider.get(),
          AppComponentImpl.this.orderFormFillerProvider.get(),
          AppComponentImpl.this.notificationManager2Provider.get(),
          AppComponentImpl.this.ordersRepositoryProvider.get(),
          AppComponentImpl.this.schedulerProvider.get(),
          AppComponentImpl.this.errorSourceProvider.get(),
          AppComponentImpl.this.pushChannelProvider.get());
    }

    private NewOrderPresenter createOrderPresenter() {
      return new NewOrderPresenter(
          AppComponentImpl.this.sessionInfoProvider.get(),
          AppComponentImpl.this.orderMakerProvider.get(),
          AppComponentImpl.this.orderCostEstimatorProvider.get(),
          createAddressResolver(),
          orderRequestFactoryProvider.get(),
          AppComponentImpl.this.draftOrderStoreProvider.get(),
          AppComponentImpl.this.cityProvider.get(),
          AppComponentImpl.this.bonusSyncProvider.get(),
          AppComponentImpl.this.userDataRepositoryProvider.get());
    }

    private NamePickerPresenter createNamePresenter() {
      return new NamePickerPresenter(
          AppComponentImpl.this.userNameUpdaterProvider.get(),
          AppComponentImpl.this.schedulerProvider.get());
    }

    private PhonePickerPresenter createPhonePresenter() {
      return new PhonePickerPresenter(AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    private Object createPricePresenter() {
      return PricePresenterFactory.newInstance(
          AppComponentImpl.this.schedulerProvider.get(),
          providesPriceListenerProvider.get(),
          AppComponentImpl.this.draftOrderStoreProvider.get());
    }

    private TaximeterPricePresenter createTaximeterPresenter() {
      return new TaximeterPricePresenter(
          AppComponentImpl.this.schedulerProvider.get(), orderPriceCalculatorProvider.get());
    }

    @Override
    public void inject(MapFragment mapFragment) {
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
    public void inject(NamePickerDialog nameDialog) {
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
    public void inject(WaitingInfoDialog infoDialog) {
      injectInfo(infoDialog);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(PaymentPickerDialog paymentPicker) {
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
    public void inject(AdditionalOrderParametersDialogFragment additionalOrderParametersDialogFragment) {
      injectAdditionalParameters(additionalOrderParametersDialogFragment);
    }

    @Override
    public void inject(WaypointsFragment waypoints) {
      injectWaypoints(waypoints);
    }

    private MainInjectorImpl() {
      initialize();
    }
  }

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

    public AppComponentBuilder appContextModule(AppContextModule appContextModule) {
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    // Every module except the context module falls back to a default instance.
    public AppComponent build() {
      if (addressModule == null) {
        addressModule = new AddressModule();
      }
      if (ordersModule == null) {
        ordersModule = new OrdersModule();
      }
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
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

    private AppComponentBuilder() {}
  }
}
