/*
 * Abstract holder that passes the initializer contract on to subclasses.
 */
package app.modules;

public abstract class ModuleHolder implements ModuleInitializer {}
