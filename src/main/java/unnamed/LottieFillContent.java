package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the combined path of its {@link PathContent}s with the fill's color and opacity.
 */
public class LottieFillContent implements LottieContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {

    private final Path path = new Path();
    private final Paint paint = new PaintSubclass(Paint.ANTI_ALIAS_FLAG);

    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    private final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;

    @Nullable
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    private final String name;
    private final boolean hidden;
    private final LottieDrawable lottieDrawable;
    private final List<PathContent> contents = new ArrayList<>();
    private final com.airbnb.lottie.model.layer.oooO0O layer;

    public LottieFillContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.oooO0O layer,
                             com.airbnb.lottie.model.content.oo0o0oOo fill) {
        this.layer = layer;
        name = fill.o0oo0ooo();

        hidden = fill.o0oo0000();

        this.lottieDrawable = lottieDrawable;

        if (fill.oooO0O() == null || fill.Oooo0() == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fill.oO00OoO());

        colorAnimation = fill.oooO0O().oOO0O000();
        colorAnimation.addUpdateListener(this);
        layer.oo0OoOOO(colorAnimation);

        opacityAnimation = fill.Oooo0().oOO0O000();
        opacityAnimation.addUpdateListener(this);
        layer.oo0OoOOO(opacityAnimation);
    }

    @Override
    public void getBounds(RectF rect, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(rect, false);
        // Pad the bounds by one pixel on each side.
        rect.set(rect.left - 1, rect.top - 1, rect.right + 1, rect.bottom + 1);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
        int alpha = (int) ((parentAlpha / 255f * (float) opacityAnimation.getValue() / 100f) * 255);
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        canvas.drawPath(path, paint);

        com.airbnb.lottie.oO00OoO.oOO0O000("FillContent#draw");
    }

    @Override
    public void resolveKeyPath(
            com.airbnb.lottie.model.o0oo0ooo keyPath, int depth, List<com.airbnb.lottie.model.o0oo0ooo> accumulator, com.airbnb.lottie.model.o0oo0ooo currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (property == com.airbnb.lottie.oO0oO0.oOO0O000) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == com.airbnb.lottie.oO0oO0.o0oo0ooo) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == com.airbnb.lottie.oO0oO0.oOOoO0o) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(callback, null);
                colorFilterAnimation.addUpdateListener(this);
                layer.oo0OoOOO(colorFilterAnimation);
            }
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            if (contentsAfter.get(i) instanceof PathContent) {
                contents.add((PathContent) contentsAfter.get(i));
            }
        }
    }
}
