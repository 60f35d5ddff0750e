package playback;

import java.util.ArrayList;

import overlay.OverlayControl;

/**
 * Where a playback stands: the copy of the elements being played, the loop number and the
 * position of the next element.
 */
public final class PlaybackState {
    public ArrayList<OverlayControl> items = new ArrayList<>();
    public int loop;
    /**
     * Index into items of the next element; items.size() means the loop has ended.
     */
    public int position;

    public PlaybackState(int loop) {
        this.loop = loop;
    }
}
