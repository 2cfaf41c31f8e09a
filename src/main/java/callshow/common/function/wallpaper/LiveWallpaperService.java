/*
 * Draws one still frame per visibility or surface change. In the picker preview it draws the guide
 * picture; otherwise it draws the saved wallpaper, stretched over the whole surface on black. The
 * engine reads both pictures from the WallpaperHelper singleton and asks it to save the wallpaper
 * first when it holds none. Each time the set wallpaper becomes visible, the engine also calls
 * returnToApp.
 */
package callshow.common.function.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The app's own live wallpaper, offered by {@link WallpaperHelper#startLiveWallpaperPicker}.
 * The picker's preview shows the guide picture; once set, it draws the wallpaper the user had
 * before (saved by WallpaperHelper) and brings the app back to the front.
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine {

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                drawFrame();
                if (!isPreview()) {
                    WallpaperHelper.InstanceHolder.INSTANCE.returnToApp(getApplicationContext());
                }
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        }

        private void drawFrame() {
            WallpaperHelper helper = WallpaperHelper.InstanceHolder.INSTANCE;
            // The preview falls back to the saved wallpaper when there is no guide picture.
            Bitmap bitmap = isPreview() ? helper.getGuideBitmap() : null;
            if (bitmap == null) {
                if (helper.getWallpaperBitmap() == null) {
                    helper.saveWallpaper(getApplicationContext());
                }
                bitmap = helper.getWallpaperBitmap();
            }
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas gives null when the surface is not ready, and the frame is then
                // skipped; the finally block posts only a canvas that was locked.
                canvas = holder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                // The black fill means a missing picture leaves a black screen. The destination
                // rect stretches the bitmap to the canvas without keeping its aspect ratio.
                canvas.drawColor(Color.BLACK);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
