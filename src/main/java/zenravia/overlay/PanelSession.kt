/*
 * Opens the control panel for a script session and wires its buttons to the current mode. The init
 * block adds the panel window and registers this session as service.panel, which PlaybackRunner
 * uses to show loop counts and to stop. It then shows either the record button or the two add
 * buttons. Each added or recorded element goes into elements with a label one past the current
 * count, so the fourth element is labelled 4.
 */
package zenravia.overlay

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import com.draneren.zenravia.R
import com.draneren.zenravia.services.InformationService
import overlay.OverlayGesture
import overlay.OverlaySwipe
import overlay.OverlayTarget
import overlay.SwipeGesture
import settings.SettingsStore

/**
 * One overlay session on the service: shows the control panel window and, in manual mode, adds
 * targets and swipes with its add buttons or, in recording mode, records gestures with its record
 * button.
 */
class PanelSession(service: InformationService, scriptName: String?) : PanelController(service, R.layout.panel_layout, scriptName) {
    init {
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.START
        windowManager.addView(controlPanel, params)
        service.panel = this
        val addTarget = controlPanel.findViewById<ImageButton>(R.id.btnAddTarget)
        val addSwipe = controlPanel.findViewById<ImageButton>(R.id.btnAddSwipe)
        val record = controlPanel.findViewById<ImageButton>(R.id.btnRecord)
        if (SettingsStore.recordingMode) {
            addTarget.visibility = View.GONE
            addSwipe.visibility = View.GONE
            record.setOnClickListener { record() }
        } else {
            record.visibility = View.GONE
            // A target has to be attached after it is built; a swipe puts its own windows on
            // screen in its constructor.
            addTarget.setOnClickListener { elements.add(OverlayTarget(service, R.drawable.target, nextLabel()).also { it.attach() }) }
            addSwipe.setOnClickListener { elements.add(OverlaySwipe(service, nextLabel())) }
        }
    }

    private fun nextLabel() = (elements.size + 1).toString()

    // The stroke's delay counts from this press.
    private fun record() {
        // lateinit lets the callback refer to stroke, which has been assigned by the time the
        // callback runs after the finger lifts.
        lateinit var stroke: SwipeGesture
        stroke = SwipeGesture(service, System.currentTimeMillis()) {
            val gesture = OverlayGesture(service, nextLabel())
            // The points are copied into a new list and the handle positions are set before
            // attach, so the new gesture's handles appear where the stroke's handles were.
            gesture.setPoints(ArrayList(stroke.points))
            gesture.start.layoutParams.x = stroke.startHandle.layoutParams.x
            gesture.start.layoutParams.y = stroke.startHandle.layoutParams.y
            gesture.end.layoutParams.x = stroke.endHandle.layoutParams.x
            gesture.end.layoutParams.y = stroke.endHandle.layoutParams.y
            gesture.start.attach()
            gesture.end.attach()
            gesture.delayTime = stroke.startDelay
            gesture.durationTime = stroke.duration
            elements.add(gesture)
        }
    }
}
