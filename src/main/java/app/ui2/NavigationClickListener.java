/*
 * Moves a backdrop pager forward when clicked. Only kind 0 does anything: owner is an
 * ImagePagerAdapter and position is the page index the listener was built for. The adapter's
 * context decides the action: a MovieDetailActivity advances its own backdrop, and for a
 * SeriesDetailActivity its view pager is moved here. Any other kind ignores the click.
 */
package app.ui2;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import app.binding.ActivitySeriesDetailBinding;

import com.velbevel.devplayer.activities.MovieDetailActivity;
import com.velbevel.devplayer.activities.SeriesDetailActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements android.view.View.OnClickListener {
    public final int $kind;
    public final Object owner;
    public final int position;

    /**
     * The arguments come in the order position, owner, kind, with kind last.
     */
    public NavigationClickListener(int i, Object obj, int i2) {
        this.$kind = i2;
        this.position = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(android.view.View it) {
        int i = this.$kind;
        int i2 = this.position;
        Object owner = this.owner;
        switch (i) {
            case 0:
                ImagePagerAdapter this$0 = (ImagePagerAdapter) owner;
                int size = i2;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context context = this$0.getContext();
                // A context of any other type leaves the click without effect.
                if (context instanceof MovieDetailActivity) {
                    ((MovieDetailActivity) context).advanceBackdrop(size);
                } else if (context instanceof SeriesDetailActivity) {
                    // For a series, the pager scrolls smoothly to position + 1 unless position is
                    // already the last backdrop. For example, with 4 URLs, position 2 moves to 3
                    // and position 3 does nothing. A null or empty list also does nothing.
                    SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) context;
                    seriesDetailActivity.getClass();
                    try {
                        ArrayList<String> arrayList = seriesDetailActivity.backdropUrls;
                        if (!(arrayList == null || arrayList.isEmpty())) {
                            ArrayList<String> arrayList1 = seriesDetailActivity.backdropUrls;
                            Intrinsics.checkNotNull(arrayList1);
                            if (size != arrayList1.size() - 1) {
                                int i3 = size + 1;
                                ArrayList<String> arrayList2 = seriesDetailActivity.backdropUrls;
                                Intrinsics.checkNotNull(arrayList2);
                                if (i3 < arrayList2.size()) {
                                    ViewPager viewPager = ((ActivitySeriesDetailBinding) seriesDetailActivity.getBinding()).viewPager;
                                    viewPager.setCurrentItem(i3, true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors while reading the list or the binding are printed, and the pager
                        // stays where it is.
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
