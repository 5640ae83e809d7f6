/*
 * Handles a click in one of two ways, chosen by $kind; owner and model hold different objects for
 * each kind. With kind 0, owner is a PlaylistCategoryAdapter and model is the CategoryModel of the
 * clicked row, and the click is forwarded to the adapter's listener. With any other kind, owner is
 * a Dialog and model is an Activity, and the click shuts the whole app down.
 */
package app.ui2;

import com.velbevel.devplayer.models.CategoryModel;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener2 implements android.view.View.OnClickListener {
    public final int $kind;
    public final Object owner;
    public final Object model;

    /**
     * Callers must pair kind with owner and model of the matching types, because onClick casts
     * them without checking.
     */
    public CategoryClickListener2(int kind, Object owner, Object model) {
        this.$kind = kind;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(android.view.View it) {
        int kind = this.$kind;
        Object model = this.model;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                PlaylistCategoryAdapter this$0 = (PlaylistCategoryAdapter) owner;
                CategoryModel model2 = (CategoryModel) model;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(model2, "$model");
                PlaylistCategoryAdapter.PlaylistCategoryListener playlistCategoryListener = this$0.getListener();
                // When the adapter has no listener set, the click is dropped without effect.
                if (playlistCategoryListener != null) {
                    playlistCategoryListener.onPlaylistCategorySelected(model2);
                    return;
                }
                return;
            default:
                android.app.Dialog dialog = (android.app.Dialog) owner;
                android.app.Activity activity = (android.app.Activity) model;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "$context");
                // Shutdown runs in this order: dismiss the dialog, finish this activity and those
                // below it in the task with the same affinity, remove the task from recents, kill
                // this process, then exit the JVM.
                dialog.dismiss();
                activity.finishAffinity();
                activity.finishAndRemoveTask();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                // This line is reached only if System.exit returns, which it does not on a normal
                // exit.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
