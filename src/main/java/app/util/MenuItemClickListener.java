package app.util;

import android.view.MenuItem;

import androidx.appcompat.widget.w0_2;

import com.altvmobile.xtream.R;

import app.callbacks.ItemActionListener;
import app.ui2.MultiUserActionListener;

public final class MenuItemClickListener implements w0_2.a_2 {
    public final ItemActionListener listener;

    public MenuItemClickListener(MultiUserActionListener multiUserActionListener) {
        this.listener = multiUserActionListener;
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        ItemActionListener itemActionListener = this.listener;
        if (itemId != R.id.delete) {
            if (itemId == R.id.edit && itemActionListener != null) {
                itemActionListener.onAction(0);
            }
        } else if (itemActionListener != null) {
            itemActionListener.onAction(1);
        }
    }
}
