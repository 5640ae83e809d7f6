/*
 * Abstract base joining the holder's initializer contract with registration.
 */
package app.modules;

public abstract class BaseModule extends ModuleHolder implements ModuleRegistrar {}
