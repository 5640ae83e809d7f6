package app.ui;

import android.app.Application;

import app.hilt.GeneratedComponentProvider;

public abstract class BaseHiltApplication extends Application implements GeneratedComponentProvider {

    public final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(
            new dagger.hilt.android.internal.managers.e_2() {

            }
    );

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.g();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject();
        }
        super.onCreate();
    }
}
