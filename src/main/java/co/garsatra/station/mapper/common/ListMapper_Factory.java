/*
 * Supplies ListMapper instances assembled from five element mappers for categories, events,
 * exports, groups and shortcuts. The create method wraps the five providers. Each get call draws
 * one mapper from each provider and passes them to newListMapper, which invokes the constructor
 * positionally.
 */
package co.garsatra.station.mapper.common;

import co.garsatra.station.mapper.category.CategoryMapper;
import co.garsatra.station.mapper.event.EventMapper;
import co.garsatra.station.mapper.export.ExportMapper;
import co.garsatra.station.mapper.group.GroupMapper;
import co.garsatra.station.mapper.shortcut.ShortcutMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListMapper_Factory implements Factory<ListMapper> {
  private final Provider<CategoryMapper> categoryMapperProvider;

  private final Provider<EventMapper> eventMapperProvider;

  private final Provider<ExportMapper> exportMapperProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  private final Provider<ShortcutMapper> shortcutMapperProvider;

  /**
   * The providers are stored without checks. A null provider only fails when get dereferences it.
   */
  public ListMapper_Factory(Provider<CategoryMapper> categoryMapperProvider,
      Provider<EventMapper> eventMapperProvider, Provider<ExportMapper> exportMapperProvider,
      Provider<GroupMapper> groupMapperProvider,
      Provider<ShortcutMapper> shortcutMapperProvider) {
    this.categoryMapperProvider = categoryMapperProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.exportMapperProvider = exportMapperProvider;
    this.groupMapperProvider = groupMapperProvider;
    this.shortcutMapperProvider = shortcutMapperProvider;
  }

  @Override
  public ListMapper get() {
    // A new ListMapper is made on every call, and the five providers are queried left to right
    // each time. Within this document, EventMapper and GroupMapper each pull a MapMapper from
    // their own provider, while ExportMapper and ShortcutMapper take no dependencies.
    return newListMapper(categoryMapperProvider.get(), eventMapperProvider.get(), exportMapperProvider.get(), groupMapperProvider.get(), shortcutMapperProvider.get());
  }

  public static ListMapper_Factory create(Provider<CategoryMapper> categoryMapperProvider,
      Provider<EventMapper> eventMapperProvider, Provider<ExportMapper> exportMapperProvider,
      Provider<GroupMapper> groupMapperProvider,
      Provider<ShortcutMapper> shortcutMapperProvider) {
    return new ListMapper_Factory(categoryMapperProvider, eventMapperProvider, exportMapperProvider, groupMapperProvider, shortcutMapperProvider);
  }

  public static ListMapper newListMapper(CategoryMapper categoryMapper, EventMapper eventMapper,
      ExportMapper exportMapper, GroupMapper groupMapper, ShortcutMapper shortcutMapper) {
    return new ListMapper(categoryMapper, eventMapper, exportMapper, groupMapper, shortcutMapper);
  }
}
