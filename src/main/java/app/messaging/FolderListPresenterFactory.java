package app.messaging;

import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper;

import Q5.e_2;
import T5.a_2;
import app.common.FolderNameResolver;
import app.concurrency.ExecutorProvider;
import app.repository.FolderRepository;

/**
 * Builds a new FolderMoveTargets on each get() and keeps none of the five fetched dependencies
 * afterwards.
 */
public final class FolderListPresenterFactory implements e_2<FolderMoveTargets> {
  private final a_2<ExecutorProvider> accountProvider;
  private final a_2<FolderRepository> folderProvider;
  private final a_2<FolderNameResolver> syncProvider;
  private final a_2<FolderItemSortHelper> sortHelperProvider;
  private final a_2<Resources> resourcesProvider;

  public FolderListPresenterFactory(a_2<ExecutorProvider> accountProvider,
      a_2<FolderRepository> folderProvider, a_2<FolderNameResolver> syncProvider,
      a_2<FolderItemSortHelper> sortHelperProvider, a_2<Resources> resourcesProvider) {
    this.accountProvider = accountProvider;
    this.folderProvider = folderProvider;
    this.syncProvider = syncProvider;
    this.sortHelperProvider = sortHelperProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static FolderListPresenterFactory create(a_2<ExecutorProvider> accountProvider,
      a_2<FolderRepository> folderProvider, a_2<FolderNameResolver> syncProvider,
      a_2<FolderItemSortHelper> sortHelperProvider, a_2<Resources> resourcesProvider) {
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
