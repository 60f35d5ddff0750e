/*
 * Robolectric tests for three library pieces: a Parcel reader and writer keyed by field numbers, a
 * component initializer that reads a metadata bundle and creates components after their
 * dependencies, and a floating menu popup that picks a compact or a wide helper by screen size.
 * The nested components A to D are minimal implementations: A and B log their creation into the
 * shared made list, while C and D depend on each other to form a cycle. Both popup tests go
 * through showPopup, which shows a three-item menu at a small anchor, checks its offsets and row
 * widths, and hands the showing popup back.
 */
package app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import app.parcel.ParcelWriter;
import app.startup.Component;
import app.startup.ComponentInitializer;
import errors.InitializationException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import popup.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPiecesTest {
    /**
     * Static and shared by A and B, so a test that reads it clears it first; entries come in
     * creation order.
     */
    static final List<String> made = new ArrayList<>();

    /**
     * A lists B as its only dependency, so B must be created before A and the log reads B then A.
     */
    public static class A implements Component {
        public Object create(Context c) { made.add("A"); return "a"; }
        public List<Class<? extends Component>> dependencies() { return Collections.singletonList(B.class); }
    }
    public static class B implements Component {
        public Object create(Context c) { made.add("B"); return "b"; }
        public List<Class<? extends Component>> dependencies() { return Collections.emptyList(); }
    }
    /**
     * C needs D and D needs C, so resolving either one loops back to where it started;
     * componentErrors expects that cycle to fail.
     */
    public static class C implements Component {
        public Object create(Context c) { return "c"; }
        public List<Class<? extends Component>> dependencies() { return Collections.singletonList(D.class); }
    }
    public static class D implements Component {
        public Object create(Context c) { return "d"; }
        public List<Class<? extends Component>> dependencies() { return Collections.singletonList(C.class); }
    }

    // ParcelWriter: fields 1, 2, 3 written; a second writer over the parcel reads 1 and 2 back
    @Test
    public void parcelFieldsReadBack() {
        Parcel p = Parcel.obtain();
        ParcelWriter w = new ParcelWriter(p);
        // Each field's payload is written straight to the parcel after its beginField marker, so
        // the markers and the data interleave in the parcel.
        w.beginField(1);
        p.writeInt(11);
        w.beginField(2);
        p.writeString("two");
        w.beginField(3);
        p.writeInt(33);
        // Rewound to the start so a fresh writer over the same parcel can look fields up from the
        // beginning.
        p.setDataPosition(0);
        ParcelWriter r = new ParcelWriter(p);
        // A successful seek leaves the parcel at the field's payload, which is why the next
        // readInt yields 11.
        assertTrue(r.seekToField(1));
        assertEquals(11, p.readInt());
        assertTrue(r.seekToField(2));
        assertEquals("two", p.readString());
    }

    // A missing key answers false; a child reads the nested fields of the field just sought, up to its end
    @Test
    public void parcelMissingKeyAndChild() {
        Parcel p = Parcel.obtain();
        ParcelWriter w = new ParcelWriter(p);
        w.beginField(1);
        // Field 7 goes inside field 1 through a child, and field 2 only begins after it, so 7 is
        // nested and not a top-level key.
        w.createChild().beginField(7);
        p.writeInt(77);
        w.beginField(2);
        p.setDataPosition(0);
        ParcelWriter r = new ParcelWriter(p);
        // Before any seek, a child ends where its parent does.
        assertEquals(r.endPosition, r.createChild().endPosition);
        // Key 0 was never written, so the seek answers false.
        assertFalse(r.seekToField(0));
        assertTrue(r.seekToField(1));
        ParcelWriter child = r.createChild();
        // After seeking field 1, the child's end equals the parent's readPosition, so the child
        // sees only the data nested in field 1.
        assertEquals(r.readPosition, child.endPosition);
        assertTrue(child.seekToField(7));
        assertEquals(77, p.readInt());
    }

    /**
     * Maps each class name to the marker value "androidx.startup"; a key with any other value, as
     * in the next test, is skipped during discovery.
     */
    static Bundle marked(String... names) {
        Bundle b = new Bundle();
        for (String n : names) b.putString(n, "androidx.startup");
        return b;
    }

    // ComponentInitializer: marked components are created once each, dependencies first; unmarked keys are skipped
    @Test
    public void componentsCreatedAfterDependencies() {
        made.clear();
        ComponentInitializer init = new ComponentInitializer(RuntimeEnvironment.getApplication());
        Bundle meta = marked(A.class.getName(), B.class.getName());
        meta.putString("no.such.Thing", "other");
        init.discoverComponents(meta);
        // Both were marked, yet the log holds B before A, so dependencies are created first and
        // each component only once.
        assertEquals(Arrays.asList("B", "A"), made);
        assertEquals("a", init.instances.get(A.class));
        // A second request for B returns the stored "b" with an empty visiting set, and the log
        // stays at two entries, so nothing is created again.
        assertEquals("b", init.initializeComponent(B.class, new java.util.HashSet<>()));
        assertEquals(2, made.size());
    }

    @Test
    public void componentErrors() {
        Context ctx = RuntimeEnvironment.getApplication();
        ComponentInitializer init = new ComponentInitializer(ctx);
        // Null metadata discovers nothing and throws nothing.
        init.discoverComponents(null);
        assertTrue(init.discoveredComponents.isEmpty());
        // A fresh initializer keeps the cycle from touching the other one's state; the cycle error
        // arrives two causes deep as an IllegalStateException.
        InitializationException e = assertThrows(InitializationException.class,
                () -> new ComponentInitializer(ctx).discoverComponents(marked(C.class.getName())));
        assertTrue(e.getCause().getCause() instanceof IllegalStateException);
        // A marked key that names no class fails with ClassNotFoundException as the direct cause.
        e = assertThrows(InitializationException.class,
                () -> init.discoverComponents(marked("no.such.Thing")));
        assertTrue(e.getCause() instanceof ClassNotFoundException);
    }

    /**
     * Counted by the dismiss listener; picked holds the last item the click listener received.
     */
    int dismissed;
    MenuItemImpl picked;

    /**
     * Both popup tests call this and differ only in screen qualifiers, which decide the helper
     * type.
     */
    FloatingPopup showPopup() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(a);
        Button anchor = new Button(a);
        root.addView(anchor, 48, 48);
        a.setContentView(root);
        // The anchor must be laid out before the popup positions itself against it.
        ShadowLooper.idleMainLooper();
        MenuBuilder menu = new MenuBuilder();
        menu.add("Rename");
        menu.add("Duplicate");
        menu.add("Export as text");
        FloatingPopup fp = new FloatingPopup(0, a, anchor, menu, false);
        fp.itemClickListener = item -> picked = item;
        fp.dismissListener = new DismissListener(fp) {
            @Override
            public void onDismiss() { dismissed++; }
        };
        // The first two arguments become the window's horizontal and vertical offsets, 40 and 20,
        // as the asserts below check.
        fp.show(40, 20, true, false);
        assertTrue(fp.isShowing());
        assertEquals(anchor, fp.popup.window.getAnchorView());
        assertEquals(40, fp.popup.window.getHorizontalOffset());
        assertEquals(20, fp.popup.window.getVerticalOffset());
        // The popup is as wide as its widest item at a narrow anchor, so each row's text fits
        ShadowLooper.idleMainLooper();
        ListView list = fp.popup.window.getListView();
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            float text = row.getPaint().measureText(row.getText().toString());
            // The room inside each row, width less both paddings, must be at least the measured
            // width of its text.
            assertTrue(row.getText() + " is cut", row.getWidth() - row.getTotalPaddingLeft() - row.getTotalPaddingRight() >= text);
        }
        return fp;
    }

    // FloatingPopup: the compact helper on a small screen; picking an item reaches the listener and closes the popup
    @Test
    public void popupPickItem() {
        FloatingPopup fp = showPopup();
        // Under the default, small screen qualifiers, the compact helper is chosen.
        assertTrue(fp.popup instanceof CompactPopupHelper);
        // Position 1 is the second item, so the listener must receive "Duplicate".
        fp.popup.window.performItemClick(1);
        assertEquals("Duplicate", picked.toString());
        // Picking an item also dismisses the popup, so the dismiss listener has run once.
        assertEquals(1, dismissed);
        assertFalse(fp.isShowing());
    }

    @Test
    @Config(qualifiers = "w800dp-h900dp")
    public void popupWideDismiss() {
        FloatingPopup fp = showPopup();
        assertTrue(fp.popup instanceof WidePopupHelper);
        fp.dismiss();
        // Dismissing drops the helper reference and still calls the listener once.
        assertNull(fp.popup);
        assertEquals(1, dismissed);
        assertFalse(fp.isShowing());
    }
}
