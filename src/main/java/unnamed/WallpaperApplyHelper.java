/*
 * Never instantiated; it serves only to hold the nested OnApplyListener interface.
 */
package unnamed;

import android.app.Activity;

/**
 * 动态壁纸设置结果的回调类型。
 */
public final class WallpaperApplyHelper {

    private WallpaperApplyHelper() {
    }

    public interface OnApplyListener {

        /**
         * 壁纸已设置。
         */
        void onActionApply(Activity activity);

        void onError(String error);
    }
}
