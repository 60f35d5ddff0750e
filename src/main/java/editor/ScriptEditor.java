package editor;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.controls.PanelClickListener;
import app.controls.SaveScriptClickListener;

import com.draneren.zenravia.R;
import com.draneren.zenravia.services.InformationService;
import com.draneren.zenravia.windows.ControlPanel;

import java.util.ArrayList;

import overlay.OverlayControl;

import ref.BooleanHolder;

/**
 * The save window: a name input (filled with the script's name when it has one) and the confirm,
 * close and back buttons. The panel and the elements are hidden while it is open.
 */
public final class ScriptEditor {
    public final InformationService service;
    public final ArrayList<OverlayControl> elements;

    public ScriptEditor(InformationService service, WindowManager windowManager, String name, ArrayList<OverlayControl> elements,
            ControlPanel controlPanel) {
        this.service = service;
        this.elements = elements;
        // The layout is inflated with no parent, because it becomes the root of its own window.
        View view = LayoutInflater.from(service).inflate(R.layout.popup_save, null);
        EditText nameInput = view.findViewById(R.id.scriptName);
        // A null name leaves the input as the layout defines it.
        if (name != null) {
            nameInput.setText(name);
        }
        Button confirmButton = view.findViewById(R.id.btnSave);
        confirmButton.setOnClickListener(new SaveScriptClickListener(service, this, nameInput, new BooleanHolder(), view,
                confirmButton, windowManager, controlPanel));
        // Close and back use the same listener class and differ only in constructor argument
        // order, which is what selects their behaviour.
        view.findViewById(R.id.btnClose).setOnClickListener(new PanelClickListener(this, windowManager, controlPanel, view));
        view.findViewById(R.id.btnBack).setOnClickListener(new PanelClickListener(windowManager, view, this, controlPanel));
        // Focusable, so the name can be typed
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it. The
        // accessibility overlay type works only through the service's window manager.
        params.gravity = Gravity.CENTER;
        windowManager.addView(view, params);
        // INVISIBLE rather than GONE, so the panel keeps its size and place for when it is shown
        // again.
        controlPanel.setVisibility(View.INVISIBLE);
        for (OverlayControl element : elements) {
            element.onReset();
        }
    }

    // Removes the save window and ends the session.
    public void close(WindowManager windowManager, ControlPanel controlPanel, View view) {
        // The save window is removed first. dismiss then needs service.panel to be set.
        windowManager.removeView(view);
        this.service.panel.dismiss();
    }
}
