/*
 * Runs on MainHandler each time play posts it. It cancels and drops a fade-in that is still
 * running, then starts a new one from silence to full volume.
 */
package app.player.engine;

public class PlayFadeTask implements Runnable {
    public final BasePlayer player;

    public PlayFadeTask(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (BasePlayer.getFadeInAnimator(player) != null && BasePlayer.getFadeInAnimator(player).isRunning()) {
            BasePlayer.getFadeInAnimator(player).cancel();
            BasePlayer.setFadeInAnimator(player, null);
        }
        BasePlayer.startFadeIn(player);
    }
}
