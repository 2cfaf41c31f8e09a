/*
 * Adapts a Kotlin no-argument function to MediaPlayer's completion listener, so the end of
 * playback runs that function, or does nothing when it is null.
 */
package callshow.common.function.player;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

public final class CompletionCallback implements MediaPlayer.OnCompletionListener {
    public final Function0 callback;

    public CompletionCallback(Function0 onComplete) {
        this.callback = onComplete;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Function0 onComplete = this.callback;
        if(onComplete != null) {
            onComplete.invoke();
        }
    }
}
