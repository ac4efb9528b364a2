/*
 * Creates UserInfoRepositoryImpl objects for Dagger from seven providers, including an AccountDao2
 * passed as the user info DAO, a UserService and the androidx WorkManager. The constructor only
 * stores them. get resolves all seven and passes them to newInstance, which calls the repository
 * constructor in the same order, and create is a static wrapper for the constructor.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.accounts.AccountDao2;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import com.minonia.dradavel.service.UserService;
import dagger.internal.Factory;
import javax.inject.Provider;
import threading.ThreadGuard;

public final class WorkerFactory implements Factory<UserInfoRepositoryImpl> {
  private final Provider<ThreadGuard> threadGuardProvider;

  private final Provider<LogDispatcher> logDispatcherProvider;

  private final Provider<EntityMapper> entityMapperProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  /**
   * Its value becomes the userInfoDao argument of newInstance and so of the repository
   * constructor.
   */
  private final Provider<AccountDao2> userInfoDaoProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Supplies the workManager argument. Its type, androidx.work.WorkManager, must match the
   * UserInfoRepositoryImpl constructor exactly.
   */
  private final Provider<androidx.work.WorkManager> workManagerProvider;

  public WorkerFactory(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AccountDao2> userInfoDaoProvider,
      Provider<UserService> userServiceProvider,
      Provider<androidx.work.WorkManager> workManagerProvider) {
    this.threadGuardProvider = threadGuardProvider;
    this.logDispatcherProvider = logDispatcherProvider;
    this.entityMapperProvider = entityMapperProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.userInfoDaoProvider = userInfoDaoProvider;
    this.userServiceProvider = userServiceProvider;
    this.workManagerProvider = workManagerProvider;
  }

  public static WorkerFactory create(
      Provider<ThreadGuard> threadGuardProvider,
      Provider<LogDispatcher> logDispatcherProvider,
      Provider<EntityMapper> entityMapperProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AccountDao2> userInfoDaoProvider,
      Provider<UserService> userServiceProvider,
      Provider<androidx.work.WorkManager> workManagerProvider) {
    return new WorkerFactory(
        threadGuardProvider,
        logDispatcherProvider,
        entityMapperProvider,
        authenticationRepositoryProvider,
        userInfoDaoProvider,
        userServiceProvider,
        workManagerProvider);
  }

  /**
   * Callable directly with ready objects; parameter order must match the UserInfoRepositoryImpl
   * constructor.
   */
  public static UserInfoRepositoryImpl newInstance(
      ThreadGuard threadGuard,
      LogDispatcher logDispatcher,
      EntityMapper entityMapper,
      AuthenticationRepository authenticationRepository,
      AccountDao2 userInfoDao,
      UserService userService,
      androidx.work.WorkManager workManager) {
    return new UserInfoRepositoryImpl(
        threadGuard,
        logDispatcher,
        entityMapper,
        authenticationRepository,
        userInfoDao,
        userService,
        workManager);
  }

  @Override
  public UserInfoRepositoryImpl get() {
    // The WorkManager provider is resolved last and, like the others, on every call, so each
    // repository receives whatever instance that provider hands out at that moment.
    return newInstance(
        threadGuardProvider.get(),
        logDispatcherProvider.get(),
        entityMapperProvider.get(),
        authenticationRepositoryProvider.get(),
        userInfoDaoProvider.get(),
        userServiceProvider.get(),
        workManagerProvider.get());
  }
}
