/*
 * Opens an options popup when an episode row is long-pressed. It first picks a background image
 * URL from the adapter's posters. It then builds a PopupMenu in which the download item, the cast
 * item and any external-player items appear depending on a lock flag, a connected cast session and
 * the stored external players. Item clicks go to EpisodeExternalPlayerListener, and the popup
 * appears only if at least one of those option groups is visible.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;

import androidx.appcompat.widget.PopupMenu;

import app.database.AppPreferences;
import app.database.ExternalPlayerDatabase;
import app.epg.EpisodeExternalPlayerListener;
import app.epg.StreamOptionsMenu;
import app.util.AppHelpersKt;
import app.util.UiUtils;

import com.altvmobile.xtream.R;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class EpisodeLongClickListener implements android.view.View.OnLongClickListener {
    public final EpisodeAdapter adapter;
    public final EpisodeSeasonModel model;

    public EpisodeLongClickListener(EpisodeAdapter episodeAdapter, EpisodeSeasonModel episodeSeasonModel) {
        this.adapter = episodeAdapter;
        this.model = episodeSeasonModel;
    }

    @Override
    public final boolean onLongClick(android.view.View it) {
        EpisodeAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EpisodeSeasonModel model = this.model;
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        EpisodeAdapter episodeAdapter = this$0;
        Collection<? extends String> collection = episodeAdapter.posters;
        String bgUrl;
        // A new random poster is chosen on each long-press; with 3 posters, nextInt(3) yields
        // index 0, 1 or 2. An empty or missing list gives an empty URL rather than null.
        if (!(collection == null || collection.isEmpty())) {
            ArrayList<String> arrayList = episodeAdapter.posters;
            bgUrl = arrayList != null ? arrayList.get(new Random().nextInt(arrayList.size())) : null;
        } else {
            bgUrl = "";
        }
        // Nothing is shown unless AppHelpersKt.isAlwaysTrue() returns true, but the long-press is
        // consumed either way.
        if (AppHelpersKt.isAlwaysTrue()) {
            // the stored "isActive" value is read but does not affect the menu
            SharedPreferences preferences = AppPreferences.prefs;
            if (preferences != null) {
                preferences.getBoolean("isActive", true);
            }
            StreamOptionsMenu streamOptionsMenu = episodeAdapter.downloads;
            // This throws NullPointerException if the adapter has no downloads menu, before any
            // menu is built.
            streamOptionsMenu.getClass();
            Context context = episodeAdapter.context;
            Intrinsics.checkNotNullParameter(context, "context");
            EpisodeAdapter.EpisodeActionListener callBack = episodeAdapter.callBack;
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            PopupMenu popupMenu = new PopupMenu(context, it);
            popupMenu.inflate(R.menu.menu_only_vls_mx);
            // The session is held in a Ref so that the click listener created below reads whatever
            // session the try block found, or null if the lookup failed.
            Ref.ObjectRef<Session> sessionRef = new Ref.ObjectRef<>();
            // Counts the visible option groups (download, cast and external players); a count of
            // zero means no popup appears.
            int visibleCount = 0;
            try {
                boolean downloadVisible = UiUtils.isLockEnabled();
                Menu menu = popupMenu.getMenu();
                if (downloadVisible) {
                    visibleCount = 1;
                    menu.findItem(R.id.download).setVisible(true);
                } else {
                    menu.findItem(R.id.download).setVisible(false);
                }
                Session session = null;
                CastContext castContext = CastContext.getSharedInstance();
                if (castContext != null) {
                    SessionManager manager = castContext.getSessionManager();
                    if (manager != null) {
                        session = manager.getCurrentSession();
                    }
                }
                sessionRef.element = session;
                boolean castConnected = session != null && session.isConnected();
                if (castConnected) {
                    visibleCount++;
                }
                // The cast item is found by its position, 2, in the inflated menu rather than by
                // id, so reordering menu_only_vls_mx changes which item this line toggles.
                menu.getItem(2).setVisible(castConnected);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayList<ExternalPlayerModelClass> players = new ExternalPlayerDatabase(context).getExternalPlayers();
            if (!players.isEmpty()) {
                visibleCount++;
                StreamOptionsMenu.addExternalPlayerMenuItems(popupMenu, players);
            }
            popupMenu.setOnMenuItemClickListener(new EpisodeExternalPlayerListener(players, context, model, popupMenu, streamOptionsMenu, sessionRef, bgUrl, callBack));
            if (visibleCount > 0) {
                popupMenu.show();
            }
        }
        // Returning true marks the long-press as handled, so Android does not also deliver a click
        // to the row.
        return true;
    }
}
