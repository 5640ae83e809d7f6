/*
 * Deprecated interface with a single no-argument initialization hook.
 */
package app.modules;

@Deprecated
public interface ModuleInitializer {
  public void initialize();
}
