/*
 * Base class for a floating control panel that loads a saved script's overlay controls, wires the
 * panel's buttons and starts or stops playback of those controls. The constructor decodes the JSON
 * rows stored under the script name in the "Scripts" preferences into OverlayTarget, OverlaySwipe
 * or OverlayGesture objects, then inflates the panel and attaches PanelClickHandler kinds 0 to 4.
 * activate and deactivate work as a pair. activate registers the accelerometer listener, calls
 * onPause on each element and posts a PlaybackRunner on the service handler. deactivate
 * unregisters the listener, cancels the posted runnable and calls onStart on each element. The
 * elements list is passed by reference to the click handlers, the runner and the editor.
 */
package zenravia.overlay

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import callbacks.SensorCallback
import com.draneren.zenravia.R
import com.draneren.zenravia.services.InformationService
import com.draneren.zenravia.windows.ControlPanel
import core.SensorListener
import kotlinx.serialization.json.Json
import overlay.OverlayControl
import overlay.OverlayGesture
import overlay.OverlaySwipe
import overlay.OverlayTarget
import playback.PlaybackRunner
import playback.PlaybackState
import settings.SettingsStore
import util.TraceHelper

abstract class PanelController(val service: InformationService, layoutRes: Int, scriptName: String?) {
    var active = false
    val windowManager = service.getSystemService("window") as WindowManager
    val sensorManager = service.getSystemService(SensorManager::class.java) as SensorManager
    /**
     * The non-null assertion makes construction throw when the device reports no default
     * accelerometer.
     */
    val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
    val sensorListener = SensorListener()
    val scriptName: String? = scriptName
    /**
     * Starts true, so the first toggleElements call resets the elements.
     */
    var enabled = true
    /**
     * Set to construction time, so the toggle button ignores taps during the panel's first second.
     */
    var lastToggleTime = System.currentTimeMillis()
    /**
     * Mutable and shared: PanelClickHandler removes from this same list and ScriptEditor receives
     * it.
     */
    val elements: ArrayList<OverlayControl>
    val controlPanel: ControlPanel
    val toggleButton: ImageButton
    val statusText: TextView

    init {
        val list: ArrayList<OverlayControl> = if (scriptName == null) ArrayList()
        else {
            // A missing key gives an empty list without any toast.
            val json = service.getSharedPreferences("Scripts", Context.MODE_PRIVATE).getString(scriptName, null)
            if (json == null) ArrayList() else run {
                val created = ArrayList<OverlayControl>()
                // First pass only checks that every row parses; any failure drops the whole script.
                try {
                    for (raw in Json.decodeFromString<List<List<String>>>(json)) TraceHelper.parseRow(raw)
                } catch (_: Exception) {
                    Toast.makeText(service, TraceHelper.localizedString(service, R.string.script_error), Toast.LENGTH_LONG).show()
                    // return@run leaves only the run block, so init continues and builds the panel
                    // with an empty list.
                    return@run ArrayList()
                }
                // The JSON is decoded again to build objects. A row whose tag matches none of the
                // branches is skipped, but its index still counts, so rows Target, unknown, Swipe
                // give labels "1" and "3".
                val rows = Json.decodeFromString<List<List<String>>>(json)
                for ((idx, rawRow) in rows.withIndex()) {
                    val row = rawRow as kotlin.collections.List<*>
                    // The first string is the type tag; the positional fields read below come from
                    // parseRow on the whole row.
                    when (row.first()) {
                        "Target" -> {
                            val f = TraceHelper.parseRow(row)
                            // Target fields in order: x, y, delay, duration, saved orientation.
                            val x = f[0]
                            val y = f[1]
                            val delay = f[2]
                            val duration = f[3]
                            val orientation = f[4]
                            val obj = OverlayTarget(service, R.drawable.target, (idx + 1).toString())
                            // The target is attached before its coordinates are set, and
                            // updateLayout then applies them to its layout params.
                            obj.attach()
                            obj.layoutParams.x = x as Int
                            obj.layoutParams.y = y as Int
                            obj.updateLayout()
                            // When the saved orientation differs from the current one, the element
                            // is adapted after its saved position has been applied.
                            if (orientation != service.resources.configuration.orientation) obj.applyOrientation(service.resources.configuration.orientation)
                            obj.delayTime = delay as Long
                            obj.durationTime = duration as Long
                            created.add(obj)
                        }
                        "Swipe" -> {
                            val f = TraceHelper.parseRow(row)
                            // Swipe fields in order: start x and y, end x and y, delay, duration,
                            // saved orientation.
                            val startX = f[0] as Int
                            val startY = f[1] as Int
                            val endX = f[2] as Int
                            val endY = f[3] as Int
                            val delay = f[4] as Long
                            val duration = f[5] as Long
                            val orientation = f[6] as Int
                            val obj = OverlaySwipe(service, (idx + 1).toString())
                            obj.start.layoutParams.x = startX
                            obj.start.layoutParams.y = startY
                            obj.end.layoutParams.x = endX
                            obj.end.layoutParams.y = endY
                            obj.start.updateLayout()
                            obj.end.updateLayout()
                            if (orientation != service.resources.configuration.orientation) obj.applyOrientation(service.resources.configuration.orientation)
                            obj.delayTime = delay
                            obj.durationTime = duration
                            created.add(obj)
                        }
                        "Gesture" -> {
                            val f = TraceHelper.parseRow(row)
                            val startX = f[0] as Int
                            val startY = f[1] as Int
                            val endX = f[2] as Int
                            val endY = f[3] as Int
                            @Suppress("UNCHECKED_CAST")
                            val points = f[4] as ArrayList<Pair<Float, Float>>
                            val delay = f[5] as Long
                            val duration = f[6] as Long
                            val orientation = f[7] as Int
                            val obj = OverlayGesture(service, (idx + 1).toString())
                            obj.setPoints(points)
                            obj.start.attach()
                            obj.end.attach()
                            obj.start.layoutParams.x = startX
                            obj.start.layoutParams.y = startY
                            obj.end.layoutParams.x = endX
                            obj.end.layoutParams.y = endY
                            obj.start.updateLayout()
                            obj.end.updateLayout()
                            if (orientation != service.resources.configuration.orientation) obj.applyOrientation(service.resources.configuration.orientation)
                            obj.delayTime = delay
                            obj.durationTime = duration
                            created.add(obj)
                        }
                    }
                }
                created
            }
        }
        elements = list
        // The layout's root view must be a ControlPanel, or this cast throws.
        controlPanel = (service.getSystemService("layout_inflater") as LayoutInflater).inflate(layoutRes, null) as ControlPanel
        toggleButton = controlPanel.findViewById(R.id.btnToggle)
        statusText = controlPanel.findViewById(R.id.text)
        // Kinds 0 to 3 name distinct actions; kind 4 falls through to the else branch, which calls
        // toggleElements.
        toggleButton.setOnClickListener(PanelClickHandler(this, 0))
        controlPanel.findViewById<ImageButton>(R.id.btnPlayScript).setOnClickListener(PanelClickHandler(this, 1))
        controlPanel.findViewById<ImageButton>(R.id.btnRemove).setOnClickListener(PanelClickHandler(this, 2))
        val btnPause = controlPanel.findViewById<ImageButton>(R.id.btnPause)
        btnPause.setOnClickListener(PanelClickHandler(this, 3))
        // The button wired to kind 3, the delay editor, is shown only when timeSettings is on.
        if (SettingsStore.timeSettings) btnPause.setVisibility(View.VISIBLE) else btnPause.setVisibility(View.GONE)
        val btnEdit = controlPanel.findViewById<ImageButton>(R.id.btnEdit)
        btnEdit.setOnClickListener(PanelClickHandler(this, 4))
        if (SettingsStore.toggleVisibility) btnEdit.setVisibility(View.VISIBLE) else btnEdit.setVisibility(View.GONE)
        // The callback gets code 2 and this controller; the listener only receives events while
        // registered between activate and deactivate.
        sensorListener.callback = SensorCallback(2, this)
    }

