/*
 * A single shared audio-focus callback whose handler only looks up the AudioController singleton
 * and does nothing with the focus change it receives.
 */
package callshow.common.util;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public static final AudioFocusListener INSTANCE = new AudioFocusListener();

    private AudioFocusListener() {

    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // 仅读取单例，不处理焦点变化
        AudioController controller = AudioController.INSTANCE;
    }
}
