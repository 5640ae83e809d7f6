package app.ui

import android.database.Cursor
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.analytics.PlaybackListener
import app.category.CategoryFragment
import app.category.OnlyCategoryFragment
import app.category.StreamFragment
import app.codec.CodecInfo
import app.codec.CodecUtil
import app.dispatch.Dispatcher
import app.events.ListenerSet
import app.format.Format
import app.metrics.DroppedEvent
import app.scheduling.ContextScheduler
import app.store.EventStore
import app.sync.SyncGuard
import com.velbevel.devplayer.activities.DashboardActivity
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

class DelegatingCallback(
    val target: Any?
) : ActivityResultCallback<ActivityResult>,
    SyncGuard.CriticalSection,
    EventStore.Function,
    ListenerSet.Event,
    BinarySearchSeeker.SeekTimestampConverter,
    CodecUtil.ScoreProvider,
    Dispatcher.Callback,
    NodeVisitor {

    override fun invoke(listener: Any?) {
        val eventInfo = target as PlaybackListener.EventInfo
        (listener as PlaybackListener).onEvent(eventInfo)
    }

    override fun apply(input: Any?): Any? {
        val store = target as EventStore
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            var id = cursor.getInt(0)
            val name = cursor.getString(1)
            store.recordEventDropped(id, DroppedEvent.Reason.MAX_RETRIES_REACHED, name)
        }
        return null
    }

    override fun getScore(info: Any?): Int {
        val format = target as Format
        val codecInfo = info as CodecInfo
        val mimeType = codecInfo.mimeType
        return if ((mimeType == format.sampleMimeType || mimeType == CodecUtil.getAlternativeMimeType(format)) && codecInfo.isFormatSupported(format, false)) 1 else 0
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = target as DashboardActivity
        val res = result as ActivityResult
        if (res.resultCode == -1) {
            when (val f2 = activity.currentFragment) {
                is StreamFragment -> {
                    f2.isFirstLoad = true
                    f2.loadInitialData()
                }

                is CategoryFragment -> {
                    f2.loadCategories()
                }

                is OnlyCategoryFragment -> {
                    f2.loadCategories()
                }
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun execute(): Any? {
        val scheduler = target as ContextScheduler

        for (context in scheduler.store.loadActiveContexts()) {
            scheduler.scheduler.schedule(context, 1)
        }

        return null
    }

    override fun head(node: Node, depth: Int) {
        Element.e(target as java.lang.StringBuilder, node, depth)
    }

    override fun tail(node: Node, depth: Int) {
        org.jsoup.select.b_2.a(this, node, depth)
    }
}
