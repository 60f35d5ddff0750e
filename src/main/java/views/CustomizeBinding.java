package views;

import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * The customize screen's close icon and its two scale bars.
 */
public final class CustomizeBinding {
    public ImageView iconView;
    /**
     * The fields stay null until the screen sets them.
     */
    public SeekBar overlayScaleBar;
    public SeekBar targetScaleBar;
}