    open fun activate() {
        toggleButton.setBackground(service.getDrawable(R.drawable.circle_green))
        statusText.setVisibility(View.VISIBLE)
        val panel = controlPanel
        panel.findViewById<ImageButton>(R.id.btnPlayScript).setVisibility(View.GONE)
        panel.findViewById<ImageButton>(R.id.btnRemove).setVisibility(View.GONE)
        if (SettingsStore.timeSettings) panel.findViewById<ImageButton>(R.id.btnPause).setVisibility(View.GONE)
        if (!SettingsStore.toggleVisibility) panel.findViewById<View>(R.id.toggleLayout).setVisibility(View.GONE)
        active = true
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)
        for (e in elements) e.onPause()
        // Without a running service instance, activate stops here with active already true and no
        // playback scheduled.
        val info = InformationService.instance ?: return
        // This sets the status of whichever panel the service currently holds, not necessarily
        // this one.
        info.panel?.statusText?.setText("1")
        // A startDelay of 1000 posts the runner after 1500 ms.
        var delay = SettingsStore.startDelay + 500
        val state = PlaybackState(1)
        // The state gets a snapshot copy of the list, while the runner gets the live list.
        state.items = ArrayList(elements)
        val runner = PlaybackRunner(elements, state, info, 1)
        // Stored on the service so that deactivate can cancel it while it is still pending.
        info.runnable = runner
        info.handler.postDelayed(runner, delay)
    }

    open fun deactivate(keepVisible: Boolean) {
        lastToggleTime = System.currentTimeMillis()
        sensorManager.unregisterListener(sensorListener)
        active = false
        val info = InformationService.instance
        if (info != null) {
            val cb = info.runnable
            if (cb != null) info.handler.removeCallbacks(cb)
        }
        // With keepVisible true, the active-state buttons are left as they are.
        if (!keepVisible) {
            toggleButton.setBackground(service.getDrawable(R.drawable.circle_red))
            statusText.setVisibility(View.GONE)
            val panel = controlPanel
            panel.findViewById<ImageButton>(R.id.btnPlayScript).setVisibility(View.VISIBLE)
            panel.findViewById<ImageButton>(R.id.btnRemove).setVisibility(View.VISIBLE)
            if (SettingsStore.timeSettings) panel.findViewById<ImageButton>(R.id.btnPause).setVisibility(View.VISIBLE)
        }
        // Runs whatever keepVisible is, undoing the onPause calls made in activate.
        for (e in elements) e.onStart()
    }

    fun dismiss() {
        // The service's panel reference is cleared before each element's overlay and the panel
        // view are removed.
        InformationService.instance?.panel = null
        for (e in elements) e.remove()
        windowManager.removeView(controlPanel)
    }

    fun toggleElements() {
        // Each call alternates: from enabled it resets every element, from disabled it calls
        // onStop on every element.
        if (enabled) {
            for (e in elements) e.onReset()
            enabled = false
        } else {
            for (e in elements) e.onStop()
            enabled = true
        }
    }
}
