package app.ui;

public abstract class BaseFragmentHost implements Startable, vb.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2, ac.a_2 {
}
