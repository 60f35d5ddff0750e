/*
 * Robolectric tests of the settings screen, its hints, its reset and low-value warning, and the
 * accessibility popup that guards starting the service. open builds MainActivity into the shared
 * static main, clicks one view and builds the screen that click asked for. It returns the
 * controller, so a test can pause and resume that screen as the app would on leaving and
 * returning. connectService builds InformationService and drives its connection callback, giving
 * the state the screens find once the user has turned the service on. reset clears the static
 * flags and the service instance, and ScriptsTest calls it too.
 */
package com.draneren.zenravia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.draneren.zenravia.activities.*;
import com.draneren.zenravia.services.InformationService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import settings.SettingsStore;

/** The settings screen and the accessibility popup, started from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class SettingsTest {
    /**
     * Static so the static open can hand the last main screen to tests that inspect its started
     * intents.
     */
    static MainActivity main;

    @Before
    public void reset() {
        SettingsStore.serviceEnabled = false;
        SettingsStore.popupShown = false;
        // The service instance is static, so a connection made by an earlier test would otherwise
        // remain.
        InformationService.instance = null;
    }

    /** Starts Main, clicks the view with that id, starts the screen it asks for. */
    static <T extends Activity> ActivityController<T> open(int id, Class<T> type) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(id).performClick();
        // The controller comes back already set up, that is created, started and resumed.
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** The service as the host connects it once the user turns it on. */
    static void connectService() {
        InformationService service = Robolectric.buildService(InformationService.class).create().get();
        // The callback runs by reflection, as the host would run it after the user enables the
        // service.
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
    }

    static PopupWindow latestPopup() {
        // Idling first lets a popup shown through posted work appear before it is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowEditAndKeepOptions() throws Exception {
        ActivityController<SettingsActivity> c = open(R.id.main_settings_icon, SettingsActivity.class);
        SettingsActivity s = c.get();
        // Fresh defaults: 1000 for swipe time and loop on.
        assertEquals("1000", text(s, R.id.swipeTimeInput));
        assertTrue(s.binding.loopInput.isChecked());
        StartAppTest.writePng(s.getWindow().getDecorView(), "settings");
        s.binding.swipeTimeInput.setText("777");
        s.binding.loopInput.performClick();
        // Pausing is what writes the edited options to storage.
        c.pause();
        // Resetting the static value means the reopened screen shows 777 only if Main loaded it
        // from storage.
        SettingsStore.swipeTime = 1000L;
        SettingsActivity again = open(R.id.main_settings_icon, SettingsActivity.class).get();
        assertEquals("777", text(again, R.id.swipeTimeInput));
        assertFalse(again.binding.loopInput.isChecked());
        again.findViewById(R.id.customizeButton).performClick();
        assertEquals(CustomizeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.findViewById(R.id.settingsClose).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void eachRowShowsItsHint() {
        SettingsActivity s = open(R.id.main_settings_icon, SettingsActivity.class).get();
        // rows and hints are paired by index, so each label must sit at the same position as its
        // hint.
        int[] rows = {R.id.clickTimeLabel, R.id.swipeTimeLabel, R.id.pauseTimeLabel, R.id.loopLabel, R.id.randomLocationLabel,
                R.id.randomDelayLabel, R.id.startDelayLabel, R.id.timeSettingsLabel, R.id.toggleVisibilityLabel, R.id.serviceLabel};
        int[] hints = {R.string.hint_click_time, R.string.hint_swipe_time, R.string.hint_pause_time, R.string.hint_loop,
                R.string.hint_random_location, R.string.hint_random_delay, R.string.hint_start_delay,
                R.string.hint_time_settings, R.string.hint_toggle_visibility, R.string.hint_service};
        for (int i = 0; i < rows.length; i++) {
            s.findViewById(rows[i]).performClick();
            // Each hint popup's content is a single TextView holding the hint string.
            assertEquals(s.getString(hints[i]), ((TextView) latestPopup().getContentView()).getText());
        }
    }

    @Test
    public void lowValueWarningAndReset() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Options", 0).edit()
                .putFloat("TargetScale", 1.6f).putFloat("OverlayScale", 0.7f).commit();
        ActivityController<SettingsActivity> c = open(R.id.main_settings_icon, SettingsActivity.class);
        SettingsActivity s = c.get();
        // Click times below 20 show the low-value warning: 19 shows it, and 20 hides it.
        s.binding.clickTimeInput.setText("19");
        assertEquals(View.VISIBLE, s.binding.lowValueView.getVisibility());
        s.binding.clickTimeInput.setText("20");
        assertEquals(View.GONE, s.binding.lowValueView.getVisibility());
        s.binding.clickTimeInput.setText("5");
        s.binding.swipeTimeInput.setText("777");
        s.binding.loopInput.performClick();
        // Reset returns the options to their defaults, including the scales stored as 1.6 and 0.7,
        // and hides the warning now that the click time is 1000 again.
        s.findViewById(R.id.resetButton).performClick();
        assertEquals("1000", text(s, R.id.clickTimeInput));
        assertEquals("1000", text(s, R.id.swipeTimeInput));
        assertEquals("0", text(s, R.id.randomDelayInput));
        assertTrue(s.binding.loopInput.isChecked());
        assertTrue(s.binding.timeSettingsInput.isChecked());
        assertEquals(View.GONE, s.binding.lowValueView.getVisibility());
        // The reset scales are kept when the screen is left, so a restart loads them
        c.pause();
        // Building Main reloads the stored options into SettingsStore.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1f, SettingsStore.targetScale, 0);
        assertEquals(1f, SettingsStore.overlayScale, 0);
    }

    @Test
    public void serviceRowTurnsOffOrExplains() {
        ActivityController<SettingsActivity> c = open(R.id.main_settings_icon, SettingsActivity.class);
        SettingsActivity s = c.get();
        // With the service off, the row offers to turn it on by way of the accessibility popup.
        assertEquals("Off", text(s, R.id.serviceButton));
        s.findViewById(R.id.serviceButton).performClick();
        PopupWindow popup = s.popupHolder.popup;
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btnPortrait).performClick();
        // Pause, connect and resume follow the trip to system settings; on resume the popup closes
        // and the row reads On.
        c.pause();
        connectService();
        c.resume();
        assertFalse(popup.isShowing());
        assertEquals("On", text(s, R.id.serviceButton));
        // With the service on, a click turns it off directly, without a popup.
        s.findViewById(R.id.serviceButton).performClick();
        assertFalse(SettingsStore.serviceEnabled);
        assertEquals("Off", text(s, R.id.serviceButton));
    }

    @Test
    public void accessibilityPopupFromStart() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_start_option).performClick();
        PopupWindow popup = main.popupHolder.popup;
        View v = popup.getContentView();
        TextView detail = v.findViewById(R.id.popup_detail_text);
        View arrow = v.findViewById(R.id.check);
        // The divider toggles the detail text and swaps the arrow between the up and down
        // drawables.
        v.findViewById(R.id.divider).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(R.drawable.arrow_up, shadowOf(arrow.getBackground()).getCreatedFromResId());
        ShadowLooper.idleMainLooper();
        StartAppTest.writePng(v.getRootView(), "accessibility_popup");
        v.findViewById(R.id.divider).performClick();
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(R.drawable.arrow_down, shadowOf(arrow.getBackground()).getCreatedFromResId());
        // The landscape button opens Help.
        v.findViewById(R.id.btnLandscape).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The portrait button marks the popup as shown and opens the system accessibility
        // settings.
        v.findViewById(R.id.btnPortrait).performClick();
        assertTrue(SettingsStore.popupShown);
        assertEquals(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The copy button closes the popup and clears popupShown.
        v.findViewById(R.id.copyPortraitButton).performClick();
        assertFalse(popup.isShowing());
        assertFalse(SettingsStore.popupShown);
        main.findViewById(R.id.main_start_option).performClick();
        v = main.popupHolder.popup.getContentView();
        // A 500-pixel downward drag dismisses the reopened popup.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500, 0));
        assertFalse(main.popupHolder.popup.isShowing());
    }
}
