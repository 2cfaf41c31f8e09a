/*
 * Package-private; adds onChange2, which also receives the changed Uri.
 */
package unnamed;

import android.net.Uri;

/**
 * 媒体库（视频）变化的监听。
 */
interface VideoMediaObserver extends SettingsChangeObserver.ChangeListener {

    void onChange2(boolean selfChange, Uri uri);
}
