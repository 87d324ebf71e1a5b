/*
 * Rx map step for loadMusic, run on the io thread: ignores the emitted key, looks up the last
 * signed-in Google account, and asks MediaStoreHelper for all music with a flag that is true only
 * when such an account exists.
 */
package app.library;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import app.drive.GoogleSignInHelper;
import app.util.MediaStoreHelper;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class LocalMusicLoader implements Function<String, ArrayList<Music>> {

    public final LocalMusicFragment fragment;

    public LocalMusicLoader(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ArrayList<Music> apply(String source) throws Exception {
        GoogleSignInAccount account  = GoogleSignInHelper.getLastSignedInAccount(App.getContext());
        return MediaStoreHelper.getAllMusic(App.getContext(), account!=null);
    }
}
