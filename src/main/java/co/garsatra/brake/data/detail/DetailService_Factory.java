/*
 * Dagger factory for DetailService: on every call, get() asks the provider for an EventService and
 * builds a new DetailService from it, with no caching. newDetailService does the same for callers
 * that already hold an EventService.
 */
package co.garsatra.brake.data.detail;

import co.garsatra.lift.service.event.EventService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailService_Factory implements Factory<DetailService> {
  private final Provider<EventService> eventServiceProvider;

  public DetailService_Factory(Provider<EventService> eventServiceProvider) {
    this.eventServiceProvider = eventServiceProvider;
  }

  @Override
  public DetailService get() {
    return newDetailService(eventServiceProvider.get());
  }

  public static DetailService_Factory create(Provider<EventService> eventServiceProvider) {
    return new DetailService_Factory(eventServiceProvider);
  }

  public static DetailService newDetailService(EventService eventService) {
    return new DetailService(eventService);
  }
}
