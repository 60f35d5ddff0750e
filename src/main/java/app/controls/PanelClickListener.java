/*
 * Handles a click on a panel button in one of two ways, chosen by which constructor built the
 * listener. Mode 0 hands closing to the editor. Mode 1 removes the view itself, stops every
 * overlay control in the editor's element list and then shows the control panel again.
 */
package app.controls;

import editor.ScriptEditor;

import android.view.View;
import android.view.WindowManager;

import com.draneren.zenravia.windows.ControlPanel;

import overlay.OverlayControl;

import java.util.ArrayList;

public final class PanelClickListener implements View.OnClickListener {
   public final WindowManager windowManager;
   public final ScriptEditor controller;
   /**
    * Fixed for each instance: the constructor taking the editor first sets 0, and the one taking
    * the window manager first sets 1.
    */
   public final int mode;
   public final ControlPanel controlPanel;
   public final View view;

   public PanelClickListener(ScriptEditor controller, WindowManager windowManager, ControlPanel controlPanel, View view) {
      this.controller = controller;
      this.windowManager = windowManager;
      this.controlPanel = controlPanel;
      this.mode = 0;
      this.view = view;
   }

   @Override
   public final void onClick(View it) {
      switch (this.mode) {
         case 0 -> {
            View viewRef = this.view;
            this.controller.close(this.windowManager, this.controlPanel, viewRef);
            return;
         }
         default -> {
            // The removed view is the one passed to the mode-1 constructor, and the panel is made
            // visible only after all controls have been stopped.
            this.windowManager.removeView(this.view);

            for (Object item : (ArrayList) this.controller.elements) {
               OverlayControl rect = (OverlayControl) item;
               rect.onStop();
            }

            this.controlPanel.setVisibility(View.VISIBLE);
         }
      }
   }

   public PanelClickListener(
           WindowManager windowManager, View bindViewCaptor, ScriptEditor clickBindingsTable, ControlPanel controlPanel
   ) {
      this.mode = 1;
      this.windowManager = windowManager;
      this.view = bindViewCaptor;
      this.controller = clickBindingsTable;
      this.controlPanel = controlPanel;
   }
}
