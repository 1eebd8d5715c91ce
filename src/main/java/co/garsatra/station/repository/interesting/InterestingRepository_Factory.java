/*
 * Builds InterestingRepository instances from six Providers: a Firebase event provider, two DAOs
 * (interesting and purchase), two download use cases and state data. Providers are captured at
 * construction and resolved only in get(). get() forwards the resolved values through
 * newInterestingRepository to the repository constructor. create is the static way to obtain the
 * factory, and newInterestingRepository constructs a repository directly when the dependencies are
 * already resolved.
 */
package co.garsatra.station.repository.interesting;

import co.garsatra.station.db.dao.InterestingDao;
import co.garsatra.station.db.dao.PurchaseDao;
import co.garsatra.station.usecase.interesting.InterestingDownloadChildrenUseCase;
import co.garsatra.station.usecase.interesting.InterestingDownloadUseCase;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestingRepository_Factory implements Factory<InterestingRepository> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<InterestingDao> interestingDaoProvider;

  private final Provider<InterestingDownloadChildrenUseCase> interestingDownloadChildrenUseCaseProvider;

  private final Provider<InterestingDownloadUseCase> interestingDownloadUseCaseProvider;

  /**
   * The purchase DAO sits fifth in every parameter list, between the two use cases and the state
   * data, matching the argument order of the repository constructor.
   */
  private final Provider<PurchaseDao> purchaseDaoProvider;

  private final Provider<StateData> stateDataProvider;

  public InterestingRepository_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<InterestingDao> interestingDaoProvider,
      Provider<InterestingDownloadChildrenUseCase> interestingDownloadChildrenUseCaseProvider,
      Provider<InterestingDownloadUseCase> interestingDownloadUseCaseProvider,
      Provider<PurchaseDao> purchaseDaoProvider,
      Provider<StateData> stateDataProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.interestingDaoProvider = interestingDaoProvider;
    this.interestingDownloadChildrenUseCaseProvider = interestingDownloadChildrenUseCaseProvider;
    this.interestingDownloadUseCaseProvider = interestingDownloadUseCaseProvider;
    this.purchaseDaoProvider = purchaseDaoProvider;
    this.stateDataProvider = stateDataProvider;
  }

  @Override
  public InterestingRepository get() {
    // All six providers are asked for a value on each call, so a provider that returns a new
    // object per request gives each repository its own instance, while one that reuses an object
    // hands the same one to every repository.
    return newInterestingRepository(firebaseEventProvider.get(), interestingDaoProvider.get(), interestingDownloadChildrenUseCaseProvider.get(), interestingDownloadUseCaseProvider.get(), purchaseDaoProvider.get(), stateDataProvider.get());
  }

  public static InterestingRepository_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<InterestingDao> interestingDaoProvider,
      Provider<InterestingDownloadChildrenUseCase> interestingDownloadChildrenUseCaseProvider,
      Provider<InterestingDownloadUseCase> interestingDownloadUseCaseProvider,
      Provider<PurchaseDao> purchaseDaoProvider, Provider<StateData> stateDataProvider) {
    return new InterestingRepository_Factory(firebaseEventProvider, interestingDaoProvider, interestingDownloadChildrenUseCaseProvider, interestingDownloadUseCaseProvider, purchaseDaoProvider, stateDataProvider);
  }

  public static InterestingRepository newInterestingRepository(FirebaseEventProvider firebaseEventProvider,
      InterestingDao interestingDao,
      InterestingDownloadChildrenUseCase interestingDownloadChildrenUseCase,
      InterestingDownloadUseCase interestingDownloadUseCase, PurchaseDao purchaseDao,
      StateData stateData) {
    // Direct construction with no caching or validation; null arguments pass straight through to
    // InterestingRepository.
    return new InterestingRepository(firebaseEventProvider, interestingDao, interestingDownloadChildrenUseCase, interestingDownloadUseCase, purchaseDao, stateData);
  }
}
