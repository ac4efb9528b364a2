package app.messaging;

import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.common.FolderNameResolver;
import app.concurrency.ExecutorProvider;
import app.repository.FolderRepository;

/**
 * Builds a new FolderMoveTargets on each get() and keeps none of the five fetched dependencies
 * afterwards.
 */
public final class FolderListPresenterFactory implements Factory<FolderMoveTargets> {
  private final Provider<ExecutorProvider> accountProvider;
  private final Provider<FolderRepository> folderProvider;
  private final Provider<FolderNameResolver> syncProvider;
  private final Provider<FolderItemSortHelper> sortHelperProvider;
  private final Provider<Resources> resourcesProvider;

  public FolderListPresenterFactory(Provider<ExecutorProvider> accountProvider,
      Provider<FolderRepository> folderProvider, Provider<FolderNameResolver> syncProvider,
      Provider<FolderItemSortHelper> sortHelperProvider, Provider<Resources> resourcesProvider) {
    this.accountProvider = accountProvider;
    this.folderProvider = folderProvider;
    this.syncProvider = syncProvider;
    this.sortHelperProvider = sortHelperProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static FolderListPresenterFactory create(Provider<ExecutorProvider> accountProvider,
      Provider<FolderRepository> folderProvider, Provider<FolderNameResolver> syncProvider,
      Provider<FolderItemSortHelper> sortHelperProvider, Provider<Resources> resourcesProvider) {
    // Only forwards to the constructor, so both ways of creating the factory behave the same.
    return new FolderListPresenterFactory(accountProvider, folderProvider, syncProvider, sortHelperProvider, resourcesProvider);
  }

  public static FolderMoveTargets newInstance(ExecutorProvider accountManager,
      FolderRepository folderManager, FolderNameResolver specialFolders,
      FolderItemSortHelper folderItemSortHelper, Resources resources) {
    return new FolderMoveTargets(accountManager, folderManager, specialFolders, folderItemSortHelper, resources);
  }

  @Override
  public FolderMoveTargets get() {
    // Dependencies are fetched in constructor order. All five types differ, so a misordered
    // argument fails to compile.
    return newInstance(accountProvider.get(), folderProvider.get(), syncProvider.get(), sortHelperProvider.get(), resourcesProvider.get());
  }
}
