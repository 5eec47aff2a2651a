/*
 * Supplies an OrderRequestFactory assembled by DraftOrderModule.createOrderRequestFactory from
 * four dependencies: the draft OrderStore, the SessionInfoModel, the AppConfig and a
 * FirebaseTokenSource. Each dependency sits behind its own provider and is fetched only when get()
 * runs. get() then passes them to the static provide method, which rejects a null result. Callers
 * that already hold the instances can call that static method directly and skip the providers.
 */
package com.telnelia.whitelabelblank.factory;

import com.telnelia.whitelabelblank.config.AppConfig;
import com.telnelia.whitelabelblank.domain.order.OrderRequestFactory;
import com.telnelia.whitelabelblank.model.user.SessionInfoModel;
import com.telnelia.whitelabelblank.model.user.firebasetoken.FirebaseTokenSource;
import com.telnelia.whitelabelblank.order.draft.OrderStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderCoordinatorFactory implements Provider<OrderRequestFactory> {
  private final DraftOrderModule module;

  /**
   * This is the draft OrderStore from order.draft, not the orderrepo OrderStore used by the orders
   * factories.
   */
  private final Provider<OrderStore> storeProvider;

  private final Provider<SessionInfoModel> userProvider;

  private final Provider<AppConfig> settingsProvider;

  private final Provider<FirebaseTokenSource> firebaseTokenProvider;

  public OrderCoordinatorFactory(DraftOrderModule module,
      Provider<OrderStore> storeProvider, Provider<SessionInfoModel> userProvider,
      Provider<AppConfig> settingsProvider,
      Provider<FirebaseTokenSource> firebaseTokenProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
    this.firebaseTokenProvider = firebaseTokenProvider;
  }

  public static OrderCoordinatorFactory create(DraftOrderModule module,
      Provider<OrderStore> storeProvider, Provider<SessionInfoModel> userProvider,
      Provider<AppConfig> settingsProvider,
      Provider<FirebaseTokenSource> firebaseTokenProvider) {
    return new OrderCoordinatorFactory(module, storeProvider, userProvider, settingsProvider, firebaseTokenProvider);
  }

  public static OrderRequestFactory provideOrderRequestFactory(DraftOrderModule module,
      OrderStore store, SessionInfoModel user, AppConfig settings,
      FirebaseTokenSource firebaseTokenSource) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createOrderRequestFactory(store, user, settings, firebaseTokenSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderRequestFactory get() {
    // On every call the four providers are queried in argument order, store first and Firebase
    // token source last; nothing is cached here.
    return provideOrderRequestFactory(module, storeProvider.get(), userProvider.get(), settingsProvider.get(), firebaseTokenProvider.get());
  }
}
