/*
 * Drives a PlaylistManager over a three-track queue (ids a, b, c) that plays through two stub
 * players, covering navigation in cycle and single modes, removal, appending and insertion. Each
 * test gets a fresh manager and queue from setUp. In single mode playNext(false) keeps the current
 * track while playNext(true) steps on, so the flag separates a request from a natural end.
 */
package app.player.engine;

import static org.junit.Assert.assertEquals;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlaylistManagerTest {

    private PlaylistManager manager;

    /**
     * Id and title both take the given id, and the path points at no existing file; the tests only
     * compare ids.
     */
    private static Music music(String id) {
        Music music = new Music();
        music.id = id;
        music.title = id;
        music.url = "/nowhere/" + id + ".mp3";
        return music;
    }

    /**
     * Gives the manager a concrete player that has no reaction when playback ends; setUp passes
     * two of them.
     */
    private static class Player extends BasePlayer {
        @Override
        public void onPlaybackEnded() {
        }
    }

    @Before
    public void setUp() {
        manager = new PlaylistManager();
        manager.setPlayers(new BasePlayer[]{new Player(), new Player()});
        ArrayList<Music> list = new ArrayList<>();
        for (String id : new String[]{"a", "b", "c"}) {
            list.add(music(id));
        }
        manager.setPlaylist(list);
    }

    @Test
    public void cycleWrapsForwardAndStopsAtTheStartGoingBack() {
        // From index 2 a requested next wraps to 0, but a requested previous at 0 stays at 0
        // instead of wrapping; two natural nexts then walk 0 to 1 to 2.
        manager.playAt(2);
        manager.playNext(true);
        assertEquals(0, manager.getCurrentIndex());
        assertEquals("a", manager.getCurrentMusic().id);
        manager.playPrevious(true);
        assertEquals(0, manager.getCurrentIndex());
        manager.playNext(false);
        manager.playNext(false);
        assertEquals("c", manager.getCurrentMusic().id);
    }

    @Test
    public void singleRepeatsAtTheEndButStepsOnRequest() {
        // With no index chosen yet, playNext(false) leaves the current music null.
        manager.setPlayMode("_music_mode_single_");
        manager.playNext(false);
        assertEquals("nothing chosen yet: nothing plays", null, manager.getCurrentMusic());
        manager.playAt(1);
        // Trace: playAt(1) is b; a natural end keeps b, a request steps to c, another wraps to a,
        // and a requested previous at index 0 stays on a.
        manager.playNext(false);
        assertEquals("b", manager.getCurrentMusic().id);
        manager.playNext(true);
        assertEquals("c", manager.getCurrentMusic().id);
        manager.playNext(true);
        assertEquals("a", manager.getCurrentMusic().id);
        manager.playPrevious(true);
        assertEquals("a", manager.getCurrentMusic().id);
    }

    @Test
    public void removalTakesTheFirstEntryWithThatId() {
        // Queue becomes a, b, c, b; removing a new object with id b drops only index 1, leaving a,
        // c, b, so matching is by id and not by object; an unknown id changes nothing.
        manager.appendMusic(music("b"));
        manager.removeMusic(music("b"));
        assertEquals(3, manager.getPlaylist().size());
        assertEquals("c", manager.getPlaylist().get(1).id);
        assertEquals("b", manager.getPlaylist().get(2).id);
        manager.removeMusic(music("x"));
        assertEquals(3, manager.getPlaylist().size());
    }

    @Test
    public void appendingToAnEmptyQueueStartsAtItsFirstTrack() {
        // Appending a list to an emptied queue makes its first track current, so a requested next
        // lands on y; single appends behave the same, q then s.
        manager.clear();
        ArrayList<Music> two = new ArrayList<>();
        two.add(music("x"));
        two.add(music("y"));
        manager.appendPlaylist(two);
        manager.playNext(true);
        assertEquals("y", manager.getCurrentMusic().id);
        manager.clear();
        manager.appendMusic(music("q"));
        manager.appendMusic(music("s"));
        manager.playNext(true);
        assertEquals("s", manager.getCurrentMusic().id);
    }

    @Test
    public void insertionGoesAfterTheCurrentOrPlaysAnEmptyQueue() {
        // With index 0 current, n goes in at 1, giving a, n, b, c, and z is appended at index 4.
        manager.playAt(0);
        manager.insertMusicNext(music("n"));
        assertEquals("n", manager.getPlaylist().get(1).id);
        manager.appendMusic(music("z"));
        assertEquals("z", manager.getPlaylist().get(4).id);

        // On an empty queue, both appendMusic and insertMusicNext make the added track current.
        manager.clear();
        assertEquals(0, manager.getPlaylist().size());
        manager.appendMusic(music("q"));
        assertEquals("q", manager.getCurrentMusic().id);
        manager.clear();
        manager.insertMusicNext(music("r"));
        assertEquals("r", manager.getCurrentMusic().id);
    }
}
