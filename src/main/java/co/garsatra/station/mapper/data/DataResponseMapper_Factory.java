/*
 * Supplies DataResponseMapper instances that combine an InterestingMapper with a ListMapper. Each
 * get call takes one value from each provider, the interesting mapper first, and passes both to
 * newDataResponseMapper. That method calls the constructor, returning a new mapper per call.
 */
package co.garsatra.station.mapper.data;

import co.garsatra.station.mapper.common.ListMapper;
import co.garsatra.station.mapper.interesting.InterestingMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataResponseMapper_Factory implements Factory<DataResponseMapper> {
  private final Provider<InterestingMapper> interestingMapperProvider;

  private final Provider<ListMapper> listMapperProvider;

  public DataResponseMapper_Factory(Provider<InterestingMapper> interestingMapperProvider,
      Provider<ListMapper> listMapperProvider) {
    this.interestingMapperProvider = interestingMapperProvider;
    this.listMapperProvider = listMapperProvider;
  }

  @Override
  public DataResponseMapper get() {
    // The ListMapper obtained here needs five element mappers of its own. Unless
    // listMapperProvider caches, each call can build that whole chain again.
    return newDataResponseMapper(interestingMapperProvider.get(), listMapperProvider.get());
  }

  public static DataResponseMapper_Factory create(
      Provider<InterestingMapper> interestingMapperProvider,
      Provider<ListMapper> listMapperProvider) {
    return new DataResponseMapper_Factory(interestingMapperProvider, listMapperProvider);
  }

  public static DataResponseMapper newDataResponseMapper(InterestingMapper interestingMapper,
      ListMapper listMapper) {
    return new DataResponseMapper(interestingMapper, listMapper);
  }
}
