package co.garsatra.lift.service.event;

import co.garsatra.lift.repository.event.IEventRepository;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creator is used to inject the product's dependencies into its constructor and to provide a
 * simple interface that provides a new instance of the product when requested. A creator does not
 * manage any other objects's scope besides its product.
 */
public final class EventService_Factory implements Factory<EventService> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  public EventService_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<IEventRepository> eventRepositoryProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public EventService get() {
    // Java evaluates arguments left to right, so the event provider is read before the repository
    // on every call. This matters if either provider has side effects.
    return newEventService(firebaseEventProvider.get(), eventRepositoryProvider.get());
  }

  public static EventService_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<IEventRepository> eventRepositoryProvider) {
    // Each call returns a new factory that captures these two providers. No instance is shared
    // between callers.
    return new EventService_Factory(firebaseEventProvider, eventRepositoryProvider);
  }

  /**
   * Proxies {@link EventService#EventService(FirebaseEventProvider, IEventRepository)}
   */
  public static EventService newEventService(FirebaseEventProvider firebaseEventProvider,
      IEventRepository eventRepository) {
    return new EventService(firebaseEventProvider, eventRepository);
  }
}
