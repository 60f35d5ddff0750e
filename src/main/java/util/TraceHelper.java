package util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Trace;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import overlay.OverlayControl;

/**
 * Resource, storage and script-row helpers shared by the screens and the overlay.
 */
public final class TraceHelper {
    private TraceHelper() {
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    // Resolved against the context's current configuration, so the string follows its locale.
    public static String localizedString(Context context, int id) {
        return getString(context, id);
    }

    // Stores a script's text under its name in "Scripts", replacing any script of that name.
    public static void saveScript(Context context, String text, String name) {
        // apply() writes in the background and reports no result, unlike the list overload.
        context.getSharedPreferences("Scripts", Context.MODE_PRIVATE).edit().putString(name, text).apply();
    }

    /**
     * Stores the elements as one JSON array of their rows, each written for the given orientation,
     * under name in "Scripts". Returns whether the write reached storage.
     */
    public static boolean saveScript(Context context, List<? extends OverlayControl> elements, String name, int orientation) {
        ArrayList<String> rows = new ArrayList<>();
        for (OverlayControl element : elements) {
            rows.add(element.formatLabel(orientation));
        }
        // commit() writes synchronously on the calling thread and returns false if the write
        // failed; an empty list stores [].
        return context.getSharedPreferences("Scripts", Context.MODE_PRIVATE).edit()
                .putString(name, "[" + String.join(",", rows) + "]").commit();
    }

    // The window's size in pixels as (width, height).
    public static Pair<Integer, Integer> screenSize(WindowManager windowManager) {
        // getCurrentWindowMetrics needs API level 30; the bounds include the system bars.
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        return new Pair<>(bounds.width(), bounds.height());
    }

    /**
     * Reads the fields after a row's type, as written by formatLabel:
     * Target x, y, delay, duration, orientation;
     * Swipe startX, startY, endX, endY, delay, duration, orientation;
     * Gesture startX, startY, endX, endY, points, delay, duration, orientation.
     * Positions and orientation are Integers, times Longs, points an ArrayList of Float pairs.
     * A row of another type gives no fields; a malformed row throws.
     */
    public static ArrayList<Object> parseRow(List<?> row) {
        ArrayList<Object> fields = new ArrayList<>();
        // Every value must be a String, as row() writes them; any other type throws
        // ClassCastException.
        String type = (String) row.get(0);
        int positions;
        if (type.equals("Target")) {
            positions = 2;
        } else if (type.equals("Swipe") || type.equals("Gesture")) {
            positions = 4;
        } else {
            // Other types give an empty list, not an error.
            return fields;
        }
        int index = 1;
        // ["Swipe","10","20","300","400","0","1000","0"] gives 10, 20, 300, 400, 0L, 1000L, 0.
        for (; index <= positions; index++) {
            fields.add(Integer.parseInt((String) row.get(index)));
        }
        if (type.equals("Gesture")) {
            ArrayList<Pair<Float, Float>> points = new ArrayList<>();
            // Points are "x,y" pairs joined by ";", such as "1.5,2;3,4"; an empty field throws
            // NumberFormatException.
            for (String point : ((String) row.get(index++)).split(";")) {
                String[] xy = point.split(",");
                points.add(new Pair<>(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])));
            }
            fields.add(points);
        }
        fields.add(Long.parseLong((String) row.get(index++)));
        fields.add(Long.parseLong((String) row.get(index++)));
        fields.add(Integer.parseInt((String) row.get(index++)));
        // Too few values already throw in get(); this catches values left over.
        if (index != row.size()) {
            throw new IllegalArgumentException("Row has " + row.size() + " values: " + row);
        }
        return fields;
    }

    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }

    public static void beginSection(String name) {
        // Must be closed by Trace.endSection on the same thread.
        Trace.beginSection(name);
    }
}
