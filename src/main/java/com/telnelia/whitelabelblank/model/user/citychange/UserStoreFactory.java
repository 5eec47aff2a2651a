package com.telnelia.whitelabelblank.model.user.citychange;

import android.content.Context;

import com.telnelia.whitelabelblank.model.user.SessionInfoModel;

public final class UserStoreFactory implements f.a.a_2<CityChangeSessionInfoModel> {
  private final f.a.a_2<Context> contextProvider;
  private final f.a.a_2<SessionInfoModel> sessionInfoProvider;

  public UserStoreFactory(f.a.a_2<Context> contextProvider,
      f.a.a_2<SessionInfoModel> sessionInfoProvider) {
    this.contextProvider = contextProvider;
    this.sessionInfoProvider = sessionInfoProvider;
  }

  @Override
  public CityChangeSessionInfoModel get() {
    return new CityChangeSessionInfoModel(contextProvider.get(), sessionInfoProvider.get());
  }

  public static UserStoreFactory create(f.a.a_2<Context> contextProvider,
      f.a.a_2<SessionInfoModel> sessionInfoProvider) {
    return new UserStoreFactory(contextProvider, sessionInfoProvider);
  }
}
