/*
 * Supplies a PhoneDialer built by StorageModule.createPhoneDialer from a Context resolved through
 * a provider, and checkNotNull rejects a null result.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.domain.call.PhoneDialer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Provider<PhoneDialer> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public SettingsStoreFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SettingsStoreFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new SettingsStoreFactory(module, contextProvider);
  }

  public static PhoneDialer providePhoneDialer(StorageModule module, Context context) {
    return Preconditions.checkNotNull(module.createPhoneDialer(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhoneDialer get() {
    // The Context is requested on every call and a PhoneDialer is built again, because this class
    // stores no instance of its own.
    return providePhoneDialer(module, contextProvider.get());
  }
}
