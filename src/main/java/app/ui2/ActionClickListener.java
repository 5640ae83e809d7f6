/*
 * Routes a click on a view to one of several actions, chosen by the integer kind given at
 * construction. The constructor stores a target, usually an adapter, context or counter holder,
 * plus a model. onClick casts both to the types its branch expects and either hands the model to
 * the target's callback or acts on it directly. Kinds 0 to 4 forward an item to an adapter
 * callback, 6 steps a sleep timer down, 7 logs out, and every other kind, including 5, runs the
 * default branch.
 */
package app.ui2;

import app.listeners.IndexListener;
import app.model.ChannelItem;
import app.util.AppHelpersKt;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.StreamDataModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the switch branch in onClick; a kind paired with a target or model of the wrong type
     * fails with ClassCastException at click time.
     */
    public final int $kind;
    public final Object target;
    public final Object model;

    public ActionClickListener(int kind, Object target, Object model) {
        this.$kind = kind;
        this.target = target;
        this.model = model;
    }

    @Override
    public final void onClick(android.view.View it) {
        int kind = this.$kind;
        Object model = this.model;
        Object target = this.target;
        switch (kind) {
            case 0:
                BackdropPagerAdapter this_run = (BackdropPagerAdapter) target;
                StreamDataModel model2 = (StreamDataModel) model;
                Intrinsics.checkNotNullParameter(this_run, "this$0");
                Intrinsics.checkNotNullParameter(model2, "$model");
                this_run.callBacks.onFavouriteClick(model2);
                return;
            case 1:
                DeleteAdapter deleteAdapter = (DeleteAdapter) target;
                ChannelItem channelItem = (ChannelItem) model;
                Intrinsics.checkNotNullParameter(deleteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(channelItem, "$model");
                deleteAdapter.getListener().onItemClick(channelItem);
                return;
            case 2:
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) target;
                EpisodeSeasonModel model3 = (EpisodeSeasonModel) model;
                Intrinsics.checkNotNullParameter(episodeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model3, "$model");
                episodeAdapter.callBack.onEpisodeSelected(model3);
                return;
            case 3:
                CategoryAdapter categoryAdapter = (CategoryAdapter) target;
                CategoryModel categoryModel = (CategoryModel) model;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryModel, "$model");
                categoryAdapter.getCallback().onCategoryClick(categoryModel);
                return;
            case 4:
                ProfileAdapter profileAdapter = (ProfileAdapter) target;
                ChannelItem channelItem2 = (ChannelItem) model;
                Intrinsics.checkNotNullParameter(profileAdapter, "this$0");
                Intrinsics.checkNotNullParameter(channelItem2, "$model");
                // The listener receives the item's title string, not the item itself.
                String categoryId = channelItem2.title;
                profileAdapter.getListener().onItemClick(categoryId);
                return;
            case 6:
                Ref.IntRef sleepTime = (Ref.IntRef) target;
                android.widget.TextView textView = (android.widget.TextView) model;
                Intrinsics.checkNotNullParameter(sleepTime, "$sleepTime");
                // Steps down by 15 only while the value is above 15, so this never takes it below
                // 15: 45 becomes 30 and shows "30 Min", while 15 stays 15.
                int i5 = sleepTime.element;
                if (i5 > 15) {
                    sleepTime.element = i5 - 15;
                }
                String text = sleepTime.element + " Min";
                // A null TextView skips the display update, but the stored value has already
                // changed.
                if (textView != null) {
                    textView.setText(text);
                    return;
                }
                return;
            case 7:
                android.content.Context context = (android.content.Context) target;
                android.app.Dialog dialog = (android.app.Dialog) model;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The dialog closes only after the logout helper returns; if it throws, the dialog
                // stays open.
                AppHelpersKt.logout(context);
                dialog.dismiss();
                return;
            default:
                // Only the dialog is null-checked; a null listener just skips the index change to
                // 1, and the dialog is dismissed either way.
                IndexListener indexListener = (IndexListener) target;
                android.app.Dialog dialog2 = (android.app.Dialog) model;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                if (indexListener != null) {
                    indexListener.onIndexChanged(1);
                }
                dialog2.dismiss();
                return;
        }
    }
}
