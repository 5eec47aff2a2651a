/*
 * Supplies an AppConfig built by SettingsModule.provideSettingsManager from a Context that it gets
 * through a provider, and rejects a null result with a NullPointerException.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.config.AppConfig;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppContextServiceFactory implements Provider<AppConfig> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public AppContextServiceFactory(SettingsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppContextServiceFactory create(SettingsModule module,
      Provider<Context> contextProvider) {
    return new AppContextServiceFactory(module, contextProvider);
  }

  public static AppConfig provideAppConfig(SettingsModule module, Context context) {
    return Preconditions.checkNotNull(module.provideSettingsManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppConfig get() {
    // The Context is fetched on every call, so each get() goes back to the module instead of
    // reusing an AppConfig held here.
    return provideAppConfig(module, contextProvider.get());
  }
}
