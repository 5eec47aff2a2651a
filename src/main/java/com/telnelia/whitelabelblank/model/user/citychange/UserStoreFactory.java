/*
 * Builds a CityChangeSessionInfoModel from a Context and a SessionInfoModel, both taken from the
 * providers given at construction; create is only a static shortcut for the constructor.
 */
package com.telnelia.whitelabelblank.model.user.citychange;

import android.content.Context;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

public final class UserStoreFactory implements javax.inject.Provider<CityChangeSessionInfoModel> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<SessionInfoModel> sessionInfoProvider;

  public UserStoreFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SessionInfoModel> sessionInfoProvider) {
    this.contextProvider = contextProvider;
    this.sessionInfoProvider = sessionInfoProvider;
  }

  @Override
  public CityChangeSessionInfoModel get() {
    // Both providers are read on every call and nothing is cached here, so each call returns a new
    // model whose inputs depend on how the two providers scope their own instances.
    return new CityChangeSessionInfoModel(contextProvider.get(), sessionInfoProvider.get());
  }

  public static UserStoreFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SessionInfoModel> sessionInfoProvider) {
    return new UserStoreFactory(contextProvider, sessionInfoProvider);
  }
}
