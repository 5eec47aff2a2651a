/*
 * Supplies a FeedbackSender created by StorageModule.createFeedbackSender from a provider-resolved
 * Context, and rejects a null result.
 */
package com.telnelia.whitelabelblank.factory;

import android.content.Context;
import com.telnelia.whitelabelblank.domain.feedback.FeedbackSender;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigStoreFactory implements Provider<FeedbackSender> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public ConfigStoreFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConfigStoreFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new ConfigStoreFactory(module, contextProvider);
  }

  public static FeedbackSender provideFeedbackSender(StorageModule module,
      Context context) {
    // A null from createFeedbackSender becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createFeedbackSender(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeedbackSender get() {
    // Each call resolves the Context again and calls the module again, because no FeedbackSender
    // is stored in this class.
    return provideFeedbackSender(module, contextProvider.get());
  }
}
