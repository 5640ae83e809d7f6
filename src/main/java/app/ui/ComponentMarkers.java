/*
 * Bundles Hilt's fragment component, its view-model factory entry point and a set of app
 * entry-point and callback interfaces into one abstract type with no members of its own.
 */
package app.ui;

import app.category.BindingFragmentD;
import app.category.CategoryDialogCallback;
import app.category.Dismissable;
import app.category.FragmentEntryPoint;
import app.category.FragmentInjector;
import app.category.Initializer;
import app.category.Reloadable;
import app.category.ReloadableFragment;
import app.category.Startable;
import app.category.StartableFragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import folders.FolderEntryPoint;

/**
 * One object of this type satisfies every listed interface, so a holder can cast it to whichever
 * one it needs.
 */
public abstract class ComponentMarkers implements
        FragmentComponent,
        FragmentEntryPoint,
        CategoryDialogCallback,
        Dismissable,
        Startable,
        StartableFragment,
        ReloadableFragment,
        BindingFragmentD,
        Initializer,
        FragmentInjector,
        Reloadable,
        FolderEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent
{

}
