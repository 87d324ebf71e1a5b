package app.bass.booster.equalizer.music.player.service.state;

/**
 * The player's state type; MainActivity keeps a field of it.
 */
public enum PlayerState {
}
