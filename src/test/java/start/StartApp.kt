package start

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import app.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import app.DeviceDownloads
import app.DeviceMediaStore
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Paths
import java.time.Duration

/**
 * README's start command: the app in its host, Robolectric. The Application of the manifest starts, then
 * the launcher activity (or the one named by -Dstart.activity, with -Dstart.extras="key=value;..."),
 * following the screens it opens, with the stand-in servers of stubs/ running. -Dstart.actions takes user
 * actions, ';'-separated: `type:<view id>=<text>`, `click:<view id>`, `click:text=<shown text>` (in the topmost
 * window: popup menu, dialog or screen), `longclick:text=<shown text>`, `back`, `key:<key>` (DPAD_CENTER, CHANNEL_UP ...),
 * `select:<list or spinner id>=<item text>`, `wait:<seconds>` (a screen that finishes gives way to the one
 * below), `grant` (the user allows the storage permission the screen asks for, in its dialog or on the app's
 * settings page it opened). -Dstart.installed="package=Label;..." registers other apps as installed video players
 * (the shadow PackageManager; an activity viewing video); intents for other apps are printed. The device's
 * MediaStore holds a few videos (app.DeviceMediaStore); its download service fetches what the app hands to DownloadManager
 * (app.DeviceDownloads). -Dstart.view="<uri> <type>" makes the
 * start an ACTION_VIEW of that video, as another app sends it.
 * Writes a PNG of the last screen to target/start.png and prints the texts it shows.
 * Not a test: surefire runs it only when named.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // use closes the servers even when a step below throws.
        StubServers.start(Paths.get("stubs/data")).use {
            val app = RuntimeEnvironment.getApplication()
            DeviceMediaStore.install(Paths.get("stubs/data/media"))
            // Only the first '=' splits an entry, so a label may contain '='. Entries without '='
            // are skipped.
            System.getProperty("start.installed")?.split(';')?.filter { '=' in it }?.forEach {
                installPlayer(app, it.substringBefore('='), it.substringAfter('='))
            }
            // A missing or blank start.activity falls back to the launcher intent.
            val intent = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
                ?.let { Intent().setComponent(ComponentName(app, it)) }
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            System.getProperty("start.extras")?.split(';')?.filter { '=' in it }?.forEach {
                putExtra(intent, it.substringBefore('='), it.substringAfter('='))
            }
            // -Dstart.view=<uri>[ <mime type>]: what another app sends, an ACTION_VIEW of that video
            System.getProperty("start.view")?.takeIf { it.isNotBlank() }?.split(' ')?.let {
                intent.setAction(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse(it[0]), it.getOrElse(1) { "video/*" })
            }
            var activity = follow(launch(intent))
            System.getProperty("start.actions")?.split(';')?.filter { it.isNotBlank() }?.forEach { action ->
                println("Action: $action")
                act(activity, action.trim())
                // Background work settles after every action. Then, if the screen finished, the
                // one below resumes and anything it started is followed.
                settle()
                activity = follow(back(activity))
            }
            println("Screen: ${activity.javaClass.name}")
            texts(activity.window.decorView).forEach { println("  $it") }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> texts(d.window!!.decorView).forEach { println("  dialog: $it") } }
            com.google.android.gms.cast.framework.CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.remoteMediaClient?.mediaInfo
                ?.let { println("Casting to the device: ${it.contentId}") }
            screenshot(activity, File("target/start.png"))
            println("PNG: target/start.png")
        }
    }

    /** Goes on to the screens the app opens from [activity] (at most five in a row). */
    private fun follow(first: Activity): Activity {
        var activity = first
        repeat(5) {
            // Stops as soon as nothing more was started.
            val next = shadowOf(activity).nextStartedActivity ?: return activity
            // Other packages have no activity in this host, so their intents are only printed.
            if (next.component?.packageName != activity.packageName) {
                println("Started outside the app: $next (package ${next.`package` ?: next.component?.packageName}, data ${next.data})")
                return activity
            }
            // Capped at five so screens that keep starting others cannot loop forever.
            activity = launch(next)
        }
        return activity
    }

    private fun act(activity: Activity, action: String) {
        val verb = action.substringBefore(':')
        // The default "" gives actions without a colon, such as "back", an empty argument.
        val arg = action.substringAfter(':', "")
        // While a dialog is showing, ids are looked up in it first, not in the screen behind.
        val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView
        // An unknown id name resolves to 0, finds nothing and ends in the error below.
        fun byId(name: String): View = root.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))
            ?: error("no view with id $name on ${activity.javaClass.simpleName}")
        // "type" also takes a container id and writes into its first visible EditText. "longclick"
        // climbs to the first long-clickable ancestor. "select" throws when no item's text
        // matches. "wait:2" runs 20 settle(1) rounds, 4 s of looper time, and a non-number counts
        // as 1 s.
        when (verb) {
            "type" -> byId(arg.substringBefore('=')).let { it as? TextView ?: find(it) { v -> v is EditText } as TextView }
                .text = arg.substringAfter('=')
            "click" -> if (arg.startsWith("text=")) {
                // Only shown text is matched, ignoring case, from the topmost window down.
                touch(byText(arg.removePrefix("text=")))
            } else {
                byId(arg).performClick()
            }
            "longclick" -> generateSequence(byText(arg.removePrefix("text="))) { it.parent as? View }
                .first { it.isLongClickable }.performLongClick()
            "select" -> (byId(arg.substringBefore('=')) as AdapterView<*>).let { list ->
                list.setSelection((0 until list.count).first { list.getItemAtPosition(it).toString() == arg.substringAfter('=') })
            }
            "back" -> activity.onBackPressed()
            "grant" -> grant(activity)
            // `key:<KEYCODE_ name without the prefix>`: a remote-control key (DPAD_CENTER, CHANNEL_UP, ...)
            "key" -> KeyEvent.keyCodeFromString("KEYCODE_$arg").let { activity.onKeyDown(it, KeyEvent(KeyEvent.ACTION_DOWN, it)) }
            "wait" -> repeat((arg.toDoubleOrNull() ?: 1.0).times(10).toInt()) { settle(1) }
            // `open:<activity class>[@<intent action>]?key=value&...`: the screen started from this one, as the app's own code starts it
            "open" -> activity.startActivity(Intent().setComponent(ComponentName(activity, arg.substringBefore('?').substringBefore('@'))).also { i ->
                arg.substringBefore('?').substringAfter('@', "").takeIf { it.isNotEmpty() }?.let { i.action = it }
                // The query is split on '&' after the first '?'. Pairs without '=' are ignored.
                arg.substringAfter('?', "").split('&').filter { '=' in it }.forEach { putExtra(i, it.substringBefore('='), it.substringAfter('=')) }
            })
            // `shot:<name>`: a picture of the screen as it is now, target/<name>.png
            "shot" -> screenshot(activity, File("target/$arg.png"))
            else -> error("unknown action $action")
        }
    }

    /** The user allows storage access: in the permission dialog, or on the settings page and then back. */
    private fun grant(activity: Activity) {
        val storage = arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Granting first means a permission check inside the callbacks below already sees access.
        shadowOf(activity.application).grantPermissions(*storage)
        shadowOf(activity).lastRequestedPermission?.let {
            // A zeroed IntArray reports PERMISSION_GRANTED for every permission asked.
            activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size))
        }
        // The settings page answers with RESULT_CANCELED and no data, so the screen must check
        // again itself.
        shadowOf(activity).nextStartedActivityForResult?.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_CANCELED, null) }
    }

    /** The shown view with this text, in the topmost window that has one (popup menu, dialog, then the screen). */
    private fun byText(text: String): View = WindowManagerGlobal.getInstance().windowViews.asReversed()
        .firstNotNullOfOrNull { find(it) { v -> v is TextView && v.text.toString().equals(text, true) } }
        ?: error("no shown view has the text $text")

    /** A touch on [view]: the first clickable view from it up takes it, or the list it is an item of. */
    private fun touch(view: View) {
        var v = view
        while (!v.isClickable) {
            val parent = v.parent as? View ?: break
            // A list row is clicked through its AdapterView as an item click, with its position
            // and id.
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(v)
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                return
            }
            v = parent
        }
        // If no ancestor is clickable, the top view reached gets the click.
        v.performClick()
    }

    /** An app of another maker installed on the device: a video player (its activity views video). */
    private fun installPlayer(app: Context, packageName: String, label: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().also {
            it.packageName = packageName
            it.applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        })
        pm.setApplicationIcon(packageName, ColorDrawable(Color.GRAY))
        val player = ComponentName(packageName, "$packageName.PlayerActivity")
        pm.addActivityIfNotPresent(player)
        // Implicit activity intents need CATEGORY_DEFAULT, so without it the player would not
        // resolve for ACTION_VIEW.
        pm.addIntentFilterForActivity(player, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("video/*")
        })
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /** The screens opened, the last on top: one that finishes gives the screen back to the one below. */
    private val screens = ArrayDeque<ActivityController<out Activity>>()

    /** An extra as given here: a string, or a model the app hands over as a Parcelable, as `<class>:<its JSON>`. */
    private fun putExtra(intent: Intent, key: String, value: String) {
        // The ":{" marks the class:JSON form. For example, "model=pkg.Model:{\"name\":\"A\"}" is
        // parsed by Gson into pkg.Model. An unknown class or one that is not Parcelable throws.
        if (":{" !in value) intent.putExtra(key, value)
        else intent.putExtra(key, com.google.gson.Gson().fromJson(value.substringAfter(':'), Class.forName(value.substringBefore(':'))) as android.os.Parcelable)
    }

    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // The screen below is paused and stopped. If it had already finished, it is also destroyed
        // and dropped.
        screens.lastOrNull()?.let { below -> if (below.get().isFinishing) screens.removeLast().pause().stop().destroy() else below.pause().stop() }
        val activity = Robolectric.buildActivity(cls, intent).also { screens.addLast(it) }.setup().get()
        settle()
        return activity
    }

    private fun back(activity: Activity): Activity {
        // With the screen still running, or only one screen open, there is nothing to go back to.
        if (!activity.isFinishing || screens.size < 2) return activity
        screens.removeLast().pause().stop().destroy()
        // restart and then resume: the lifecycle of a screen coming back to the front.
        val below = screens.last().restart().resume().get()
        settle()
        return below
    }

    /** Lets background work (network, database) finish and its results reach the main thread. */
    private fun settle(rounds: Int = 30) {
        // By default, 30 rounds give 6 s of looper time and 1.5 s of real time. Each round also
        // completes pending downloads.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            DeviceDownloads.finish(RuntimeEnvironment.getApplication())
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Skips null and blank texts.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = 1280
        val height = 720
        // Measured and laid out at exactly 1280x720, so the picture does not depend on the host's
        // window size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
