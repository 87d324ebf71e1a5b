/*
 * Binds the app to the player service. On connect it wraps the binder as a Bridge, gives it to
 * BridgeController, registers the BridgeService play listener, and pushes the saved play mode and
 * fade duration from preferences. On disconnect it unregisters that listener and releases the
 * controller singleton, so later controller calls do nothing until the next connect.
 */
package app.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.util.PreferenceUtils;
import com.dornelor.bass.booster.equalizer.musicplayer.Bridge;
import com.dornelor.bass.booster.equalizer.musicplayer.player.BridgeService;

public class BridgeServiceConnection implements ServiceConnection {

    public final BridgeService service;

    public BridgeServiceConnection(BridgeService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(final ComponentName className, final IBinder iService) {

        // asInterface returns a local object or a proxy, depending on which process owns the
        // binder.
        final Bridge iBridgeService = Bridge.Stub.asInterface(iService);

        // Must come before addListener, because the controller ignores calls while its bridge is
        // null.
        BridgeController.getInstance().setBridge(iBridgeService);

        BridgeController.getInstance().addListener(BridgeService.getPlayListener(service));

        try {
            // Uses "_music_mode_cycle_" when no mode is saved; a NullPointerException here is
            // logged so the fade step below still runs.
            iBridgeService.setPlayMode(PreferenceUtils.getString(service,
                    "_music_mode_", "_music_mode_cycle_"));

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        try {
            int fadeDuration = PreferenceUtils.getInt(service,
                    "_key_music_fade_duration_", 0);
            iBridgeService.setFadeDuration(fadeDuration);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName className) {
        // Unregister before release, because release nulls the bridge and removeListener would
        // then do nothing.
        BridgeController.getInstance().removeListener(BridgeService.getPlayListener(service));
        BridgeController.getInstance().release();

    }
}
