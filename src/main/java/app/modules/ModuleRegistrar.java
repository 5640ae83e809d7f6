/*
 * Deprecated interface with a single no-argument registration hook.
 */
package app.modules;

@Deprecated
public interface ModuleRegistrar {
  void register();
}
