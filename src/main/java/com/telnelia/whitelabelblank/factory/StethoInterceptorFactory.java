/*
 * Supplies Stetho's okhttp3 StethoInterceptor by calling StethoModule.createStethoInterceptor,
 * which takes no dependencies, so only the module is stored.
 */
package com.telnelia.whitelabelblank.factory;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StethoInterceptorFactory implements Provider<StethoInterceptor> {
  private final StethoModule module;

  public StethoInterceptorFactory(StethoModule module) {
    this.module = module;
  }

  public static StethoInterceptorFactory create(StethoModule module) {
    return new StethoInterceptorFactory(module);
  }

  public static StethoInterceptor provideStethoInterceptor(StethoModule module) {
    // A null interceptor from the module raises a NullPointerException with this message;
    // otherwise the module's object is returned unchanged.
    return Preconditions.checkNotNull(module.createStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor(module);
  }
}
