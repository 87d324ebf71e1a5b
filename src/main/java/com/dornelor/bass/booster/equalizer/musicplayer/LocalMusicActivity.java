/*
 * Hosts the local library as five swipeable tabs (music, artist, album, folder and songlist), with
 * a bar that shows the current song and a play control. On create, it clears the google_drive
 * folder when no Google account is signed in, sets up the ad SDK with a payment listener, and asks
 * the database to insert a default songlist. It then starts BridgeService and queries ads. While
 * started, it listens to PlayerEventDispatcher, posts song and state events as runnables through
 * MainHandler, and uses syncPlayState to catch up on anything missed while stopped. Back and the
 * player bar both open MainActivity and close this screen.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.LocalMusicPaymentListener;
import app.ui.listeners.LocalMusicPlayClickListener;
import app.ui.listeners.LocalMusicSelectionRunnable;
import app.ui.listeners.LocalMusicUpdateRunnable;
import app.db.PlayerDatabase;
import app.drive.GoogleSignInHelper;
import app.library.AlbumFragment;
import app.library.ArtistFragment;
import app.library.BaseListFragment;
import app.library.FolderFragment;
import app.library.LocalMusicFragment;
import app.library.SonglistFragment;
import app.player.BridgeController;
import app.player.PlayerEventDispatcher;
import app.util.ImageLoader;
import app.util.MainHandler;
import app.util.MediaStoreHelper;

import com.android.client.AndroidSdk;
import com.android.client.PaymentSystemListener;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.player.BridgeService;

import java.io.File;

/**
 * 本地音乐界面
 */

public class LocalMusicActivity extends BaseActivity implements PlayerEventDispatcher.PlayerEventListener {

    /**
     * The order sets both the tab titles and the positions getItem maps to fragments, and the tab
     * count of five comes from this array.
     */
    public int[] tabTitleIds = new int[]{ R.string.music,
                                          R.string.artist,
                                          R.string.album,
                                          R.string.folder,
                                          R.string.songlist };
    public ViewPager viewPager;
    /**
     * Each of these is created lazily by TabPagerAdapter.getItem and then reused, one per tab.
     */
    public BaseListFragment musicFragment;
    public BaseListFragment artistFragment;
    public BaseListFragment albumFragment;
    public BaseListFragment folderFragment;
    public BaseListFragment songlistFragment;
    public TabLayout tabLayout;

    public ImageView coverView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView playStateView;
    /**
     * The song shown in the player bar, set by syncPlayState and through setCurrentMusic.
     */
    public Music currentMusic;

    public PaymentSystemListener paymentListener = new LocalMusicPaymentListener(this);

    /**
     * Static accessors that take the activity as an argument; setCurrentMusic returns the music it
     * was given.
     */
    public static ImageView getPlayStateView(LocalMusicActivity activity) {
        return activity.playStateView;
    }

    public static void refreshNowPlaying(LocalMusicActivity activity) throws NullPointerException {
        activity.updateNowPlayingInfo();
    }

