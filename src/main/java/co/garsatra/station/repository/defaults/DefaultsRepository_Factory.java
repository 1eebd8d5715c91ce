/*
 * Supplies DefaultsRepository instances from three providers: a FirebaseEventProvider, a
 * DefaultsDao and a StateData. Each get call fetches one value from each provider in that order.
 * It passes them to newDefaultsRepository, which calls the constructor, so every call returns a
 * new repository.
 */
package co.garsatra.station.repository.defaults;

import co.garsatra.station.db.dao.DefaultsDao;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultsRepository_Factory implements Factory<DefaultsRepository> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<DefaultsDao> defaultsDaoProvider;

  private final Provider<StateData> stateDataProvider;

  /**
   * The providers are stored unchecked. A null provider is only noticed when get dereferences it.
   */
  public DefaultsRepository_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<DefaultsDao> defaultsDaoProvider, Provider<StateData> stateDataProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.defaultsDaoProvider = defaultsDaoProvider;
    this.stateDataProvider = stateDataProvider;
  }

  @Override
  public DefaultsRepository get() {
    // This factory adds no caching of its own. Whether the DAO or StateData is shared between
    // repositories depends entirely on how each provider is scoped.
    return newDefaultsRepository(firebaseEventProvider.get(), defaultsDaoProvider.get(), stateDataProvider.get());
  }

  public static DefaultsRepository_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<DefaultsDao> defaultsDaoProvider, Provider<StateData> stateDataProvider) {
    return new DefaultsRepository_Factory(firebaseEventProvider, defaultsDaoProvider, stateDataProvider);
  }

  public static DefaultsRepository newDefaultsRepository(FirebaseEventProvider firebaseEvent,
      DefaultsDao defaultsDao, StateData stateData) {
    return new DefaultsRepository(firebaseEvent, defaultsDao, stateData);
  }
}
