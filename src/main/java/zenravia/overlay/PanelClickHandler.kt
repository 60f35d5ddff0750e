/*
 * Runs the control panel's button actions, with the integer kind passed at construction choosing
 * which action a click performs. Every action works on the same PanelController: its element list,
 * window manager, service and panel view. Kind 0 starts or stops playback, kind 1 saves the
 * elements and opens ScriptEditor, kind 2 drops the newest element, kind 3 builds an overlay for
 * editing delays and durations, and any other kind calls toggleElements. The one-second guard in
 * kind 0 relies on deactivate refreshing lastToggleTime, which kinds 0, 1 and 3 all call.
 */
package zenravia.overlay

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.listeners.FieldWatcher
import app.listeners.RemoveClickListener
import com.draneren.zenravia.R
import overlay.OverlayGesture
import overlay.OverlaySwipe
import overlay.OverlayTarget
import editor.ScriptEditor
import util.TraceHelper

class PanelClickHandler(val owner: PanelController, val kind: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // lastToggleTime is set when the controller is built and on every deactivate call,
                // so taps within 1000 ms of either are ignored; a tap 900 ms after a stop returns
                // here, one at 1500 ms goes on.
                if (System.currentTimeMillis() - owner.lastToggleTime < 1000) return
                // The toast only warns and does not return, so an empty list still reaches the
                // next line and takes the deactivate branch.
                if (owner.elements.isEmpty()) {
                    Toast.makeText(owner.service, TraceHelper.localizedString(owner.service, R.string.no_elements), Toast.LENGTH_LONG).show()
                }
                // activate runs only when the panel is idle and holds at least one element; every
                // other case, including an already active panel, calls deactivate(false), which
                // restores the idle button layout.
                if (!owner.active && owner.elements.isNotEmpty()) owner.activate() else owner.deactivate(false)
            }
            1 -> {
                val ctx = owner.service
                val list = owner.elements
                // Passing true stops the sensor and any pending playback but keeps the
                // active-state buttons, since the panel is next either dismissed or handed to the
                // editor.
                owner.deactivate(true)
                try {
                    // With nothing recorded there is nothing to save, so the panel and its
                    // overlays are torn down and no editor opens.
                    if (list.isEmpty()) { owner.dismiss(); return }
                    val path = owner.scriptName
                    // Without a script name the editor opens with a null name and nothing is saved
                    // first; with a name, the save must return true before the editor opens, and a
                    // false result dismisses the panel instead.
                    if (path == null) {
                        ScriptEditor(ctx, owner.windowManager, null, owner.elements, owner.controlPanel)
                    } else if (TraceHelper.saveScript(ctx, list, path, ctx.resources.configuration.orientation)) {
                        ScriptEditor(ctx, owner.windowManager, owner.scriptName, owner.elements, owner.controlPanel)
                    } else {
                        owner.dismiss()
                    }
                } catch (_: Exception) {
                    // Any exception from dismissing, saving or building the editor ends here with
                    // only a toast; playback was already stopped on the line before the try.
                    Toast.makeText(ctx, TraceHelper.localizedString(ctx, R.string.script_corrupt), Toast.LENGTH_LONG).show()
                }
            }
            2 -> {
                val list = owner.elements
                // Only the last element is dropped, both from the shared list and through its own
                // remove; an empty list makes the tap do nothing.
                if (list.isNotEmpty()) list.removeAt(list.lastIndex).remove()
            }
            3 -> {
                val ctx = owner.service
                val wm = owner.windowManager
                val list = owner.elements
                val panel = owner.controlPanel
                val inflater = ctx.getSystemService("layout_inflater") as LayoutInflater
                val root = inflater.inflate(R.layout.popup_edit, null)
                // The popup is full width and half the screen height.
                val wmlp = WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, TraceHelper.screenSize(wm).second / 2,
                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSPARENT)
                wmlp.gravity = Gravity.START or Gravity.BOTTOM
                root.findViewById<View>(R.id.btnDone).setOnClickListener(RemoveClickListener(panel, wm, root, 1))
                val container = root.findViewById<LinearLayout>(R.id.popupContainer)
                val rowLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                rowLp.bottomMargin = 10
                rowLp.setMarginStart(5); rowLp.setMarginEnd(5)
                // Each element gets a row chosen by its type, labelled with its 1-based position,
                // then a duration row; the third element is labelled "3". An element that is none
                // of the three overlay types gets only the duration row.
                for ((i, el) in list.withIndex()) {
                    if (el is OverlayTarget) {
                        val row = inflater.inflate(R.layout.popup_target_editor, null)
                        row.findViewById<TextView>(R.id.textViewTarget).setText((i + 1).toString())
                        val et = row.findViewById<EditText>(R.id.editTextDelay)
                        et.setText(el.delayTime.toString())
                        // Targets bind their delay field to FieldWatcher with code 1, while swipes
                        // and gestures bind theirs to ElementWatcher with code 0 and their
                        // duration fields with code 1.
                        et.addTextChangedListener(FieldWatcher(1, el))
                        container.addView(row, rowLp)
                    } else if (el is OverlaySwipe || el is OverlayGesture) {
                        val row = inflater.inflate(R.layout.popup_swipe_editor, null)
                        row.findViewById<TextView>(R.id.textViewSwipeStart).setText((i + 1).toString())
                        // Start and end show the same number because a swipe or gesture is a
                        // single list entry.
                        row.findViewById<TextView>(R.id.textViewSwipeEnd).setText((i + 1).toString())
                        val et = row.findViewById<EditText>(R.id.editTextDelay)
                        et.setText(el.getElapsed().toString())
                        et.addTextChangedListener(ElementWatcher(el, 0))
                        container.addView(row, rowLp)
                    }
                    val durRow = inflater.inflate(R.layout.popup_duration_editor, null)
                    val durEt = durRow.findViewById<EditText>(R.id.editTextDuration)
                    durEt.setText(el.getDuration().toString())
                    durEt.addTextChangedListener(ElementWatcher(el, 1))
                    container.addView(durRow, rowLp)
                }
                // The popup is added before the panel is hidden; deactivate(false) then stops
                // playback, restores the idle buttons and resets the one-second guard.
                wm.addView(root, wmlp)
                panel.setVisibility(View.INVISIBLE)
                owner.deactivate(false)
            }
            else -> owner.toggleElements()
        }
    }
}
