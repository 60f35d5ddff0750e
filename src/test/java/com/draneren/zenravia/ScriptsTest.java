/*
 * Robolectric tests of the scripts list and the sandbox: adding, saving, sharing, running and
 * deleting scripts, and the marker the sandbox draws where it is touched. Saved scripts live in
 * the "Scripts" shared preferences, keyed by name with the script text as value, and scripts()
 * reads them back to check each step. Saving makes the scripts screen rebuild itself, so save
 * returns whichever ScriptsActivity is resumed afterwards, and callers must carry on with that
 * instance.
 */
package com.draneren.zenravia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.draneren.zenravia.activities.*;
import com.draneren.zenravia.services.InformationService;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The scripts screen and the sandbox, started from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class ScriptsTest {
    /**
     * One script with one element, which a run turns into a single panel element.
     */
    static final String SCRIPT = "[[\"Target\",\"10\",\"20\",\"0\",\"5\",\"1\"]]";

    @Before
    public void reset() {
        // Reuses the settings reset, clearing the service flags and the service instance so no
        // earlier test leaves the service connected.
        new SettingsTest().reset();
    }

    static Map<String, ?> scripts() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Scripts", 0).getAll();
    }

    /** Types into the input area and saves; the screen rebuilds itself, so returns the new one. */
    static ScriptsActivity save(ScriptsActivity s, String name, String script) {
        s.binding.nameInput.setText(name);
        s.binding.scriptInput.setText(script);
        s.findViewById(R.id.saveScriptButton).performClick();
        // Idling lets the posted rebuild happen before the resumed activities are looked up.
        ShadowLooper.idleMainLooper();
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof ScriptsActivity) return (ScriptsActivity) a;
        }
        // Null when no scripts screen is resumed after the save.
        return null;
    }

    @Test
    public void scriptsAddRunShareClose() throws Exception {
        ScriptsActivity s = SettingsTest.open(R.id.main_scripts_option, ScriptsActivity.class).get();
        View area = s.findViewById(R.id.scriptInputArea);
        s.findViewById(R.id.addScriptButton).performClick();
        assertEquals(View.VISIBLE, area.getVisibility());
        s.findViewById(R.id.cancelScriptButton).performClick();
        assertEquals(View.GONE, area.getVisibility());
        s.findViewById(R.id.addScriptButton).performClick();
        s = save(s, "one", SCRIPT);
        assertEquals(SCRIPT, scripts().get("one"));
        // A successful save leaves the name field empty in the rebuilt screen.
        assertEquals("", s.binding.nameInput.getText().toString());
        View row = s.binding.scriptsList.getChildAt(0);
        assertEquals("one", ((TextView) row.findViewById(R.id.scriptTitle)).getText().toString());
        StartAppTest.writePng(s.getWindow().getDecorView(), "scripts");

        row.findViewById(R.id.shareScriptButton).performClick();
        // Sharing goes through a chooser whose wrapped intent carries the script text.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(SCRIPT, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));

        // With no service connected, running a script shows the accessibility popup first.
        row.findViewById(R.id.runScriptButton).performClick();
        PopupWindow popup = s.popupHolder.popup;
        popup.getContentView().findViewById(R.id.btnPortrait).performClick();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Pause, connect and resume follow the trip to system settings and back with the service
        // switched on; the resume closes the popup.
        host.callActivityOnPause(s);
        SettingsTest.connectService();
        host.callActivityOnResume(s);
        assertFalse(popup.isShowing());
        // The second run takes place with an accelerometer registered in the sensor manager.
        shadowOf(s.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        row.findViewById(R.id.runScriptButton).performClick();
        // Choosing row1 in the mode popup starts the panel with this script's name and its one
        // element.
        SettingsTest.latestPopup().getContentView().findViewById(R.id.row1).performClick();
        assertEquals("one", InformationService.instance.panel.getScriptName());
        assertEquals(1, InformationService.instance.panel.getElements().size());

        s.findViewById(R.id.closeScriptsButton).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void saveRejectsEmptyAndNamesUnnamedByTime() {
        ScriptsActivity s = SettingsTest.open(R.id.main_scripts_option, ScriptsActivity.class).get();
        s.findViewById(R.id.addScriptButton).performClick();
        // An empty script is refused with a toast and no rebuild, so save finds the same activity.
        assertSame(s, save(s, "named", ""));
        assertEquals("Please insert your script.", ShadowToast.getTextOfLatestToast());
        assertTrue(scripts().isEmpty());
        // An empty name is allowed; the script is then stored under the time of saving.
        s = save(s, "", "text");
        String name = scripts().keySet().iterator().next();
        // The generated key is two-digit hours, minutes and seconds joined by colons.
        assertTrue(name, name.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("text", scripts().get(name));
        assertEquals(1, s.binding.scriptsList.getChildCount());
    }

    @Test
    public void deleteOneOfTwoRows() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Scripts", 0).edit()
                .putString("a", "x").putString("b", "y").commit();
        ScriptsActivity s = SettingsTest.open(R.id.main_scripts_option, ScriptsActivity.class).get();
        // Row 0 is script a; deleting it removes both the row and the stored entry, leaving only
        // b.
        s.binding.scriptsList.getChildAt(0).findViewById(R.id.deleteScriptButton).performClick();
        assertEquals(1, s.binding.scriptsList.getChildCount());
        assertEquals("b", ((TextView) s.binding.scriptsList.getChildAt(0).findViewById(R.id.scriptTitle)).getText().toString());
        assertEquals(Map.of("b", "y"), scripts());
    }

    @Test
    public void sandboxMarkerAppearsAndGoes() throws Exception {
        SandboxActivity s = SettingsTest.open(R.id.main_sandbox_option, SandboxActivity.class).get();
        View root = s.getWindow().getDecorView();
        int before = s.binding.layout.getChildCount();
        // A touch down at (100, 200) appends a marker as the next child of the layout.
        s.binding.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        View marker = s.binding.layout.getChildAt(before);
        // Measuring and laying out the root gives the marker its size and place, so its centre can
        // be compared with the touch point to within one pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        assertEquals(100, marker.getX() + marker.getWidth() / 2f, 1);
        assertEquals(200, marker.getY() + marker.getHeight() / 2f, 1);
        StartAppTest.writePng(root, "sandbox");
        // After one second of looper time the marker has been removed again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(before, s.binding.layout.getChildCount());
    }
}
