/*
 * Supplies a DropDiUseCase created by DropDiModule.createDropDiUseCase from a provider-resolved
 * Context, and refuses a null result.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.domain.dropdi.DropDiUseCase;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Provider<DropDiUseCase> {
  private final DropDiModule module;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(DropDiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(DropDiModule module,
      Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static DropDiUseCase provideDropDiUseCase(DropDiModule module,
      Context context) {
    // checkNotNull either returns the module's object as it is or throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.createDropDiUseCase(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DropDiUseCase get() {
    // The Context is resolved on each call and the module is asked again, since no instance is
    // held here.
    return provideDropDiUseCase(module, contextProvider.get());
  }
}
