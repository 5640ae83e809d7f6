package app.ui;

import app.category.BindingFragmentD;
import app.category.CategoryDialogCallback;
import app.category.Dismissable;
import app.category.FragmentEntryPoint;
import app.category.FragmentInjector;
import app.category.Initializer;
import app.category.Reloadable;
import app.category.ReloadableFragment;
import app.category.StartableFragment;
import app.screen.ScreenEntryPoint;
import app.screen.ScreenFragmentEntryPoint;
import folders.FolderEntryPoint;

public abstract class ComponentMarkers implements
        FragmentEntryPoint,
        CategoryDialogCallback,
        Dismissable,
        StartableFragment,
        ReloadableFragment,
        BindingFragmentD,
        Initializer,
        FragmentInjector,
        Reloadable,
        ScreenEntryPoint,
        ScreenFragmentEntryPoint,
        FolderEntryPoint,
        xb.a_2.b_2,
        ac.a_2
{

}
