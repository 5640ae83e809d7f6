/*
 * Popup menu handler that turns the chosen item into an action code for the callback: edit sends
 * 0, delete sends 1, and any other item or a null callback does nothing.
 */
package app.util;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.altvmobile.xtream.R;

import app.interfaces.MultiUserActionCallback;
import app.ui2.MultiUserActionListener;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MultiUserActionCallback listener;

    public MenuItemClickListener(MultiUserActionListener multiUserActionListener) {
        this.listener = multiUserActionListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        MultiUserActionCallback itemActionListener = this.listener;
        if (itemId != R.id.delete) {
            if (itemId == R.id.edit && itemActionListener != null) {
                itemActionListener.onAction(0);
            }
        } else if (itemActionListener != null) {
            itemActionListener.onAction(1);
        }
        // Returning false tells PopupMenu the click was not consumed.
        return false;
    }
}
