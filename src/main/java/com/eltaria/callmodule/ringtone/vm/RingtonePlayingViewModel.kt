/*
 * Plays ringtone theme videos one at a time and publishes the playing state, song name and
 * progress as LiveData for the UI. loadTheme starts a theme on a lazily built player, and the
 * player's completion listener calls skipToNext so playback moves through the playlist. Both skip
 * methods walk the playlist in a circle and pass over entries that carry an advertisement. The
 * playlist and index change only through applyPlaylist or replacePlaylist, keyed on playingGroup.
 * As a lifecycle observer the view model pauses when its owner pauses, and onCleared releases the
 * player.
 */
package com.eltaria.callmodule.ringtone.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ringtone.bean.PlayingState
import com.eltaria.callmodule.ui.media.BaseVideoPlayer
import com.eltaria.callmodule.ui.media.IjkVideoPlayer
import com.eltaria.callshow.StringDecryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker

class RingtonePlayingViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * Built on first access, which can happen on the IO thread in the progress loop in init.
     */
    val player by lazy {
        IjkVideoPlayer(getApplication()).apply {
            setOnVideoCompleteListener(object : BaseVideoPlayer.OnVideoCompleteListener {
                override fun onCompletion() {
                    AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""), null, 10)
                    skipToNext()
                }
            })
        }
    }

    /**
     * 当前播放组
     */
    private var playingGroup = -1

    /**
     * The initial state names group 0, even though playingGroup starts at -1.
     */
    private val _playingState = MutableLiveData(PlayingState(0, false, 0))

    val playingState: LiveData<PlayingState> = _playingState

    private val _songName = MutableLiveData<String>()

    private val _progress = MutableLiveData<Float>()

    private val playlist: MutableList<ThemeData> = mutableListOf()

    private var currentIndex = 0

    private var currentTheme: ThemeData? = null

    val songName: LiveData<String> = _songName
    val progress: LiveData<Float> = _progress

    init {
        // Publishes the playback progress every 100 ms while the player is running
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                delay(100)
                if (player.isPlaying()) {
                    // For example, a position of 1500 ms in a 6000 ms video posts 0.25; postValue
                    // is used because this runs on the IO dispatcher.
                    _progress.postValue(player.getCurrentPosition().toFloat() / player.getDuration())
                }
            }
        }
    }

    /**
     * If the player cannot resume, the current theme is loaded from the start; with no current
     * theme, nothing happens.
     */
    fun play() {
        if (player.canPlay()) {
            _playingState.postValue(PlayingState(playingGroup, true, currentIndex))
            player.resume()
        } else {
            currentTheme?.apply {
                loadTheme(playingGroup, this)
            }
        }
    }

    fun pause2() {
        if (currentIndex >= 0) {
            _playingState.postValue(PlayingState(playingGroup, false, currentIndex))
        }
        player.pause()
    }

    override fun onCleared() {
        player.release()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (player.isPlaying()) {
            AnalyticsTracker.trackEventWithOptionalDefaults(StringDecryptor.decrypt(""), null, StringDecryptor.decrypt(""), null, 10)
            pause2()
        }
    }

    /**
     * The state and progress are reset before the player is reset and given its new source;
     * currentIndex is left unchanged, so callers set it first.
     */
    fun loadTheme(group: Int, theme: ThemeData) {
        playingGroup = group
        currentTheme = theme
        _playingState.postValue(PlayingState(group, true, currentIndex))
        _progress.postValue(0f)
        _songName.postValue(theme.songName)
        player.reset()
        player.setVideoSource(theme.videoUrl)
        player.playVideo()
    }

    fun reload() {
        skipToNext()
    }

    /**
     * For the same group, the list and index are always replaced, and initialize also shows the
     * first song name without playing it. For another group, initialize leaves everything
     * unchanged.
     */
    fun applyPlaylist(group: Int, list: List<ThemeData>, index: Int, initialize: Boolean = false) {
        if (playingGroup == group) {
            playlist.clear()
            playlist.addAll(list)
            currentIndex = index
            if (initialize) {
                if (list.isEmpty()) return
                currentTheme = list[0]
                _songName.postValue(currentTheme?.songName)
            }
        } else {
            if (initialize) return
            playingGroup = group
            playlist.clear()
            playlist.addAll(list)
            currentIndex = index
        }
    }

    /**
     * currentIndex is kept, so after the swap it may point at a different entry.
     */
    fun replacePlaylist(group: Int, list: List<ThemeData>) {
        if (playingGroup == group) {
            playlist.clear()
            playlist.addAll(list)
        }
    }

    fun setPlayingGroup(group: Int) {
        playingGroup = group
    }

    /**
     * The guard keeps the loop finite, because at least one entry has no advertisement. With size
     * 3 and index 2, the index wraps to 0, and to 1 if entry 0 is an advertisement.
     */
    fun skipToNext() {
        if (playlist.any { it.advertisement == null }) {
            do {
                currentIndex = if (currentIndex + 1 >= playlist.size) {
                    0
                } else {
                    currentIndex + 1
                }
            } while (playlist[currentIndex].advertisement != null)
            loadTheme(playingGroup, playlist[currentIndex])
        }
    }

    /**
     * This mirrors skipToNext: index 0 wraps to size - 1, and entries with an advertisement are
     * skipped.
     */
    fun skipToPrevious() {
        if (playlist.any { it.advertisement == null }) {
            do {
                currentIndex = if (currentIndex - 1 <= -1) {
                    playlist.size - 1
                } else {
                    currentIndex - 1
                }
            } while (playlist[currentIndex].advertisement != null)
            loadTheme(playingGroup, playlist[currentIndex])
        }
    }
}
