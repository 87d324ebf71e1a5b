/*
 * Sends the player's position and duration to its callback, then reposts itself on MainHandler
 * after 1000 ms. Once started it repeats every second until stopProgressUpdates removes it.
 */
package app.player.engine;

import app.util.MainHandler;

public class ProgressUpdater implements Runnable {
    public final BasePlayer player;

    public ProgressUpdater(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.callback != null) {
            player.callback.onProgress(
                player.mediaPlayer.getCurrentPosition(),
                player.mediaPlayer.getDuration()
            );
        }
        MainHandler.getInstance().postDelayed(BasePlayer.getProgressTask(player), 1000);
    }
}
