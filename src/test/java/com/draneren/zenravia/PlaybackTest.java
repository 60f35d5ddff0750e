/*
 * Robolectric tests of overlay playback, saving and the timing editor, run in a session on a
 * connected accessibility service. connect pauses the choreographer, starts the service with an
 * accelerometer and connects it; start then opens a manual session through row 1 of the mode popup
 * and idles one second. play advances the main looper in 10 ms steps and records, from its own
 * start, when each newly dispatched gesture shows up, so timings are checked at 10 ms resolution.
 * stroke turns a dispatched gesture's first stroke into sampled path points and its duration. The
 * save and editor tests work through the windows the panel adds, the newest one found by top().
 */
package com.draneren.zenravia;

import static java.util.Arrays.asList;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.accessibilityservice.GestureDescription.StrokeDescription;
import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import com.draneren.zenravia.activities.MainActivity;
import com.draneren.zenravia.activities.ScriptsActivity;
import com.draneren.zenravia.services.InformationService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import overlay.OverlayState;
import overlay.OverlayTarget;
import settings.SettingsStore;
import zenravia.overlay.PanelController;

/** Playback, saving and the timing editor, in an overlay session on the connected service.
 *  The overlay package is instrumented so its clock (the one-second guard) is the host's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "zenravia.overlay")
public class PlaybackTest {
    InformationService svc;
    PanelController p;

    @Before
    public void connect() {
        ShadowChoreographer.setPaused(true);
        svc = Robolectric.setupService(InformationService.class);
        shadowOf(svc.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ReflectionHelpers.callInstanceMethod(svc, "onServiceConnected");
    }

    /** Main (it loads the options) -> its start view, or the script's run button -> mode popup row 1. */
    void start(String script) {
        Activity a = Robolectric.setupActivity(MainActivity.class);
        if (script != null) {
            svc.getSharedPreferences("Scripts", 0).edit().putString("s", script).commit();
            a = Robolectric.setupActivity(ScriptsActivity.class);
        }
        a.findViewById(script == null ? R.id.main_start_option : R.id.runScriptButton).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.row1).performClick();
        p = svc.panel;
        idleMainLooper(1000, MILLISECONDS);
    }

    void png(View v, String name) throws Exception {
        // A short idle so pending drawing runs before the snapshot.
        idleMainLooper(20, MILLISECONDS);
        StartAppTest.writePng(v, name);
    }

    void click(int id) { p.getControlPanel().findViewById(id).performClick(); }

    /**
     * The panel's windows in adding order, so the last one is the window opened most recently.
     */
    List<View> windows() { return ((ShadowWindowManagerImpl) shadowOf(p.getWindowManager())).getViews(); }

    View top() { return windows().get(windows().size() - 1); }

    List<ShadowAccessibilityService.GestureDispatch> gestures() { return shadowOf(svc).getGesturesDispatched(); }

    /** Idles ms; the times, from now, at which gestures were dispatched. */
    List<Long> play(long ms) {
        List<Long> times = new ArrayList<>();
        long t0 = SystemClock.uptimeMillis();
        // n starts at the gestures already dispatched, so only those dispatched during this call
        // are timed; the loop stops after ms of uptime.
        for (int n = gestures().size(); SystemClock.uptimeMillis() - t0 < ms; ) {
            idleMainLooper(10, MILLISECONDS);
            // Counts are checked after each 10 ms step, so a dispatch is reported at the end of
            // the step it fell in.
            for (; n < gestures().size(); n++) times.add(SystemClock.uptimeMillis() - t0);
        }
        return times;
    }

    /** The stroke of gesture i: its points along the path and its duration. */
    String stroke(int i) {
        StrokeDescription s = gestures().get(i).description().getStroke(0);
        // approximate gives (fraction, x, y) triples along the path; "[0.0, 125.0, 225.0, 1.0,
        // 125.0, 225.0] 50" is a tap at 125,225 lasting 50 ms.
        return Arrays.toString(s.getPath().approximate(1f)) + " " + s.getDuration();
    }

    boolean touchable(int i) {
        // A handle is touchable when FLAG_NOT_TOUCHABLE is clear; playback sets it and clears it
        // again at the end.
        return (((OverlayState) p.getElements().get(i)).handles()[0].layoutParams.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    @Test
    public void playback() throws Exception {
        start("[[\"Target\",\"100\",\"200\",\"300\",\"50\",\"1\"],[\"Swipe\",\"10\",\"20\",\"110\",\"220\",\"0\",\"400\",\"1\"],"
            + "[\"Gesture\",\"10\",\"20\",\"30\",\"40\",\"10.0,20.0;50.0,20.0;50.0,60.0\",\"100\",\"200\",\"1\"]]");
        // With looping off, playback runs one pass and stops.
        SettingsStore.loop = false;
        png(p.getControlPanel(), "panel");
        click(R.id.btnToggle);
        // The status shows the pass number, 1.
        assertEquals("1", p.getStatusText().getText().toString());
        assertFalse(touchable(0));
        // start delay 1000 + 500, then each element's delay; the next one waits for the duration
        assertEquals(asList(1800L, 1850L, 2350L), play(5000));
        // The target's and swipe's points come out 25 greater in each coordinate than the row's
        // numbers, while the gesture's points are used as written.
        assertEquals("[0.0, 125.0, 225.0, 1.0, 125.0, 225.0] 50", stroke(0));
        assertEquals("[0.0, 35.0, 45.0, 1.0, 135.0, 245.0] 400", stroke(1));
        assertEquals("[0.0, 10.0, 20.0, 0.5, 50.0, 20.0, 1.0, 50.0, 60.0] 200", stroke(2));
        // After the pass, the session is inactive, the status is hidden and the handles take
        // touches again.
        assertFalse(p.getActive());
        assertEquals(View.GONE, p.getStatusText().getVisibility());
        assertTrue(touchable(0) && touchable(2));
    }

    @Test
    public void loopsUntilShaken() throws Exception {
        start(null);
        // The target added next takes this as its duration.
        SettingsStore.clickTime = 100;
        click(R.id.btnAddTarget);
        click(R.id.btnToggle);
        // after the last element's 100 ms the next loop starts after the pause time, 1000
        assertEquals(asList(1500L, 2600L), play(2650));
        // The status now counts the second loop.
        assertEquals("2", p.getStatusText().getText().toString());
        png(p.getControlPanel(), "panel_loop2");
        SensorManager sm = svc.getSystemService(SensorManager.class);
        // An accelerometer reading of 30 on the x axis counts as a shake and stops playback.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {30, 0, 0}).build());
        assertFalse(p.getActive());
        assertEquals(asList(), play(5000));
    }

    @Test
    public void toggleGuardAndNoElements() {
        start(null);
        // With no elements, toggling only shows the toast and does not start.
        click(R.id.btnToggle);
        assertEquals("Add a target or a swipe first.", ShadowToast.getTextOfLatestToast());
        click(R.id.btnAddTarget);
        idleMainLooper(1000, MILLISECONDS);
        click(R.id.btnToggle);
        assertTrue(p.getActive());
        click(R.id.btnToggle);
        assertFalse(p.getActive());
        // 999 ms after the stop is still within the one-second guard, so the next toggle is
        // ignored.
        idleMainLooper(999, MILLISECONDS);
        click(R.id.btnToggle);
        assertFalse("within a second of the stop", p.getActive());
        assertEquals(asList(), play(3000));
    }

    @Test
    public void newSessionStopsPlayback() {
        start(null);
        click(R.id.btnAddTarget);
        idleMainLooper(1000, MILLISECONDS);
        click(R.id.btnToggle);
        // Opening a new session ends the playing one; no gesture follows.
        start(null);
        assertEquals(asList(), play(3000));
    }

    EditText name;
    Button save;

    /**
     * Opening the save window makes it the newest window, where its name field and save button are
     * found.
     */
    void openSave() {
        click(R.id.btnPlayScript);
        name = top().findViewById(R.id.scriptName);
        save = top().findViewById(R.id.btnSave);
    }

    String saved(String key) { return svc.getSharedPreferences("Scripts", 0).getString(key, null); }

    @Test
    public void save() throws Exception {
        start(null);
        click(R.id.btnAddTarget);
        openSave();
        // The control panel is hidden while the save window is open.
        assertEquals(View.INVISIBLE, p.getControlPanel().getVisibility());
        name.setText("a");
        png(top(), "save");
        save.performClick();
        // Saving writes the session's single row under the typed name and closes the session.
        assertEquals("[[\"Target\",\"135\",\"210\",\"0\",\"1\",\"1\"]]", saved("a"));
        assertNull(svc.panel);
        // Every overlay window is gone; only the activity's decor remains.
        assertEquals("the decor only", 1, windows().size());
    }

    @Test
    public void overwriteWarningThenOverwrite() throws Exception {
        start(null);
        svc.getSharedPreferences("Scripts", 0).edit().putString("a", "[]").commit();
        click(R.id.btnAddTarget);
        openSave();
        View warning = top().findViewById(R.id.save_warning_text);
        name.setText("a");
        // The name already exists, so the first press only warns, relabels the button and leaves
        // the stored value alone.
        save.performClick();
        png(top(), "save_warning");
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("Overwrite", save.getText().toString());
        assertEquals("[]", saved("a"));
        // Any change to the name clears the warning and restores the Save label.
        name.setText("ab");
        assertEquals(View.GONE, warning.getVisibility());
        assertEquals("Save", save.getText().toString());
        name.setText("a");
        // Back on the existing name, the first press warns again and the second overwrites.
        save.performClick();
        save.performClick();
        assertTrue(saved("a").startsWith("[[\"Target\""));
        assertNull(svc.panel);
    }

    @Test
    public void backCloseNamedAndEmpty() {
        start("[[\"Target\",\"1\",\"2\",\"0\",\"5\",\"1\"]]");
        click(R.id.btnAddTarget);
        openSave();
        // a session from a saved script stores itself first and opens the window with its name
        assertEquals("s", name.getText().toString());
        // The stored script already holds the newly added target, at 135,210.
        assertTrue(saved("s").contains("\"135\",\"210\""));
        // Element handles are hidden while the save window is open.
        assertEquals(View.INVISIBLE, ((OverlayTarget) p.getElements().get(0)).handle.label.getVisibility());
        View w = top();
        // Back closes only the save window and shows the panel and handles again.
        w.findViewById(R.id.btnBack).performClick();
        assertFalse(windows().contains(w));
        assertEquals(View.VISIBLE, p.getControlPanel().getVisibility());
        assertEquals(View.VISIBLE, ((OverlayTarget) p.getElements().get(0)).handle.label.getVisibility());
        openSave();
        name.setText("new");
        // Close ends the session without saving the typed name.
        top().findViewById(R.id.btnClose).performClick();
        assertNull(svc.panel);
        assertNull(saved("new"));
        // The two activity decors remain, from Main and from the scripts screen.
        assertEquals("the decors only", 2, windows().size());
        start(null);
        // With no elements, opening the save window closes the session instead.
        click(R.id.btnPlayScript);
        assertNull("no elements: the session closes", svc.panel);
    }

    /**
     * Each editor row is a child of popupContainer whose last child is its number field.
     */
    EditText field(View editor, int row) {
        ViewGroup r = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.popupContainer)).getChildAt(row);
        return (EditText) r.getChildAt(r.getChildCount() - 1);
    }

    @Test
    public void timingEditor() throws Exception {
        start(null);
        click(R.id.btnAddTarget);
        click(R.id.btnAddSwipe);
        click(R.id.btnPause);
        View editor = top();
        png(editor, "timing_editor");
        assertEquals(View.INVISIBLE, p.getControlPanel().getVisibility());
        // rows: target delay, its duration, swipe delay, its duration
        field(editor, 0).setText("200");
        field(editor, 1).setText("30");
        field(editor, 2).setText("100");
        field(editor, 3).setText("300");
        // cleared, or not a number: the times stay
        field(editor, 0).setText("");
        field(editor, 3).setText("x");
        // Done closes the editor and shows the panel again.
        editor.findViewById(R.id.btnDone).performClick();
        assertEquals(View.VISIBLE, p.getControlPanel().getVisibility());
        assertFalse(windows().contains(editor));
        SettingsStore.loop = false;
        idleMainLooper(1000, MILLISECONDS); // the editor stopped the panel: the one-second guard
        click(R.id.btnToggle);
        // Traced: 1000 + 500 + the target's delay 200 gives 1700, then its duration 30 + the
        // swipe's delay 100 gives 1830; the cleared delay and the "x" duration kept 200 and 300.
        assertEquals(asList(1700L, 1830L), play(3000));
        assertTrue(stroke(0).endsWith(" 30"));
        assertTrue(stroke(1).endsWith(" 300"));
    }
}
