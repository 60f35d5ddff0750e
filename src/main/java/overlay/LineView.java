/*
 * Draws a straight translucent line between the centres of two target handles, with a paint whose
 * width scales with screen density. The handle centres are read on each draw, so a handle is moved
 * and then this view is invalidated, as the drag listener does.
 */
package overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import checks.NullChecks;

import com.draneren.zenravia.services.InformationService;
import settings.SettingsStore;

public final class LineView extends View {
    public final TargetHandle startHandle;
    public final TargetHandle endHandle;
    public final Paint paint;

    public LineView(InformationService informationService, TargetHandle startHandle, TargetHandle endHandle) {
        super(informationService);
        this.startHandle = startHandle;
        this.endHandle = endHandle;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#90FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        // 30 dp converted to pixels, e.g. 90 px at density 3.
        paint.setStrokeWidth(30.0f * SettingsStore.density);
        this.paint = paint;
    }

    @Override  // android.view.View
    public final void onDraw(Canvas canvas) {
        NullChecks.checkParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawLine(this.startHandle.getCenterX(), this.startHandle.getCenterY(), this.endHandle.getCenterX(), this.endHandle.getCenterY(), this.paint);
    }
}
