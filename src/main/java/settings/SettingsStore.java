package settings;

/**
 * The options shared by the screens, the service and the overlay. MainActivity loads them from
 * "Options"; the initial values are the same defaults it reads with.
 */
public final class SettingsStore {
    // Times in milliseconds
    public static long clickTime = 1L;
    /**
     * A click time of 1 ms is the shortest stroke playback dispatches.
     */
    public static long swipeTime = 1000L;
    public static long pauseTime = 1000L;
    /**
     * 0 turns the random extra delay off.
     */
    public static long randomDelay = 0L;
    public static long startDelay = 1000L;

    public static boolean loop = true;
    public static boolean randomLocation = false;
    public static boolean timeSettings = true;
    public static boolean toggleVisibility = true;
    public static boolean manualMode = false;
    public static boolean recordingMode = false;
    public static boolean serviceEnabled = false;
    public static boolean popupShown = false;

    /**
     * Target scale multiplies the handle's 50 dp side.
     */
    public static float targetScale = 1.0f;
    public static float overlayScale = 1.0f;
    // Set by the accessibility service when it connects
    public static float density = 1.0f;
    public static float pointerSize = 50.0f;

    private SettingsStore() {
    }
}
