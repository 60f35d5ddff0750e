package zenravia.overlay

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.PopupWindow
import com.draneren.zenravia.activities.HelpActivity
import com.draneren.zenravia.services.InformationService
import overlay.OverlayControl
import settings.SettingsStore

/**
 * The help popups' Continue button: closes the popup.
 */
class PopupActionListener(val evaluateMessage: Boolean, val context: Context, val scriptName: String?, val dialog: PopupDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.popup.dismiss()
    }
}

/**
 * A mode popup row: closes the popup, keeps the chosen mode (0 manual, 1 recording) and starts an
 * overlay session with the script, or with none.
 */
class PopupRowListener(val scriptName: String?, val context: Context, val parent: View, val dialog: PopupDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.popup.dismiss()
        // A mode other than 0 or 1 clears both flags, so neither manual nor recording mode is set.
        SettingsStore.manualMode = mode == 0
        SettingsStore.recordingMode = mode == 1
        // The choice is also written to the "Options" file, so it outlasts the process; apply()
        // writes in the background.
        context.getSharedPreferences("Options", Context.MODE_PRIVATE).edit()
            .putBoolean("ManualMode", SettingsStore.manualMode)
            .putBoolean("RecordingMode", SettingsStore.recordingMode)
            .apply()
        // With no connected service the mode is still kept, but no session starts.
        val service = InformationService.instance ?: return
        // One session at a time: a running one ends first.
        service.panel?.run { if (active) deactivate(false); dismiss() }
        PanelSession(service, scriptName)
    }
}

/**
 * The accessibility popup's buttons: 0 opens the system's accessibility settings, 1 the help
 * screen.
 */
class PopupItemListener(val context: Context, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) {
            // Marks the popup to be closed when the user comes back from the settings
            SettingsStore.popupShown = true
            context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        } else {
            context.startActivity(Intent(context, HelpActivity::class.java))
        }
    }
}

/**
 * Clears the flag whichever way the accessibility popup closes, so a later return from the
 * settings does not act on a closed popup.
 */
class PopupDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        SettingsStore.popupShown = false
    }
}

/**
 * A timing editor field: a typed number becomes the element's delay (kind 0) or duration (kind 1);
 * text that is not a number changes nothing.
 */
class ElementWatcher(val element: OverlayControl, val kind: Int) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // An empty field, or a number past the Long range, parses to null and leaves the time as
        // it is. A leading minus passes through as a negative time.
        val value = s.toString().toLongOrNull() ?: return
        // Any kind other than 0 sets the duration.
        if (kind == 0) element.setElapsed(value) else element.setDuration(value)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
