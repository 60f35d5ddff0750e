/*
 * Robolectric tests that walk from the main screen into Help, About, Licences, Customize and the
 * start popups. Each test clicks views and checks the intents, popups, toasts and stored settings
 * that follow, and writes a PNG of each screen along the way. The helpers open, popup and link
 * each click one view and then read what the click left behind: either the next started intent or
 * the latest popup window. SettingsStore keeps its values in static fields that outlive any
 * activity, so reset puts them back before each test and builds a fresh MainActivity into main.
 */
package com.draneren.zenravia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.draneren.zenravia.activities.*;
import com.draneren.zenravia.license.Licenses;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import settings.SettingsStore;

/** The Main, Help, About, Licences and Customize screens, each run from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * Main screen built fresh by reset; tests that need preferences read at creation build it
     * again themselves.
     */
    MainActivity main;

    @Before
    public void reset() {
        // The store's flags and scales are static, so values left by an earlier test would
        // otherwise leak into this one.
        SettingsStore.serviceEnabled = SettingsStore.popupShown = false;
        SettingsStore.targetScale = SettingsStore.overlayScale = 1f;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks view id on from and starts the activity it asked for. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // Robolectric records started activities rather than launching them, and this pops the one
        // the click asked for; a click that starts nothing leaves intent null and fails on the
        // next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent gives the new screen the same data and extras the app
        // sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View popup(Activity from, int id) {
        from.findViewById(id).performClick();
        // Running queued main-looper work lets a popup whose show was posted actually appear
        // before the latest window is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void png(View view, String name) throws Exception {
        // Idles first so layout and posted work finish before the texts are printed and the view
        // is drawn into target/NAME.png.
        ShadowLooper.idleMainLooper();
        StartAppTest.print(view);
        StartAppTest.writePng(view, name);
    }

    static String link(Activity from, int id) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Web links carry their address as data, while in-app screens carry only a component, so
        // one string covers both; for example, the settings icon yields SettingsActivity's class
        // name.
        return intent.getData() == null ? intent.getComponent().getClassName() : intent.getData().toString();
    }

    @Test
    public void mainOpensEachScreenAndLoadsOptions() throws Exception {
        // Options are written before Main is built again, since Main loads them into SettingsStore
        // when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("Options", 0).edit()
                .putFloat("TargetScale", 1.5f).putBoolean("Loop", false).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1.5f, SettingsStore.targetScale, 0);
        assertFalse(SettingsStore.loop);
        png(main.getWindow().getDecorView(), "main");
        assertEquals(SettingsActivity.class.getName(), link(main, R.id.main_settings_icon));
        assertEquals(AboutUsActivity.class.getName(), link(main, R.id.main_about_icon));
        assertEquals(HelpActivity.class.getName(), link(main, R.id.main_help_option));
        assertEquals(SandboxActivity.class.getName(), link(main, R.id.main_sandbox_option));
        assertEquals(ScriptsActivity.class.getName(), link(main, R.id.main_scripts_option));
    }

    @Test
    public void startPopupFollowsServiceAndClosesOnResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // With serviceEnabled false from reset, the start option shows the accessibility popup,
        // and popupHolder must hold that same window.
        View view = popup(main, R.id.main_start_option);
        png(view, "main_accessibility_popup");
        assertSame(view, main.popupHolder.popup.getContentView());
        view.findViewById(R.id.btnPortrait).performClick();
        // The portrait button leads to the system accessibility settings.
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        // Pausing and resuming, as on return from system settings, closes the popup and clears
        // popupShown.
        controller.pause().resume();
        assertFalse(main.popupHolder.popup.isShowing());
        assertFalse(SettingsStore.popupShown);
        // Once the service counts as enabled, the same option shows the mode popup instead,
        // recognised by its row1.
        SettingsStore.serviceEnabled = true;
        view = popup(main, R.id.main_start_option);
        png(view, "main_mode_popup");
        assertNotNull(view.findViewById(R.id.row1));
    }

    @Test
    public void helpPopupsCloseByContinueAndDrag() throws Exception {
        HelpActivity help = open(main, R.id.main_help_option, HelpActivity.class);
        png(help.getWindow().getDecorView(), "help");
        View view = popup(help, R.id.help_new_script_button);
        png(view, "help_new_script");
        // Read right after popup so it is this popup's window, kept so its state can still be
        // checked after Continue.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        view.findViewById(R.id.btnContinue).performClick();
        assertFalse(window.isShowing());
        view = popup(help, R.id.help_pause_button);
        png(view, "help_pause");
        window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Each pair is an action and a y, all at x 10: down at 0, move to 400, up at 400 (actions
        // 0, 2 and 1 are down, move and up); a 400-pixel downward drag dismisses the popup.
        for (int[] e : new int[][] {{0, 0}, {2, 400}, {1, 400}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        assertFalse(window.isShowing());
        // Close finishes the Help screen rather than opening another.
        help.findViewById(R.id.help_close).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutSendsLinks() throws Exception {
        AboutUsActivity about = open(main, R.id.main_about_icon, AboutUsActivity.class);
        png(about.getWindow().getDecorView(), "about");
        // Each link is checked against the exact address the About screen sends; the licences
        // button is the one in-app target.
        assertEquals("https://www.instagram.com/ExampleStudio", link(about, R.id.about_instagram));
        assertEquals("twitter://user?screen_name=ExampleStudio", link(about, R.id.about_twitter));
        assertEquals("https://discord.gg/example", link(about, R.id.about_discord));
        assertEquals("https://discord.gg/example", link(about, R.id.about_discord_server));
        assertEquals(Licenses.class.getName(), link(about, R.id.about_licenses_button));
        assertEquals("https://studio.example/privacy/app/en/", link(about, R.id.about_privacy_button));
    }

    @Test
    public void aboutFallsBackToTwitterWebAndPicksGermanPrivacyPage() {
        String web = "https://twitter.com/#!/ExampleStudio";
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        // Only the web address resolves to an activity, here a made-up browser entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), info);
        // With activity checking on, starting an intent that nothing resolves throws, so the app
        // link fails, the screen shows its toast and falls back to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutUsActivity about = open(main, R.id.main_about_icon, AboutUsActivity.class);
        assertEquals(web, link(about, R.id.about_twitter));
        assertEquals("Twitter App Not Found", ShadowToast.getTextOfLatestToast());
        // Checking is turned off again so the privacy link below is recorded rather than refused.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Qualifier "de" switches the resource locale, so the About screen built next picks its
        // German privacy page.
        RuntimeEnvironment.setQualifiers("de");
        about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("https://studio.example/privacy/app/de/", link(about, R.id.about_privacy_button));
    }

    @Test
    public void licenceNamesShowAndHideTheirText() throws Exception {
        AboutUsActivity about = open(main, R.id.main_about_icon, AboutUsActivity.class);
        Licenses licenses = open(about, R.id.about_licenses_button, Licenses.class);
        ListView list = licenses.findViewById(R.id.licenseList);
        // Four licences are listed, and the fourth row is the one toggled below.
        assertEquals(4, list.getAdapter().getCount());
        // Idling lets the ListView lay out its rows, since getChildAt returns null before layout.
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(3);
        View text = row.findViewById(R.id.license_text);
        // A licence text starts hidden, and each click on its name toggles it.
        assertEquals(View.GONE, text.getVisibility());
        row.findViewById(R.id.license_name).performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
        png(licenses.getWindow().getDecorView(), "licenses");
        row.findViewById(R.id.license_name).performClick();
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void customizeResizesPreviewsAndKeepsScales() throws Exception {
        SettingsActivity settings = open(main, R.id.main_settings_icon, SettingsActivity.class);
        CustomizeActivity customize = open(settings, R.id.customizeButton, CustomizeActivity.class);
        // Layout sizes are in pixels, so expected dp sizes are multiplied by this density.
        float density = customize.getResources().getDisplayMetrics().density;
        SeekBar target = customize.findViewById(R.id.customize_target_bar);
        SeekBar overlay = customize.findViewById(R.id.customize_overlay_bar);
        // A touch on each thumb that ends without a move keeps the scale where the bar stands
        for (SeekBar bar : new SeekBar[] {target, overlay}) {
            shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        }
        // Both scales stay at the 1 set by reset.
        assertEquals(1f, SettingsStore.targetScale, 0);
        assertEquals(1f, SettingsStore.overlayScale, 0);
        // Progress 150 and 50 become scales 1.5 and 0.5, the values asserted after the restart
        // below, so the previews are 50 dp times each scale: 75 dp wide and 25 dp high.
        target.setProgress(150);
        overlay.setProgress(50);
        assertEquals((int) (75 * density), customize.findViewById(R.id.customize_target_preview).getLayoutParams().width);
        assertEquals((int) (25 * density), customize.findViewById(R.id.preview_minimize_button).getLayoutParams().height);
        png(customize.getWindow().getDecorView(), "customize");
        // Stopping the touch is what stores each new scale.
        shadowOf(target).getOnSeekBarChangeListener().onStopTrackingTouch(target);
        shadowOf(overlay).getOnSeekBarChangeListener().onStopTrackingTouch(overlay);
        customize.findViewById(R.id.customize_close).performClick();
        assertTrue(customize.isFinishing());
        // The statics are set back to 1 so the rebuilt Main can only report 1.5 and 0.5 by loading
        // what Customize saved.
        SettingsStore.targetScale = SettingsStore.overlayScale = 1f;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1.5f, SettingsStore.targetScale, 0);
        assertEquals(0.5f, SettingsStore.overlayScale, 0);
    }

    @Test
    public void missingViewErrorNamesTheView() {
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class);
        // The factory must be set before create, since the layout is inflated in onCreate; it
        // turns every ImageView tag into a bare View built without the attributes, so those views
        // lose their ids, help_close among them.
        controller.get().getLayoutInflater().setFactory2(new android.view.LayoutInflater.Factory2() {
            public View onCreateView(View parent, String name, android.content.Context c, android.util.AttributeSet attrs) {
                return name.equals("ImageView") ? new View(c) : null;
            }

            public View onCreateView(String name, android.content.Context c, android.util.AttributeSet attrs) {
                return null;
            }
        });
        // The view binding finds no help_close and throws a NullPointerException naming the
        // missing id.
        Exception e = assertThrows(NullPointerException.class, controller::create);
        assertEquals("Missing required view with ID: com.draneren.zenravia:id/help_close", e.getMessage());
    }
}
