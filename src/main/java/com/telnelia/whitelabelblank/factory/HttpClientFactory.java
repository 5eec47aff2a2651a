/*
 * Supplies a UrlStorage by calling ConnectionModule.createConnectionDataProvider with a Context
 * taken from its provider, and throws if that call returns null.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.network.storage.UrlStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpClientFactory implements Provider<UrlStorage> {
  private final ConnectionModule module;

  private final Provider<Context> contextProvider;

  public HttpClientFactory(ConnectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HttpClientFactory create(ConnectionModule module,
      Provider<Context> contextProvider) {
    return new HttpClientFactory(module, contextProvider);
  }

  public static UrlStorage provideUrlStorage(ConnectionModule module, Context context) {
    // The module method's return value is the UrlStorage itself; checkNotNull returns it unchanged
    // or throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.createConnectionDataProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UrlStorage get() {
    // No instance is kept, so every get() repeats the module call.
    return provideUrlStorage(module, contextProvider.get());
  }
}
