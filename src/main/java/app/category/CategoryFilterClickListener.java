/*
 * Handles two click actions on a StreamFragment, picked by the action number given to the
 * constructor. Action 0 opens a full-screen category picker listing the fragment's categories,
 * with an "all" entry of id "-1", and hands the choice to a CategoryClickListener built on that
 * fragment. Any other action moves the saved "liveItemType" preference on by one, clears the
 * fragment's two adapters and rebuilds its grid, view toggle and adapter. The listener reads and
 * writes the fragment's fields directly, so it shares that fragment's state rather than keeping
 * its own.
 */
package app.category;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.AppPreferences;
import app.player.adapters.ChannelListAdapter;
import app.ui2.SeasonCategoryAdapter2;
import app.ui2.StreamListAdapter;
import app.util.CategoryDismissListener;
import app.util.DialogHelper;
import app.util.DismissDialogListener;
import com.altvmobile.xtream.R;
import com.velbevel.devplayer.models.CategoryModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several buttons: action picks the behaviour and fragment is the screen it
 * changes.
 */
public final class CategoryFilterClickListener implements View.OnClickListener {
    /**
     * 0 selects the category dialog; every other value selects the layout cycle.
     */
    public final int action;

    public CategoryFilterClickListener(StreamFragment streamFragment, int i) {
        this.action = i;
        this.fragment = streamFragment;
    }

    public final StreamFragment fragment;

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.action) {
            case 0:
                StreamFragment streamFragment = this.fragment;
                ArrayList<CategoryModel> currentCategories = streamFragment.categoryList;
                // A null or empty category list opens nothing and the click just returns.
                if (!(currentCategories == null || currentCategories.isEmpty())) {
                    ArrayList categories = new ArrayList();
                    Iterable iterable = streamFragment.categoryList;
                    CategoryModel categoryModel = null;
                    if (iterable != null) {
                        Iterator it = iterable.iterator();
                        // Linear search for an entry whose categoryId is "-1"; the first match
                        // ends the loop and is kept in categoryModel.
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object obj = it.next();
                            if (Intrinsics.areEqual(((CategoryModel) obj).categoryId, "-1")) {
                                categoryModel = (CategoryModel) obj;
                                break;
                            }
                        }
                    }
                    // Prepend an "all" entry unless the list already has one
                    if (categoryModel == null) {
                        // The new entry takes the fragment's all-label and stream type, and id
                        // "-1" so the same test above would find it; for example [Sports, News]
                        // becomes [All, Sports, News].
                        categoryModel = new CategoryModel();
                        categoryModel.setCategoryName(streamFragment.getAllLabel());
                        categoryModel.setCategoryType(streamFragment.streamType);
                        categoryModel.categoryId = "-1";
                        categories.add(0, categoryModel);
                        ArrayList<CategoryModel> categoryList = streamFragment.categoryList;
                        Intrinsics.checkNotNull(categoryList);
                        categories.addAll(categoryList);
                    } else {
                        // A list that already holds a "-1" entry is copied in its own order, so
                        // that entry stays wherever it was.
                        ArrayList<CategoryModel> categoryList2 = streamFragment.categoryList;
                        Intrinsics.checkNotNull(categoryList2);
                        categories.addAll(categoryList2);
                    }
                    // requireContext throws if the fragment is detached, and it runs before the
                    // try block, so that failure is not caught here.
                    Context context = streamFragment.requireContext();
                    CategoryModel selectedCategory = streamFragment.selectedCategory;
                    // The adapter gets the current selectedCategory, the full list, and this
                    // listener wrapped together with the dialog in a CategoryDismissListener.
                    CategoryClickListener categoryClickListener = new CategoryClickListener(streamFragment);
                    try {
                        Dialog dialog = DialogHelper.createDialog(context, R.layout.show_category_dialog);
                        // The cancel icon is used without a null check; if the layout lacks
                        // ivCancel, the NullPointerException is caught below and no dialog is
                        // shown.
                        View cancelButton = (ImageView) dialog.findViewById(R.id.ivCancel);
                        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                        if (recyclerView != null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        }
                        if (recyclerView != null) {
                            recyclerView.setAdapter(new SeasonCategoryAdapter2(context, new CategoryDismissListener(categoryClickListener, dialog), selectedCategory, categories));
                        }
                        DismissDialogListener listener = new DismissDialogListener(dialog, 1);
                        cancelButton.setOnClickListener(listener);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // -1 is MATCH_PARENT for width and height, so the dialog fills the
                            // screen, and the overlay colour becomes its window background.
                            window.setLayout(-1, -1);
                        }
                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            window2.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.colorOverlay)));
                        }
                        dialog.show();
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                StreamFragment streamFragment2 = this.fragment;
                // With no preferences loaded, the current type is taken as 1.
                android.content.SharedPreferences prefs = AppPreferences.prefs;
                if (prefs != null) {
                    i = prefs.getInt("liveItemType", 1);
                } else {
                    i = 1;
                }
                // Cycle the item type 1 -> 2 -> 3 -> 1
                int nextType = 2;
                // Trace: 1 gives nextType 2 and density columns on; 2 gives 3 with density on; 3
                // or any other stored value, such as 7, gives 1 with density off.
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            streamFragment2.useDensityColumns = false;
                        } else {
                            streamFragment2.useDensityColumns = false;
                        }
                        nextType = 1;
                    } else {
                        streamFragment2.useDensityColumns = true;
                        nextType = 3;
                    }
                } else {
                    streamFragment2.useDensityColumns = true;
                }
                // Without an editor the new type is not saved.
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putInt("liveItemType", nextType);
                    editor.apply();
                }
                // Both adapters are set to null before setupGridLayout, so the filter calls below
                // run only on adapters that exist again by then.
                streamFragment2.streamAdapter = null;
                streamFragment2.liveAdapter = null;
                streamFragment2.setupGridLayout();
                // For live streams the stored type is read again; when it is 1 the live adapter's
                // filter gets an empty query. Any other type, and every other stream type, resets
                // the stream adapter's filter instead. Both paths end with setupViewToggle and
                // then setupAdapter.
                if (Intrinsics.areEqual(streamFragment2.streamType, "live")) {
                    int j = 1;
                    android.content.SharedPreferences prefs2 = AppPreferences.prefs;
                    if (prefs2 != null) {
                        j = prefs2.getInt("liveItemType", 1);
                    }
                    if (j == 1) {
                        ChannelListAdapter adapter = streamFragment2.liveAdapter;
                        if (adapter != null) {
                            adapter.getFilter().filter("");
                        }
                        streamFragment2.setupViewToggle();
                        streamFragment2.setupAdapter();
                        return;
                    }
                }
                StreamListAdapter adapter2 = streamFragment2.streamAdapter;
                if (adapter2 != null) {
                    adapter2.getFilter().filter("");
                }
                streamFragment2.setupViewToggle();
                streamFragment2.setupAdapter();
                return;
        }
    }
}
