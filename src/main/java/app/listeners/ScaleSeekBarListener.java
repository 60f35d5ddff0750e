/*
 * Links a seek bar on the customize screen to either the target scale (index 0) or the overlay
 * scale (any other index). Progress is divided by 100 to give a float scale. While the bar is
 * dragged, each change goes to the activity for a live preview. On release, the bar's progress is
 * stored in SettingsStore and in the "Options" preferences.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import checks.NullChecks;

import com.draneren.zenravia.activities.CustomizeActivity;

import settings.SettingsStore;

public final class ScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int index;
    public final CustomizeActivity activity;
    /**
     * Holds the last progress value seen while dragging; the release handler reads the bar itself,
     * so a touch without a move keeps the scale where the bar stands.
     */
    public int progress;

    public ScaleSeekBarListener(CustomizeActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.index) {
            case 0:
                NullChecks.checkParameter(seekBar, "seekBar");
                this.progress = i;
                // A progress of 150 gives 1.5f and 50 gives 0.5f; the activity receives every
                // step, including ones not made by the user, because the fromUser flag is not
                // checked.
                this.activity.applyTargetScale(((float) i) / 100.0f);
                return;
            default:
                NullChecks.checkParameter(seekBar, "seekBar");
                this.progress = i;
                this.activity.applyOverlayScale(((float) i) / 100.0f);
                return;
        }
    }

    /**
     * Only the null check runs when a drag starts; nothing is stored until the drag ends.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.index) {
            case 0:
                NullChecks.checkParameter(seekBar, "seekBar");
                return;
            default:
                NullChecks.checkParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SharedPreferences.Editor editor;
        switch (this.index) {
            case 0:
                NullChecks.checkParameter(seekBar, "seekBar");
                // SettingsStore is updated before the write, so the value in memory is current
                // even while apply is still storing it.
                SettingsStore.targetScale = ((float) seekBar.getProgress()) / 100.0f;
                Context context2 = this.activity;
                NullChecks.checkParameter(context2, "context");
                // The "Options" file and these keys must match wherever the settings are read back.
                editor = context2.getSharedPreferences("Options", Context.MODE_PRIVATE).edit();
                editor.putFloat("TargetScale", SettingsStore.targetScale);
                editor.apply();
                return;
            default:
                NullChecks.checkParameter(seekBar, "seekBar");
                SettingsStore.overlayScale = ((float) seekBar.getProgress()) / 100.0f;
                Context context3 = this.activity;
                NullChecks.checkParameter(context3, "context");
                editor = context3.getSharedPreferences("Options", Context.MODE_PRIVATE).edit();
                editor.putFloat("OverlayScale", SettingsStore.overlayScale);
                editor.apply();
                return;
        }
    }
}
