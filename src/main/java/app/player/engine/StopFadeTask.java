/*
 * Runs on MainHandler each time stop posts it. It cancels and drops a fade-out that is still
 * running, then starts a new one from full volume to silence.
 */
package app.player.engine;

public class StopFadeTask implements Runnable {
    public final BasePlayer player;

    public StopFadeTask(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (BasePlayer.getFadeOutAnimator(player) != null && BasePlayer.getFadeOutAnimator(player).isRunning()) {
            BasePlayer.getFadeOutAnimator(player).cancel();
            BasePlayer.setFadeOutAnimator(player, null);
        }
        BasePlayer.startFadeOut(player);
    }
}
