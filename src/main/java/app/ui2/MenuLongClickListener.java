/*
 * Handles a long press on a list row by building a popup menu anchored to the pressed view, with
 * the menu contents chosen by kind. Kind 0 offers playback options for a catch-up programme: the
 * cast entry and external players appear only when available, and a counter decides whether the
 * menu is shown at all. Any other kind opens a profile edit menu whose choices are routed through
 * a listener bound to the adapter and profile model. Both branches consume the event by returning
 * true.
 */
package app.ui2;

import android.os.Parcelable;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.database.ExternalPlayerDatabase;
import app.epg.ChannelExternalPlayerListener;
import app.epg.StreamOptionsMenu;
import app.util.MenuItemClickListener;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.models.EpgListing;
import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.velbevel.devplayer.models.MultiUserDBModel;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MenuLongClickListener implements android.view.View.OnLongClickListener {
    public final int $kind;
    public final RecyclerView.Adapter adapter;
    public final Parcelable item;

    /**
     * The adapter and item must match kind: a catch-up adapter with an EpgListing for 0, or a
     * profile adapter with a MultiUserDBModel otherwise.
     */
    public MenuLongClickListener(RecyclerView.Adapter recyclerAdapter, Parcelable parcelable, int i) {
        this.$kind = i;
        this.adapter = recyclerAdapter;
        this.item = parcelable;
    }

    @Override
    public final boolean onLongClick(android.view.View it) {
        int i = this.$kind;
        Parcelable parcelable = this.item;
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        switch (i) {
            case 0:
                CatchUpEpgAdapter this$0 = (CatchUpEpgAdapter) recyclerAdapter;
                EpgListing epgListing = (EpgListing) parcelable;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(epgListing, "$model");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                this$0.getEpgCache().getClass();
                android.content.Context context = this$0.getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                String streamId = this$0.getStreamId();
                Intrinsics.checkNotNullParameter(streamId, "streamId");
                PopupMenu popupMenu = new PopupMenu(context, it);
                popupMenu.inflate(R.menu.menu_only_vls_mx);
                // Held in a shared reference so the menu click listener built below sees the cast
                // session found here.
                Ref.ObjectRef<Session> sessionRef = new Ref.ObjectRef<>();
                // Counts available output options; it is 1 only when a cast session is connected
                // and stays 0 if the cast lookup throws.
                int i2 = 0;
                try {
                    sessionRef.element = CastContext.getSharedInstance(context).getSessionManager().getCurrentSession();
                    Session session = CastContext.getSharedInstance(context).getSessionManager().getCurrentSession();
                    sessionRef.element = session;
                    if (session != null && session.isConnected()) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                    // Shows the menu item at index 2 only when a connected session exists.
                    popupMenu.getMenu().getItem(2).setVisible(i2 != 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    android.util.Log.e("df", "" + e);
                }
                ArrayList<ExternalPlayerModelClass> players = new ExternalPlayerDatabase(context).getExternalPlayers();
                if (!players.isEmpty()) {
                    // Example: no cast session but two saved external players gives 1, so the menu
                    // is shown; no session and no players leaves 0 and nothing appears.
                    i2++;
                    StreamOptionsMenu.addExternalPlayerMenuItems(popupMenu, players);
                }
                popupMenu.setOnMenuItemClickListener(new ChannelExternalPlayerListener(players, context, epgListing, streamId, popupMenu, sessionRef));
                if (i2 > 0) {
                    popupMenu.show();
                }
                return true;
            default:
                MultiUserAdapter this$02 = (MultiUserAdapter) recyclerAdapter;
                MultiUserDBModel multiUserDBModel = (MultiUserDBModel) parcelable;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(multiUserDBModel, "$model");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                MultiUserActionListener multiUserActionListener = new MultiUserActionListener(this$02, multiUserDBModel);
                android.app.Activity activity = this$02.getContext();
                Intrinsics.checkNotNullParameter(activity, "context");
                PopupMenu popupMenu2 = new PopupMenu(activity, it);
                popupMenu2.inflate(R.menu.menu_profile_edit);
                // Menu choices go to the action listener created above, which holds this adapter
                // and the pressed profile.
                popupMenu2.setOnMenuItemClickListener(new MenuItemClickListener(multiUserActionListener));
                popupMenu2.show();
                return true;
        }
    }
}
