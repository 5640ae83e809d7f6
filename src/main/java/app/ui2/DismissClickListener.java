/*
 * On click, reports the season at the stored position to the adapter's callbacks with a false
 * flag, then calls the adapter's dismiss listener.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements android.view.View.OnClickListener {
    public final SeasonNumberAdapter owner;
    public final int position;

    public DismissClickListener(SeasonNumberAdapter seasonNumberAdapter, int i) {
        this.owner = seasonNumberAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(android.view.View it) {
        SeasonNumberAdapter this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The selection is reported before onDismiss runs, so the callbacks see it first.
        this$0.getCallBacks().onSeasonSelected(this.position, false);
        this$0.getDismissListener().onDismiss();
    }
}
