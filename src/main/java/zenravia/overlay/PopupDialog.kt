/*
 * Each constructor inflates one layout, wraps it in a PopupWindow with the shared animation style,
 * attaches listeners that receive this dialog, and shows it at once at the bottom of parent. The
 * first constructor picks a pause layout for level 3 and a new-script layout otherwise. The second
 * builds the two-row edit menu, and the third builds the orientation layout, the only one with a
 * dismiss listener. GestureTouchListener receives a different code per layout: 4 for pause, 3 for
 * new script, 1 for the edit menu and 2 for orientation.
 */
package zenravia.overlay

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.draneren.zenravia.R
import overlay.ActionClickListener
import overlay.GestureTouchListener
import ui.DialogButtonListener

/**
 * Bottom-anchored popups (bottom and horizontally centered), full width with
 * wrap-content height, focusable so touches outside close them. Each constructor builds a
 * different layout.
 */
class PopupDialog {
    /**
     * A Float separate from the Int constructor parameter of the same name; no constructor writes
     * it, so it stays 0f until a listener changes it.
     */
    @JvmField var level = 0f
    /**
     * A val that every constructor assigns exactly once before showing the popup.
     */
    @JvmField val popup: PopupWindow

    constructor(context: Context, parent: View, scriptName: String?, evaluateMessage: Boolean, level: Int) {
        val inflater = context.getSystemService("layout_inflater")
        // Only 3 selects the pause layout; every other value, including 0 or a negative number,
        // builds the new-script popup.
        when (level) {
            3 -> {
                val view = (inflater as LayoutInflater).inflate(R.layout.popup_pause, null)
                popup = PopupWindow(view, -1, -2, true)
                popup.setAnimationStyle(R.style.WindowAnimationTransition)
                // The touch listener receives this dialog, presumably so swipe gestures can move
                // or close the popup; level holds the starting position.
                view.setOnTouchListener(GestureTouchListener(this, 4, view))
                // The Continue button gets code 1 here and code 0 in the new-script branch, with
                // evaluateMessage and scriptName passed on unchanged.
                view.findViewById<Button>(R.id.btnContinue).setOnClickListener(PopupActionListener(evaluateMessage, context, scriptName, this, 1))
                // parent serves only to locate the window when showing, so it must already be
                // attached.
                popup.showAtLocation(parent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
            else -> {
                val view = (inflater as LayoutInflater).inflate(R.layout.popup_new_script, null)
                popup = PopupWindow(view, -1, -2, true)
                popup.setAnimationStyle(R.style.WindowAnimationTransition)
                view.setOnTouchListener(GestureTouchListener(this, 3, view))
                view.findViewById<Button>(R.id.btnContinue).setOnClickListener(PopupActionListener(evaluateMessage, context, scriptName, this, 0))
                popup.showAtLocation(parent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        }
    }

    /**
     * The edit popup has two rows, each passing scriptName with index 0 or 1 to the same
     * listener type.
     */
    constructor(context: Context, parent: View, scriptName: String?) {
        val view = (context.getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.popup_edit_popup, null)
        popup = PopupWindow(view, -1, -2, true)
        popup.setAnimationStyle(R.style.WindowAnimationTransition)
        val row1 = view.findViewById<LinearLayout>(R.id.row1)
        val row2 = view.findViewById<LinearLayout>(R.id.row2)
        row1.setOnClickListener(PopupRowListener(scriptName, context, parent, this, 0))
        row2.setOnClickListener(PopupRowListener(scriptName, context, parent, this, 1))
        view.setOnTouchListener(GestureTouchListener(this, 1, view))
        popup.showAtLocation(parent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    constructor(context: Context, parent: View) {
        val view = (context.getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.popup_layout, null)
        popup = PopupWindow(view, -1, -2, true)
        popup.setAnimationStyle(R.style.WindowAnimationTransition)
        val btnPortrait = view.findViewById<Button>(R.id.btnPortrait)
        // The portrait and landscape buttons share one listener type, with 0 for portrait and 1
        // for landscape.
        btnPortrait.setOnClickListener(PopupItemListener(context, 0))
        view.findViewById<Button>(R.id.copyPortraitButton).setOnClickListener(DialogButtonListener(9, this))
        val check = view.findViewById<ImageView>(R.id.check)
        // The divider row's listener gets the root view, code 1 and the check image, so clicking
        // the row can act on that image.
        view.findViewById<LinearLayout>(R.id.divider).setOnClickListener(ActionClickListener(view, 1, check))
        view.findViewById<ImageButton>(R.id.btnLandscape).setOnClickListener(PopupItemListener(context, 1))
        // The dismiss listener fires however the popup closes, including a touch outside it.
        popup.setOnDismissListener(PopupDismissListener())
        view.setOnTouchListener(GestureTouchListener(this, 2, view))
        popup.showAtLocation(parent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }
}