    public static Music setCurrentMusic(LocalMusicActivity activity, Music music) {
        activity.currentMusic = music;
        return music;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_music);
        cleanupDriveCache();
        AndroidSdk.onCreate(this, new AndroidSdk.Builder().setPaymentListener(paymentListener));
        // The "ishowAds" extra, false when missing, is stored in the base-class field
        // fullAdEnabled.
        fullAdEnabled = getIntent().getBooleanExtra("ishowAds", false);
        initViews();
        // Called on every create with a fixed id and the localized default name.
        PlayerDatabase.getInstance().insertSonglist(App.getInstance(), "0x0x0x0x0x0x0x0x",
                              getString(R.string.default_songlist));
        startService(new Intent(this, BridgeService.class));
        loadAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Syncs before registering, so the bar reflects state changes that happened while the
        // activity was stopped and unregistered.
        syncPlayState();
        PlayerEventDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered here to match onStart, so events reach the activity only while it is
        // started.
        PlayerEventDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        if(viewPager != null){
            // Detaches the pager adapter before the base teardown.
            viewPager.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(int position, int duration) {
        // do nothing
    }

    @Override
    public void onStateChanged(String state) {
        // The state is not applied here; the runnable posted through MainHandler does that work.
        MainHandler.getInstance().post(new LocalMusicSelectionRunnable(this, state));
    }

    @Override
    public void onModeChanged(int mode) {
        // do nothing
    }

    @Override
    public void onMusicChanged(Music music) {
        // Like onStateChanged, hands the new song to a runnable posted through MainHandler instead
        // of touching views here.
        MainHandler.getInstance().post(new LocalMusicUpdateRunnable(this, music));
    }

    public final void loadAds() {
        AndroidSdk.query(1);
    }

    public final void syncPlayState() {
        currentMusic = BridgeController.getInstance().getCurrentMusic();
        updateNowPlayingInfo();
        // Only the exact state string "_music_playing_" marks the control as selected, and every
        // other state clears it.
        if(BridgeController.getInstance().getPlayState().equals("_music_playing_")){
            playStateView.setSelected(true);
        }else{
            playStateView.setSelected(false);
        }
    }

    public void initViews() {
        viewPager = findViewById(R.id.viewPager);
        // With five tabs, a limit of 5 keeps every page other than the current one alive, so all
        // fragments stay attached once created.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        tabLayout = findViewById(R.id.tabLayout);
        // Takes its tab count and titles from the pager adapter.
        tabLayout.setupWithViewPager(viewPager);

        coverView = findViewById(R.id.cover);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        playStateView = findViewById(R.id.playState);
        playStateView.setOnClickListener(new LocalMusicPlayClickListener(this));
    }

    public void onPlayerBar(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onButtonBack(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void onPlayNext(View view) {
        BridgeController.getInstance().playNext();
    }

    public final void updateNowPlayingInfo() throws NullPointerException {
        // With no current song, the bar keeps whatever it showed before; ic_place is passed to
        // ImageLoader as the placeholder.
        if(currentMusic != null){
            titleView.setText(currentMusic.title);
            subtitleView.setText(currentMusic.author);
            ImageLoader.loadPlaceholderImage(coverView.getContext(), coverView, currentMusic.pic,
                                             R.mipmap.ic_place);
        }
    }

    /**
     * 未登录时删除 google_drive 目录中的文件
     */
    public final void cleanupDriveCache() {
        try{
            // Files are removed only when no Google account has signed in; with an account
            // present, nothing is touched.
            if(GoogleSignInHelper.getLastSignedInAccount(App.getInstance()) == null){
                File file_path = new File(Environment.getExternalStorageDirectory()
                                                     .getAbsolutePath(),
                                          "google_drive");
                if(!file_path.exists()){
                    return;
                }
                File[] files = file_path.listFiles();
                // listFiles returns null when the path is not a readable directory, and that case
                // and an empty folder both end the method.
                if(files == null || files.length <= 0){
                    return;
                }

                // Only top-level entries are handled, and File.delete removes a subdirectory only
                // if it is empty. Each file also has its MediaStore entry removed, and the inner
                // catch lets the loop continue after a failure.
                for(File file : files){
                    try{
                        file.delete();
                        MediaStoreHelper.deleteMusic(App.getInstance(), file.getAbsolutePath(), file.getName());
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 分页布局展示
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            // position indexes tabTitleIds directly and is valid from 0 to 4.
            return getString(tabTitleIds[position]);
        }

        @Override
        public int getCount() {
            return tabTitleIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 4 leave this null.
            Fragment fragment = null;

            // Each case builds its fragment once and stores it in the activity field, so a
            // repeated call for the same position returns the same instance.
            switch(position){
                case 0:// 音乐
                {
                    if(musicFragment == null){
                        musicFragment = new LocalMusicFragment();
                    }
                    fragment = musicFragment;
                    break;
                }
                case 1:// 艺术家
                {
                    if(artistFragment == null){
                        artistFragment = new ArtistFragment();
                    }
                    fragment = artistFragment;
                    break;
                }
                case 2:// 专辑
                {
                    if(albumFragment == null){
                        albumFragment = new AlbumFragment();
                    }
                    fragment = albumFragment;
                    break;
                }
                case 3:// 文件夹
                {
                    if(folderFragment == null){
                        folderFragment = new FolderFragment();
                    }
                    fragment = folderFragment;
                    break;
                }
                case 4:// 歌单
                {
                    if(songlistFragment == null){
                        songlistFragment = new SonglistFragment();
                    }
                    fragment = songlistFragment;
                    break;
                }
                default:
                    break;
            }

            return fragment;
        }
    }
}
