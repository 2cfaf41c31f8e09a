/*
 * A plain view that, from its constructor, posts a FakeStatusBarRunnable holding the view to the
 * view's own message queue.
 */
package callshow.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 假的状态栏视图
 */
public class FakeStatusBar extends View {

    public FakeStatusBar(Context context) {
        // Both shorter constructors chain to the three-argument one, so each instance posts the
        // runnable exactly once.
        this(context, null);
    }

    public FakeStatusBar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeStatusBar(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Posting defers the work until the queue runs instead of running it inside the
        // constructor.
        post(new FakeStatusBarRunnable(this));
    }

}
