package app.ui;

/** Hilt entry point (generated-injector shape) of EditProfileActivity. */
public interface EditProfileActivityInjector {
    void injectEditProfileActivity();
}
