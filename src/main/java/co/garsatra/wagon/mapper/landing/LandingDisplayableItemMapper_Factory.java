package co.garsatra.wagon.mapper.landing;

import co.garsatra.wagon.mapper.landing.empty.EmptyMapper;
import co.garsatra.wagon.mapper.landing.landing.LandingMapper;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LandingDisplayableItemMapper_Factory implements Factory<LandingDisplayableItemMapper> {
  private final Provider<EmptyMapper> emptyMapperProvider;

  private final Provider<LandingMapper> landingMapperProvider;

  public LandingDisplayableItemMapper_Factory(Provider<EmptyMapper> emptyMapperProvider,
      Provider<LandingMapper> landingMapperProvider) {
    this.emptyMapperProvider = emptyMapperProvider;
    this.landingMapperProvider = landingMapperProvider;
  }

  @Override
  public LandingDisplayableItemMapper get() {
    return new LandingDisplayableItemMapper(emptyMapperProvider.get(), landingMapperProvider.get());
  }

  public static LandingDisplayableItemMapper_Factory create(
      Provider<EmptyMapper> emptyMapperProvider, Provider<LandingMapper> landingMapperProvider) {
    return new LandingDisplayableItemMapper_Factory(emptyMapperProvider, landingMapperProvider);
  }

  public static LandingDisplayableItemMapper newLandingDisplayableItemMapper(
      EmptyMapper emptyMapper, LandingMapper landingMapper) {
    return new LandingDisplayableItemMapper(emptyMapper, landingMapper);
  }
}
