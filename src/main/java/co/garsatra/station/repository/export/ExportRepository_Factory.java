/*
 * Supplies ExportRepository instances by resolving six Providers and passing their values, in a
 * fixed order, to the repository's constructor. Providers are stored at construction and read only
 * in get(), so each get() call fetches the dependencies anew and yields a new repository. create
 * is a static shortcut to the constructor, while newExportRepository builds a repository straight
 * from already-resolved objects.
 */
package co.garsatra.station.repository.export;

import co.garsatra.station.db.dao.ExportDao;
import co.garsatra.station.usecase.group.GroupExportDeleteUseCase;
import co.garsatra.station.usecase.group.GroupExportDownloadUseCase;
import co.garsatra.station.usecase.group.GroupExportPostUseCase;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.util.firebase.FirebaseEventProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportRepository_Factory implements Factory<ExportRepository> {
  private final Provider<FirebaseEventProvider> firebaseEventProvider;

  private final Provider<ExportDao> exportDaoProvider;

  /**
   * The three group export use cases are kept in separate fields, and their order here (delete,
   * download, post) is the order in which they reach the ExportRepository constructor in every
   * method below.
   */
  private final Provider<GroupExportDeleteUseCase> deleteUseCaseProvider;

  private final Provider<GroupExportDownloadUseCase> downloadUseCaseProvider;

  private final Provider<GroupExportPostUseCase> postUseCaseProvider;

  private final Provider<StateData> stateDataProvider;

  public ExportRepository_Factory(Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<ExportDao> exportDaoProvider,
      Provider<GroupExportDeleteUseCase> deleteUseCaseProvider,
      Provider<GroupExportDownloadUseCase> downloadUseCaseProvider,
      Provider<GroupExportPostUseCase> postUseCaseProvider,
      Provider<StateData> stateDataProvider) {
    this.firebaseEventProvider = firebaseEventProvider;
    this.exportDaoProvider = exportDaoProvider;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
    this.postUseCaseProvider = postUseCaseProvider;
    this.stateDataProvider = stateDataProvider;
  }

  @Override
  public ExportRepository get() {
    // Resolves every provider once for this call; if any provider's get() throws, no repository is
    // created and the exception propagates to the caller.
    return newExportRepository(firebaseEventProvider.get(), exportDaoProvider.get(), deleteUseCaseProvider.get(), downloadUseCaseProvider.get(), postUseCaseProvider.get(), stateDataProvider.get());
  }

  public static ExportRepository_Factory create(
      Provider<FirebaseEventProvider> firebaseEventProvider,
      Provider<ExportDao> exportDaoProvider,
      Provider<GroupExportDeleteUseCase> deleteUseCaseProvider,
      Provider<GroupExportDownloadUseCase> downloadUseCaseProvider,
      Provider<GroupExportPostUseCase> postUseCaseProvider,
      Provider<StateData> stateDataProvider) {
    return new ExportRepository_Factory(firebaseEventProvider, exportDaoProvider, deleteUseCaseProvider, downloadUseCaseProvider, postUseCaseProvider, stateDataProvider);
  }

  public static ExportRepository newExportRepository(FirebaseEventProvider firebaseEventProvider,
      ExportDao exportDao, GroupExportDeleteUseCase deleteUseCase,
      GroupExportDownloadUseCase downloadUseCase, GroupExportPostUseCase postUseCase,
      StateData stateData) {
    // Plain construction with no caching, so two calls with the same arguments yield two distinct
    // ExportRepository objects.
    return new ExportRepository(firebaseEventProvider, exportDao, deleteUseCase, downloadUseCase, postUseCase, stateData);
  }
}
