/*
 * Draws a recorded Path as a translucent stroke that is 30 dp wide, scaled by screen density. The
 * constructor keeps the path object it is given, so code that extends that path, such as the swipe
 * listener, only has to invalidate this view for new segments to appear.
 */
package overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import checks.NullChecks;

import com.draneren.zenravia.services.InformationService;
import settings.SettingsStore;

public final class PathView extends View {
    public final Path path;
    public final Paint paint;

    public PathView(InformationService informationService, Path path) {
        super(informationService);
        NullChecks.checkParameter(path, "path");
        this.path = path;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#90FFFFFF"));
        // STROKE draws only the outline of the path, unlike the FILL paint used by LineView.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(30.0f * SettingsStore.density);
        this.paint = paint;
    }

    public final Path getPath() {
        return this.path;
    }

    @Override  // android.view.View
    public final void onDraw(Canvas canvas) {
        NullChecks.checkParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawPath(this.path, this.paint);
    }
}
