/*
 * Holds the playlist, the current index and the repeat mode, and drives two BasePlayer instances
 * in turn. Every track change goes through playMusic. It stops the active player without a stopped
 * report, loads the track on the other player and flips activeSlot, so the outgoing fade-out can
 * run while the other player prepares. Pause, resume, stop and seek act on whichever player
 * activeSlot names. Until setPlayers is called, playback calls only move the index and the slot.
 * playNext and playPrevious choose the index from repeatMode, and the append and insert methods
 * start playback only when the list was empty.
 */
package app.player.engine;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class PlaylistManager {
    // 1 while the primary player is active, 2 while the secondary one is.
    public int activeSlot = 1;
    /**
     * -1 until a track is chosen; playAt, the append and insert methods and playNext set it before
     * calling playMusic.
     */
    public int currentIndex = -1;
    public BasePlayer primaryPlayer = null;
    /**
     * Set by playMusic even when the target player is null.
     */
    public Music currentMusic = null;
    public BasePlayer secondaryPlayer = null;
    /**
     * One of the three mode strings that playNext and playPrevious test; any other value makes
     * both do nothing.
     */
    public String repeatMode = "_music_mode_cycle_";
    public ArrayList<Music> playlist = new ArrayList<>();
    /**
     * Random mode may draw the current index again.
     */
    public Random random = new Random();

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public void setFadeDuration(final long duration) {
        if (primaryPlayer != null) {
            primaryPlayer.setFadeDuration(duration);
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.setFadeDuration(duration);
        }
    }

    /**
     * An invalid position returns before currentIndex changes, so the current track stays as it
     * was.
     */
    public void playAt(final int position) {
        if (playlist == null) {
            return;
        }
        if (playlist.size() == 0) {
            return;
        }
        if (position < 0) {
            return;
        }
        if (position >= playlist.size()) {
            return;
        }
        currentIndex = position;
        playMusic(playlist.get(currentIndex));
    }

    /**
     * After playMusic, activeSlot names the player that was just loaded, so this returns that
     * player's session id.
     */
    public int getAudioSessionId() {
        switch (activeSlot) {
            case 1: {
                return primaryPlayer != null ? primaryPlayer.getAudioSessionId() : -1;
            }
            case 2: {
                return secondaryPlayer != null ? secondaryPlayer.getAudioSessionId() : -1;
            }
        }
        return -1;
    }

    public void setPlayMode(final String mode) {
        repeatMode = mode;
    }

    public void appendPlaylist(final List<Music> musics) {
        try {
            // Only an empty list starts playback, using the first appended track, at index 0. Null
            // or empty input throws, and the exception is swallowed.
            if (playlist.size() > 0) {
                playlist.addAll(musics);
            } else {
                playlist.addAll(musics);
                currentIndex = 0;
                playMusic(musics.get(0));
            }
        } catch (final Exception ignore) {}
    }

    public void seekTo(final int pos) {
        switch (activeSlot) {
            case 1: {
                if (primaryPlayer != null) {
                    primaryPlayer.seekTo(pos);
                }
                break;
            }
            case 2: {
                if (secondaryPlayer != null) {
                    secondaryPlayer.seekTo(pos);
                }
                break;
            }
        }
    }

    /**
     * Index 0 becomes the primary player and index 1 the secondary; the array needs at least two
     * entries.
     */
    public void setPlayers(final BasePlayer[] players) {
        primaryPlayer = players[0];
        secondaryPlayer = players[1];
    }

    /**
     * Passes true so the stopped state is reported, unlike the stop inside playMusic.
     */
    public void stop() {
        switch (activeSlot) {
            case 1: {
                if (primaryPlayer != null) {
                    primaryPlayer.stop(true);
                }
                break;
            }
            case 2: {
                if (secondaryPlayer != null) {
                    secondaryPlayer.stop(true);
                }
                break;
            }
        }
    }

    /**
     * In cycle mode the index wraps: with 3 tracks, index 2 becomes 0, and -1 becomes 0. Random
     * mode draws any index, the current one included. In single mode, automatic false replays the
     * current track, or does nothing at -1, while true advances as in cycle mode.
     */
    public void playNext(final boolean automatic) {
        if (playlist == null) {
            return;
        }
        if (playlist.size() == 0) {
            return;
        }
        if (repeatMode.equals("_music_mode_cycle_")) {
            currentIndex++;
            if (currentIndex >= playlist.size()) {
                currentIndex = 0;
            }
            playMusic(playlist.get(currentIndex));
        } else if (repeatMode.equals("_music_mode_random_")) {
            currentIndex = random.nextInt(playlist.size());
            playMusic(playlist.get(currentIndex));
        } else if (repeatMode.equals("_music_mode_single_")) {
            if (!automatic) {
                if (currentIndex == -1) {
                    return;
                }
                playMusic(playlist.get(currentIndex));
            } else {
                currentIndex++;
                if (currentIndex >= playlist.size()) {
                    currentIndex = 0;
                }
                playMusic(playlist.get(currentIndex));
            }
        }
    }

    public void removeMusic(final Music music) {
        if (music == null) {
            return;
        }
        try {
            final Iterator<Music> iterator = playlist.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                // Only the first entry with the same id is removed. currentIndex moves back when
                // the entry sat at or before it, so it keeps pointing at the same next track. A
                // null id throws, and the exception is logged.
                if (iterator.next().id.equals(music.id)) {
                    iterator.remove();
                    // With currentIndex 2, removing index 1 or index 2 gives 1, and removing index
                    // 3 leaves 2. The playing track keeps playing even when it is the one removed.
                    if (index <= currentIndex) {
                        currentIndex--;
                    }
                    return;
                }
                index++;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public void appendMusic(final Music music) {
        // Starts playback, at index 0, only when the list was empty.
        if (playlist.size() > 0) {
            playlist.add(music);
        } else {
            playlist.add(music);
            currentIndex = 0;
            playMusic(music);
        }
    }

    public void pause() {
        switch (activeSlot) {
            case 1: {
                if (primaryPlayer != null) {
                    primaryPlayer.pause();
                }
                break;
            }
            case 2: {
                if (secondaryPlayer != null) {
                    secondaryPlayer.pause();
                }
                break;
            }
        }
    }

    /**
     * In cycle mode the index stops at 0 instead of wrapping, so at index 0 it stays 0 and the
     * first track restarts. Random mode and single mode follow the same rules as in playNext.
     */
    public void playPrevious(final boolean automatic) {
        if (playlist == null) {
            return;
        }
        if (playlist.size() == 0) {
            return;
        }
        if (repeatMode.equals("_music_mode_cycle_")) {
            currentIndex--;
            if (currentIndex < 0) {
                 currentIndex = 0;
            }
            playMusic(playlist.get(currentIndex));
        } else if (repeatMode.equals("_music_mode_random_")) {
            currentIndex = random.nextInt(playlist.size());
            playMusic(playlist.get(currentIndex));
        } else if (repeatMode.equals("_music_mode_single_")) {
            if (!automatic) {
                if (currentIndex == -1) {
                    return;
                }
                playMusic(playlist.get(currentIndex));
            } else {
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = 0;
                }
                playMusic(playlist.get(currentIndex));
            }
        }
    }

    /**
     * An empty list returns without stopping; currentIndex keeps its value.
     */
    public void clear() {
        if (playlist.size() > 0) {
            playlist.clear();
            stop();
        }
    }

    /**
     * Copies the tracks into the existing list object, so a list already returned by getPlaylist
     * sees the change. currentIndex is unchanged and nothing starts playing.
     */
    public void setPlaylist(final ArrayList<Music> musicPlaylist) {
        if (musicPlaylist == null) {
            return;
        }
        if (musicPlaylist.size() == 0) {
            return;
        }
        playlist.clear();
        playlist.addAll(musicPlaylist);
    }

    /**
     * Goes through play, so the fade-in and the progress loop restart.
     */
    public void resume() {
        switch (activeSlot) {
            case 1: {
                if (primaryPlayer != null) {
                    primaryPlayer.play();
                }
                break;
            }
            case 2: {
                if (secondaryPlayer != null) {
                    secondaryPlayer.play();
                }
                break;
            }
        }
    }

    /**
     * Afterwards playlist and random are null; playAt, playNext and playPrevious check for the
     * null list and return.
     */
    public void release() {
        currentMusic = null;
        playlist.clear();
        playlist = null;
        random = null;
    }

    public void insertMusicNext(final Music music) {
        try {
            if (playlist.size() > 0) {
                // With currentIndex 1 the track lands at index 2, so cycle mode plays it next;
                // with -1 on a filled list it lands at index 0.
                playlist.add(currentIndex + 1, music);
            } else {
                playlist.add(music);
                currentIndex = 0;
                playMusic(music);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public ArrayList<Music> getPlaylist() {
        return playlist;
    }

    // Stops the active player and starts the track on the other one, then swaps slots.
    public void playMusic(final Music music) {
        // Set before the player switch, so getCurrentMusic already returns the new track while it
        // prepares.
        currentMusic = music;
        switch (activeSlot) {
            case 1: {
                if (primaryPlayer != null) {
                    // stop(false) fades the outgoing player out without a stopped report, because
                    // a new track is starting.
                    primaryPlayer.stop(false);
                }
                if (secondaryPlayer != null) {
                    resetPlayer(secondaryPlayer);
                    secondaryPlayer.loadSource(music.url);
                    secondaryPlayer.notifyMusic(music);
                }
                // The slot flips even when the target player is null, so the next change loads on
                // the other player again.
                activeSlot = 2;
                break;
            }
            case 2: {
                if (secondaryPlayer != null) {
                    secondaryPlayer.stop(false);
                }
                if (primaryPlayer != null) {
                    resetPlayer(primaryPlayer);
                    primaryPlayer.loadSource(music.url);
                    primaryPlayer.notifyMusic(music);
                }
                activeSlot = 1;
                break;
            }
        }
    }

    /**
     * Called before each loadSource, so the reused MediaPlayer is reset before it gets a new data
     * source.
     */
    public final void resetPlayer(final BasePlayer player) {
        player.reset();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
