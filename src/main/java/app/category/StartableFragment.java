package app.category;

import app.live.category.LiveCategoryDialogFragment;

/** Hilt entry point (generated-injector shape) of LiveCategoryDialogFragment. */
public interface StartableFragment {
    void inject(LiveCategoryDialogFragment fragment);
}
