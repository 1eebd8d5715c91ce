/*
 * Dagger factory for Service: each get() takes a GroupService from its provider and builds a new
 * Service, keeping no instance between calls; newService() builds one from a GroupService passed
 * in directly.
 */
package co.garsatra.wagon.data;

import co.garsatra.lift.service.group.GroupService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Service_Factory implements Factory<Service> {
  private final Provider<GroupService> groupServiceProvider;

  public Service_Factory(Provider<GroupService> groupServiceProvider) {
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public Service get() {
    return newService(groupServiceProvider.get());
  }

  public static Service_Factory create(Provider<GroupService> groupServiceProvider) {
    return new Service_Factory(groupServiceProvider);
  }

  public static Service newService(GroupService groupService) {
    return new Service(groupService);
  }
}
