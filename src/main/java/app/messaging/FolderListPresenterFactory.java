/*
 * Supplies FolderMoveTargets for dependency injection from five Providers: an ExecutorProvider, a
 * FolderRepository, a FolderNameResolver, a FolderItemSortHelper and Resources. The Providers are
 * stored at construction and only read in get, which passes the five fetched values to
 * newInstance, so each get builds a new FolderMoveTargets from whatever each Provider returns
 * then.
 */
package app.messaging;

import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.common.FolderNameResolver;
import app.concurrency.ExecutorProvider;
import app.repository.FolderRepository;

public final class FolderListPresenterFactory implements Factory<FolderMoveTargets> {
  private final Provider<ExecutorProvider> executorProviderProvider;
  private final Provider<FolderRepository> folderProvider;
  private final Provider<FolderNameResolver> folderNameResolverProvider;
  private final Provider<FolderItemSortHelper> sortHelperProvider;
  private final Provider<Resources> resourcesProvider;

  public FolderListPresenterFactory(Provider<ExecutorProvider> executorProviderProvider,
      Provider<FolderRepository> folderProvider, Provider<FolderNameResolver> folderNameResolverProvider,
      Provider<FolderItemSortHelper> sortHelperProvider, Provider<Resources> resourcesProvider) {
    this.executorProviderProvider = executorProviderProvider;
    this.folderProvider = folderProvider;
    this.folderNameResolverProvider = folderNameResolverProvider;
    this.sortHelperProvider = sortHelperProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static FolderListPresenterFactory create(Provider<ExecutorProvider> executorProviderProvider,
      Provider<FolderRepository> folderProvider, Provider<FolderNameResolver> folderNameResolverProvider,
      Provider<FolderItemSortHelper> sortHelperProvider, Provider<Resources> resourcesProvider) {
    return new FolderListPresenterFactory(executorProviderProvider, folderProvider, folderNameResolverProvider, sortHelperProvider, resourcesProvider);
  }

  /**
   * Passes its arguments straight through, in this order, to the FolderMoveTargets constructor;
   * the repository held in folderProvider arrives here as folderManager.
   */
  public static FolderMoveTargets newInstance(ExecutorProvider executorProvider,
      FolderRepository folderManager, FolderNameResolver folderNameResolver,
      FolderItemSortHelper folderItemSortHelper, Resources resources) {
    return new FolderMoveTargets(executorProvider, folderManager, folderNameResolver, folderItemSortHelper, resources);
  }

  @Override
  public FolderMoveTargets get() {
    // Each Provider is read once per call, so a Provider that returns a fresh object on each get
    // gives every FolderMoveTargets its own instance.
    return newInstance(executorProviderProvider.get(), folderProvider.get(), folderNameResolverProvider.get(), sortHelperProvider.get(), resourcesProvider.get());
  }
}
