/*
 * Robolectric tests for shared helpers: turning string rows into typed value lists, finding a
 * descendant view by id, and null-check helpers that throw exceptions naming the bad value. Each
 * test builds its own inputs inline and shares no state with the others.
 */
package util;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import checks.NullChecks;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The small shared classes the screens and the overlay rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedClassesTest {

    @Test
    public void parseRowReadsEachRowType() {
        // Expected types show the mapping: the first cell picks the row kind, coordinates become
        // Integer, the two time cells become Long, and the last cell is an Integer again.
        assertEquals(Arrays.asList(10, 20, 30L, 40L, 1),
                TraceHelper.parseRow(Arrays.asList("Target", "10", "20", "30", "40", "1")));
        assertEquals(Arrays.asList(1, 2, 3, 4, 50L, 60L, 2),
                TraceHelper.parseRow(Arrays.asList("Swipe", "1", "2", "3", "4", "50", "60", "2")));
        // The path cell splits on ';' into points and on ',' into float pairs, so
        // "1.5,2.0;3.0,4.0" yields (1.5, 2) and (3, 4).
        assertEquals(Arrays.asList(1, 2, 3, 4, Arrays.asList(new Pair<>(1.5f, 2f), new Pair<>(3f, 4f)), 5L, 6L, 1),
                TraceHelper.parseRow(Arrays.asList("Gesture", "1", "2", "3", "4", "1.5,2.0;3.0,4.0", "5", "6", "1")));
        // An unknown row kind returns an empty list instead of throwing.
        assertTrue(TraceHelper.parseRow(Arrays.asList("Other", "1")).isEmpty());
    }

    @Test
    public void parseRowThrowsOnMalformedRows() {
        // Seven cells for a Target row is one too many and must be rejected.
        List<String> extra = Arrays.asList("Target", "1", "2", "3", "4", "1", "9");
        assertThrows(IllegalArgumentException.class, () -> TraceHelper.parseRow(extra));
        // A row that is too short fails while reading past its end.
        assertThrows(IndexOutOfBoundsException.class, () -> TraceHelper.parseRow(Arrays.asList("Target", "1", "2", "3")));
        assertThrows(NumberFormatException.class,
                () -> TraceHelper.parseRow(Arrays.asList("Swipe", "1", "x", "3", "4", "5", "6", "1")));
    }

    @Test
    public void findChildViewByIdFindsTheFirstDescendantOnly() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout group = new FrameLayout(root.getContext());
        View nested = new View(root.getContext());
        View later = new View(root.getContext());
        // The root's own id 7 never matches, because only descendants are searched.
        root.setId(7);
        nested.setId(5);
        later.setId(5);
        group.addView(nested);
        root.addView(group);
        // The later sibling shares id 5 but is added after the group, so the nested view must be
        // found first.
        root.addView(later);
        assertSame(nested, base.TraceHelper.findChildViewById(root, 5));
        assertNull(base.TraceHelper.findChildViewById(root, 7));
        assertNull(base.TraceHelper.findChildViewById(root, 6));
        // A leaf with no children returns null even when its own id matches.
        assertNull(base.TraceHelper.findChildViewById(nested, 5));
    }

    @Test
    public void nullChecksThrowNamingTheValue() {
        NullChecks.checkParameter("", "ok");
        NullChecks.checkResult("", "ok");
        assertTrue(assertThrows(NullPointerException.class, () -> NullChecks.checkParameter(null, "seekBar"))
                .getMessage().contains("seekBar"));
        assertTrue(assertThrows(NullPointerException.class, () -> NullChecks.checkResult(null, "getRoot(...)"))
                .getMessage().contains("getRoot(...)"));
        assertTrue(assertThrows(UninitializedPropertyAccessException.class, () -> NullChecks.throwUninitialized("binding"))
                .getMessage().contains("binding"));
        // Two nulls count as equal.
        assertTrue(NullChecks.areEqual(null, null));
        assertFalse(NullChecks.areEqual("de", "en"));
    }
}
