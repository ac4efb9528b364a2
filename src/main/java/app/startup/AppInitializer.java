package app.startup;

/**
 * Starts the application's services once the graph is injected (BaseApplication.onCreate).
 */
public interface AppInitializer {

  void start();
}
