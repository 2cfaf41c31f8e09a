/*
 * Draws a filled, anti-aliased circle centred in the view, sized to fit its shorter side. The
 * paint colour is set once when the view is built.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;

public class ClickView extends View {

    /**
     * Every constructor calls initPaint, so onDraw always has a paint to use.
     */
    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(StringDecryptor.decrypt("DggOdnEKAXMG")));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Half of the shorter side lets the circle fit both dimensions. For a 200×100 view the
        // radius is 50 and the centre is (100, 50).
        int radius = width < height ? width / 2 : height / 2;
        canvas.drawCircle(width / 2, height / 2, radius, paint);
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

}
