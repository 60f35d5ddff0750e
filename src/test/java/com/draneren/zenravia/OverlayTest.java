/*
 * Robolectric tests of the accessibility service's lifecycle and of overlay sessions started from
 * the mode popup. Before each test, connect clears the static service instance and settings, then
 * creates, binds and connects the service with an accelerometer present. Sessions come from start,
 * which taps a mode popup row from MainActivity, or from ScriptsActivity after storing a script
 * under the key "s", and returns the service's current panel. Overlay windows are read back from
 * the shadowed window manager through views(), and screen draws them at their positions into PNG
 * files. A script is a JSON array of rows, each starting with the element kind, with numbers as
 * strings and a final orientation code.
 */
package com.draneren.zenravia;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import com.draneren.zenravia.activities.MainActivity;
import com.draneren.zenravia.activities.ScriptsActivity;
import com.draneren.zenravia.services.InformationService;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import overlay.*;
import settings.SettingsStore;
import util.TraceHelper;
import zenravia.overlay.PanelController;

/** The accessibility service, the mode popup, the overlay session and the row format. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayTest {
    /**
     * Drives the service through create, bind and unbind, which the first test uses to check
     * connection and disconnection.
     */
    ServiceController<InformationService> service;
    InformationService svc;
    /**
     * The mode popup most recently opened by start, kept so tests can check that a row tap closed
     * it.
     */
    PopupWindow popup;

    /** The system's part: an accelerometer, then the enabled service bound and connected. */
    @Before
    public void connect() {
        // These are static and outlive a test within one JVM, so they are reset before each test.
        InformationService.instance = null;
        SettingsStore.serviceEnabled = false;
        SettingsStore.targetScale = 1f;
        service = Robolectric.buildService(InformationService.class).create();
        svc = service.get();
        // The accelerometer is registered before the connection runs, so it already exists when
        // the service connects.
        shadowOf(svc.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        service.bind();
        // Invoked reflectively, because here the test plays the system's part in connecting the
        // service.
        ReflectionHelpers.callInstanceMethod(svc, "onServiceConnected");
    }

    @Test
    public void serviceFollowsConnection() throws Exception {
        // Reads the manifest entry with its metadata so an AccessibilityServiceInfo can be built
        // from it the way the system would.
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = svc.getPackageManager().getServiceInfo(new ComponentName(svc, InformationService.class), PackageManager.GET_META_DATA);
        assertEquals("android.permission.BIND_ACCESSIBILITY_SERVICE", ri.serviceInfo.permission);
        AccessibilityServiceInfo info = ReflectionHelpers.callConstructor(AccessibilityServiceInfo.class,
                ClassParameter.from(ResolveInfo.class, ri), ClassParameter.from(Context.class, svc));
        // The declared capabilities must include performing gestures.
        assertNotEquals(0, info.getCapabilities() & AccessibilityServiceInfo.CAPABILITY_CAN_PERFORM_GESTURES);
        assertSame(svc, InformationService.instance);
        assertTrue(SettingsStore.serviceEnabled);
        // Unbinding must clear both the static instance and the enabled flag that connecting set.
        service.unbind();
        assertNull(InformationService.instance);
        assertFalse(SettingsStore.serviceEnabled);
    }

    @Test
    public void modePopupRowsStartSessions() throws Exception {
        // Row 1 picks manual mode, with no script.
        PanelController p = start(null, R.id.row1);
        assertFalse(popup.isShowing());
        assertTrue(SettingsStore.manualMode);
        // The choice is also stored in the "Options" preferences under "ManualMode".
        assertTrue(svc.getSharedPreferences("Options", 0).getBoolean("ManualMode", false));
        assertSame(p, svc.panel);
        // The control panel is added as an accessibility overlay window.
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, ((WindowManager.LayoutParams) p.getControlPanel().getLayoutParams()).type);
        assertNull(p.getScriptName());
        assertTrue(p.getElements().isEmpty());

        // A second session from a one-row script through row 2, recording mode, while the first is
        // still open.
        PanelController q = start("[[\"Target\",\"10\",\"20\",\"5\",\"6\",\"1\"]]", R.id.row2);
        assertTrue(SettingsStore.recordingMode && !SettingsStore.manualMode);
        // The session's script name is the preferences key the script was stored under.
        assertEquals("s", q.getScriptName());
        assertEquals(1, q.getElements().size());
        // Starting a new session removed the earlier control panel's window.
        assertFalse(views().contains(p.getControlPanel())); // the earlier session ended
    }

    @Test
    public void manualSessionAddsDragsHidesAndRemoves() throws Exception {
        // Stored before the session starts so the panel is built at scale 2, where the toggle
        // button is 100 px wide.
        svc.getSharedPreferences("Options", 0).edit().putFloat("OverlayScale", 2f).commit();
        PanelController p = start(null, R.id.row1);
        View panel = p.getControlPanel();
        assertEquals(100, panel.findViewById(R.id.btnToggle).getLayoutParams().width);
        // Manual mode hides the record button.
        assertEquals(View.GONE, panel.findViewById(R.id.btnRecord).getVisibility());
        panel.findViewById(R.id.btnAddTarget).performClick();
        panel.findViewById(R.id.btnAddSwipe).performClick();
        // Elements keep their adding order; labels count them from 1, so the swipe, element 2,
        // shows "2" on its end handle.
        OverlayTarget t = (OverlayTarget) p.getElements().get(0);
        OverlaySwipe s = (OverlaySwipe) p.getElements().get(1);
        assertEquals("1", t.handle.label.getText().toString());
        assertEquals("2", s.end.label.getText().toString());
        assertTrue(views().containsAll(List.of(t.handle.label, s.start.label, s.end.label, s.line)));
        int x = t.layoutParams.x, y = t.layoutParams.y;
        // A drag from (10,10) to (40,50) moves the window by the delta, 30 right and 40 down.
        touch(t.handle.label, ACTION_DOWN, 10, 10);
        touch(t.handle.label, ACTION_MOVE, 40, 50);
        assertEquals(x + 30, t.layoutParams.x);
        assertEquals(y + 40, t.layoutParams.y);
        screen("overlay_manual");

        // The edit button toggles overlay visibility: the first press hides handles and lines, the
        // second shows them again.
        panel.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.INVISIBLE, t.handle.label.getVisibility());
        assertEquals(View.INVISIBLE, s.line.getVisibility());
        panel.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.VISIBLE, s.line.getVisibility());

        // Remove takes the last element off the list and removes all of its windows.
        panel.findViewById(R.id.btnRemove).performClick();
        assertEquals(List.of(t), p.getElements());
        assertFalse(views().contains(s.line) || views().contains(s.end.label));
        panel.findViewById(R.id.btnRemove).performClick();
        // A press on the empty list must not throw.
        panel.findViewById(R.id.btnRemove).performClick(); // empty list
        assertTrue(p.getElements().isEmpty());
        assertFalse(views().contains(t.handle.label));
    }

    @Test
    public void recordingTurnsStrokeIntoGesture() throws Exception {
        // Row 2 starts a recording session, which hides the add buttons.
        PanelController p = start(null, R.id.row2);
        View panel = p.getControlPanel();
        assertEquals(View.GONE, panel.findViewById(R.id.btnAddTarget).getVisibility());
        panel.findViewById(R.id.btnRecord).performClick();
        // Pressing record adds a capture window, which is the newest window.
        View capture = views().get(views().size() - 1);
        // The stroke behind the capture's touch listener is kept to compare its timings with the
        // gesture made from it.
        SwipeGesture stroke = (SwipeGesture) ((GestureTouchListener) shadowOf(capture).getOnTouchListener()).target;
        touch(capture, ACTION_DOWN, 50, 60);
        touch(capture, ACTION_MOVE, 100, 150);
        touch(capture, ACTION_MOVE, 150, 250);
        screen("overlay_recording");
        // Lifting the finger ends the stroke and turns it into a gesture element.
        touch(capture, ACTION_UP, 150, 250);
        screen("overlay_recorded");

        OverlayGesture g = (OverlayGesture) p.getElements().get(0);
        // Every touch point is kept, in order.
        assertEquals(List.of(new Pair<>(50f, 60f), new Pair<>(100f, 150f), new Pair<>(150f, 250f)), g.points);
        assertEquals(25, g.start.layoutParams.x); // centred on the touch
        // The end handle is centred on the last point like the start one: its y is 250 less 25,
        // 225.
        assertEquals(225, g.end.layoutParams.y);
        assertEquals(stroke.startDelay, g.delayTime);
        assertEquals(stroke.duration, g.durationTime);
        // The capture window and the drawn path are removed once the gesture exists.
        assertFalse(views().contains(capture) || views().contains(stroke.pathView));
        assertTrue(views().containsAll(List.of(g.start.label, g.end.label)));
    }

    @Test
    public void rowsRoundTripMapOrientationAndRejectMalformed() throws Exception {
        // Saved in landscape (2), loaded on a 320x470 portrait screen; the unknown row keeps its number
        PanelController p = start("[[\"Target\",\"10\",\"20\",\"5\",\"6\",\"1\"],[\"Bogus\"],"
                + "[\"Swipe\",\"47\",\"32\",\"94\",\"64\",\"7\",\"8\",\"2\"],"
                + "[\"Gesture\",\"1\",\"2\",\"3\",\"4\",\"47.0,32.0;94.0,64.0\",\"9\",\"10\",\"2\"]]", R.id.row1);
        screen("overlay_loaded");
        // Rows saved in landscape come back with x and y swapped, so the swipe's 47,32 and 94,64
        // become 32,47 and 64,94 and the orientation becomes 1; the target, saved at 1, is
        // unchanged and the Bogus row is dropped.
        List<String> rows = List.of("[\"Target\",\"10\",\"20\",\"5\",\"6\",\"1\"]",
                "[\"Swipe\",\"32\",\"47\",\"64\",\"94\",\"7\",\"8\",\"1\"]",
                "[\"Gesture\",\"0\",\"2\",\"2\",\"5\",\"32.0,47.0;64.0,94.0\",\"9\",\"10\",\"1\"]");
        assertEquals(rows, rows(p));
        // The swipe was the third row, so it keeps the label "3" though the row before it was
        // dropped.
        assertEquals("3", ((OverlaySwipe) p.getElements().get(1)).start.label.getText().toString());

        // Saving under "s" and loading the stored text again must yield the same rows.
        assertTrue(TraceHelper.saveScript(svc, p.getElements(), "s", 1));
        assertEquals(rows, rows(start(svc.getSharedPreferences("Scripts", 0).getString("s", null), R.id.row1)));

        // A Target row with too few values loads nothing and shows the script error toast.
        assertTrue(start("[[\"Target\",\"10\"]]", R.id.row1).getElements().isEmpty());
        assertEquals(svc.getString(R.string.script_error), ShadowToast.getTextOfLatestToast());
    }

    /** Taps a row of the mode popup from Main's start view, or from the run button of script s. */
    PanelController start(String script, int row) throws Exception {
        Activity a;
        if (script == null) {
            a = Robolectric.setupActivity(MainActivity.class);
            a.findViewById(R.id.main_start_option).performClick();
        } else {
            // Stored under "s", which the loaded session then reports as its script name.
            svc.getSharedPreferences("Scripts", 0).edit().putString("s", script).commit();
            a = Robolectric.setupActivity(ScriptsActivity.class);
            a.findViewById(R.id.runScriptButton).performClick();
        }
        // The mode popup is the latest popup window shown in the application.
        popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        ShadowLooper.idleMainLooper();
        StartAppTest.writePng(popup.getContentView(), "overlay_mode_popup");
        popup.getContentView().findViewById(row).performClick();
        // Idled so any work the row tap posted has run before svc.panel is read.
        ShadowLooper.idleMainLooper();
        return svc.panel;
    }

    /**
     * Each element formats itself with formatLabel(1); the expected rows end with the same 1.
     */
    static List<String> rows(PanelController p) {
        List<String> rows = new ArrayList<>();
        for (OverlayControl e : p.getElements()) rows.add(e.formatLabel(1));
        return rows;
    }

    List<View> views() {
        // All windows added through the service's window manager, in adding order.
        return ((ShadowWindowManagerImpl) Shadow.extract(svc.getSystemService(WindowManager.class))).getViews();
    }

    static void touch(View v, int action, float x, float y) {
        // A single event at time 0 with no meta state, dispatched straight to the view.
        v.dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
    }

    /** Draws the overlay windows in place into target/NAME.png. */
    void screen(String name) throws Exception {
        ShadowLooper.idleMainLooper();
        // A 320 by 470 bitmap, the screen size the row test maps orientations on.
        Bitmap b = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // A dark grey background so the overlay windows stand out.
        c.drawColor(0xFF444444);
        for (View v : views()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            // Only overlay windows are drawn; activity windows are skipped.
            if (lp.type != WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY) continue;
            // Each window is drawn at its own position, then the canvas is moved back so the next
            // one starts from the origin.
            c.translate(lp.x, lp.y);
            v.draw(c);
            c.translate(-lp.x, -lp.y);
        }
        // Written under target/, relative to the working directory, which must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
