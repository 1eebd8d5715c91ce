/*
 * Supplies ShortcutRepository instances to Dagger from four providers captured when the factory is
 * built. Each get() resolves the event provider, the shortcut download use case, the ShortcutDao
 * and the StateData in turn, then hands them to the repository constructor. Nothing is cached
 * here, so two get() calls give two distinct repositories. Whether they share the underlying
 * dependencies depends only on how those providers are bound.
 */
package co.garsatra.station.repository.shortcut;

import co.garsatra.station.db.dao.ShortcutDao;
import co.garsatra.station.usecase.shortcut.ShortcutDownloadUseCase;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortcutRepository_Factory implements Factory<ShortcutRepository> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<ShortcutDownloadUseCase> shortcutDownloadUseCaseProvider;

  private final Provider<ShortcutDao> shortcutDaoProvider;

  /**
   * StateData is the only dependency here that comes from the track package rather than the
   * station package.
   */
  private final Provider<StateData> stateDataProvider;

  public ShortcutRepository_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<ShortcutDownloadUseCase> shortcutDownloadUseCaseProvider,
      Provider<ShortcutDao> shortcutDaoProvider, Provider<StateData> stateDataProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.shortcutDownloadUseCaseProvider = shortcutDownloadUseCaseProvider;
    this.shortcutDaoProvider = shortcutDaoProvider;
    this.stateDataProvider = stateDataProvider;
  }

  @Override
  public ShortcutRepository get() {
    // Each provider is invoked exactly once per call, left to right. A provider that throws stops
    // construction before any later provider is consulted.
    return new ShortcutRepository(firebaseEventProvider.get(), shortcutDownloadUseCaseProvider.get(), shortcutDaoProvider.get(), stateDataProvider.get());
  }

  /**
   * Stores the providers without checking them, so a null provider only shows up as a
   * NullPointerException on the first get().
   */
  public static ShortcutRepository_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<ShortcutDownloadUseCase> shortcutDownloadUseCaseProvider,
      Provider<ShortcutDao> shortcutDaoProvider, Provider<StateData> stateDataProvider) {
    return new ShortcutRepository_Factory(firebaseEventProvider, shortcutDownloadUseCaseProvider, shortcutDaoProvider, stateDataProvider);
  }

  /**
   * Direct construction path for callers holding already-resolved values; it skips every provider.
   */
  public static ShortcutRepository newShortcutRepository(FirebaseEventProvider firebaseEventProvider,
      ShortcutDownloadUseCase shortcutDownloadUseCase, ShortcutDao shortcutDao,
      StateData stateData) {
    return new ShortcutRepository(firebaseEventProvider, shortcutDownloadUseCase, shortcutDao, stateData);
  }
}
