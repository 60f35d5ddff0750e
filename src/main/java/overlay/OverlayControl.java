/*
 * Declares the timing, progress, labelling and lifecycle operations that an overlay control offers
 * to the code driving it.
 */
package overlay;

public interface OverlayControl {
    long getDuration();

    String formatLabel(int index);

    void onReset();

    long getElapsed();

    void setDuration(long duration);

    void onPause();

    void remove();

    void setElapsed(long elapsed);

    void onStart();

    void onStop();

    void setProgress(int progress);
}
