package callshow.common.view;

import android.view.ViewGroup;

import com.telravik.tool.utils.AppSystemHelper;

/**
 * Posted by {@link FakeStatusBar} once it is laid out: gives the view the height of the system
 * status bar, so the content below it starts where the status bar ends.
 */
final class FakeStatusBarRunnable implements Runnable {

    private final FakeStatusBar view;

    FakeStatusBarRunnable(FakeStatusBar view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = AppSystemHelper.getStatusBarHeight(view.getResources());
        view.setLayoutParams(params);
    }
}
