package time;

import java.time.format.DateTimeFormatter;

public final class TimeFormats {
    private TimeFormats() {
    }

    // Names a script saved without a name by the time of day it was saved.
    public static DateTimeFormatter defaultNameFormatter() {
        // 24-hour clock to the second, so two saves in the same second get the same name, and the
        // later replaces the earlier.
        return DateTimeFormatter.ofPattern("HH:mm:ss");
    }
}
