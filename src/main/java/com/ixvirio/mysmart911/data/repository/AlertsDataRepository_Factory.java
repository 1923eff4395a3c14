/*
 * Builds AlertsDataRepository from three providers, one each for the API connection, the file
 * manager and the alert shape mapper. On each get it asks every provider for a value and passes
 * the results to a new repository. Whether those dependencies are shared or fresh per repository
 * depends on the providers passed to create.
 */
package com.ixvirio.mysmart911.data.repository;

import com.ixvirio.mysmart911.data.api.ApiConnection;
import com.ixvirio.mysmart911.data.model.mappers.AlertShapeDataModelMapper;
import com.ixvirio.mysmart911.data.storage.FileManager;

import javax.inject.Provider;

public final class AlertsDataRepository_Factory implements Provider<AlertsDataRepository> {
  private final Provider<ApiConnection> apiConnectionProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<AlertShapeDataModelMapper> alertsShapeMapperProvider;

  public AlertsDataRepository_Factory(Provider<ApiConnection> apiConnectionProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<AlertShapeDataModelMapper> alertsShapeMapperProvider) {
    this.apiConnectionProvider = apiConnectionProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.alertsShapeMapperProvider = alertsShapeMapperProvider;
  }

  @Override
  public AlertsDataRepository get() {
    // Values are fetched in constructor parameter order, and each call yields a new repository.
    return newInstance(apiConnectionProvider.get(), fileManagerProvider.get(), alertsShapeMapperProvider.get());
  }

  public static AlertsDataRepository_Factory create(Provider<ApiConnection> apiConnectionProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<AlertShapeDataModelMapper> alertsShapeMapperProvider) {
    // Unlike the stateless factories, this one holds providers, so create builds a new factory
    // instead of reusing a shared one.
    return new AlertsDataRepository_Factory(apiConnectionProvider, fileManagerProvider, alertsShapeMapperProvider);
  }

  /**
   * Builds a repository straight from dependencies that are already resolved, with no providers
   * involved.
   */
  public static AlertsDataRepository newInstance(ApiConnection apiConnection, FileManager fileManager,
      AlertShapeDataModelMapper alertsShapeMapper) {
    return new AlertsDataRepository(apiConnection, fileManager, alertsShapeMapper);
  }
}
