/*
 * Builds InAppReviewManager instances from a Context and an AppExecutors. get() reads both held
 * providers on every call, so whether the same objects come back depends on those providers.
 * create() wraps the providers in a new factory, while newInAppReviewManager() builds directly
 * from ready values.
 */
package garsatra.de.src.review;

import android.content.Context;

import co.garsatra.track.util.executor.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppReviewManager_Factory implements Factory<InAppReviewManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public InAppReviewManager_Factory(Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public InAppReviewManager get() {
    // Nothing is cached here, so each call yields a new InAppReviewManager.
    return new InAppReviewManager(contextProvider.get(), appExecutorsProvider.get());
  }

  public static InAppReviewManager_Factory create(Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new InAppReviewManager_Factory(contextProvider, appExecutorsProvider);
  }

  public static InAppReviewManager newInAppReviewManager(Context context, AppExecutors appExecutors) {
    return new InAppReviewManager(context, appExecutors);
  }
}
