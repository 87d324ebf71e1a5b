/*
 * Service with no binding and no behaviour of its own; it can only be started, as
 * RemotePlayerService does.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class PlayNannyService extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
