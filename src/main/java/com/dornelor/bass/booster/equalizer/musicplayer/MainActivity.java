/*
 * Drives the main player screen: it binds the layout's views, copies the state held by
 * BridgeController (current song, play state, audio session) into them, and forwards button clicks
 * to BridgeController or to other activities and dialogs. Player and countdown events arrive
 * through PlayerEventDispatcher and CountdownHub, which are registered in onStart and removed in
 * onStop; each event is wrapped in a task posted to MainHandler instead of touching views
 * directly. A search mode, tracked by the string tags on menuIcon and searchIcon, swaps the
 * toolbar for a text field and a result list fed by an RxJava query. initViews must run first,
 * since later methods read the views it binds.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listeners.BannerAdLoader;
import app.ui.listeners.MainErrorHandler;
import app.ui.listeners.MainSearchFunction;
import app.ui.listeners.MainSongListConsumer;
import app.ui.listeners.MainSonglistCallback;
import app.ui.listeners.MusicItemListener;
import app.ui.listeners.MusicSetTask;
import app.ui.listeners.PlayAllClickListener;
import app.ui.listeners.PlayModeClickListener;
import app.ui.listeners.PlayingStateTask;
import app.ui.listeners.ProgressSeekListener;
import app.ui.listeners.ProgressUpdateTask;
import app.ui.listeners.SearchEditorListener;
import app.ui.listeners.SearchTextWatcher;
import app.ui.listeners.VisualizerTask;
import app.equalizer.songlist.adapter.BaseListAdapter;
import app.equalizer.songlist.adapter.MusicAdapter;
import app.db.PlayerDatabase;
import app.ui.dialog.EffectDialog;
import app.ui.dialog.NowPlayingDialog;
import app.ui.dialog.RatingDialog;
import app.ui.dialog.SongListSelectDialog;
import app.drive.GoogleSignInHelper;
import app.player.BridgeController;
import app.player.PlayerEventDispatcher;
import app.bass.booster.equalizer.music.player.service.state.PlayerState;
import app.util.ImageLoader;
import app.util.MainHandler;
import app.util.MediaStoreHelper;
import app.util.MediaUtils;
import app.util.PayManager;
import app.util.PreferenceUtils;
import app.callbacks.CountdownHub;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements PlayerEventDispatcher.PlayerEventListener, CountdownHub.CountdownListener {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TextView currentProgressView, totalLengthView, titleView, subtitleView;
    public SeekBar seekBar;
    public ImageView playingStateView, playStateView, playModeView, pageCoverView;
    public ImageView blurBackgroundView;
    public Music currentMusic = null;
    public PlayerState playerState = null;
    public LinearLayout downloadLayout, downloadKeyLayout, mainContentToolLayout,mainTopLayout;
    public ImageView navHeaderImage, downloadKeyIcon, equalizerView, menuIcon, searchIcon, favoriteIcon;
    public TextView navSongTitle, navSongSubtitle;
    public TextView pageTitleView;
    public BarVisualizer visualizerView;
    public FrameLayout bannerContainer;
    public FrameLayout loadingLayout;
    /**
     * Kept as one instance so scheduleBannerHide and onStop can remove it from MainHandler by
     * identity before posting again; a new instance each time would let queued copies pile up.
     */
    public Runnable bannerHideTask = new BannerAdLoader(this);
    /**
     * Visualizers keyed by audio session id, filled by getVisualizer and released together in
     * onDestroy.
     */
    public Map<Integer, Visualizer> visualizers = new HashMap<>();
    public EditText searchText;
    public RecyclerView searchRecycler;
    /**
     * Search result adapter; null means no result list has been built yet, and exitSearchMode sets
     * it back to null.
     */
    public BaseListAdapter adapter = null;

    /**
     * Static pass-throughs that take the activity as their first argument, so the listener and
     * task classes can read its fields and call its methods.
     */
    public static void runSearch(MainActivity mainActivity, String query) {
        mainActivity.startSearch(query);
    }

    public static FrameLayout getBannerContainer(MainActivity mainActivity) {
        return mainActivity.bannerContainer;
    }

    public static Music getCurrentMusic(MainActivity mainActivity) {
        return mainActivity.currentMusic;
    }

    public static EditText getSearchText(MainActivity mainActivity) {
        return mainActivity.searchText;
    }

    /**
     * Latest search results; updateSearchResults hands this list to the adapter.
     */
    public ArrayList<Music> musicList = null;

    /**
     * Returns the same list it stores.
     */
    public static ArrayList setMusicList(MainActivity mainActivity, ArrayList arrayList) {
        mainActivity.musicList = arrayList;
        return arrayList;
    }

    public static ArrayList getMusicList(MainActivity mainActivity) {
        return mainActivity.musicList;
    }
    public static void refreshSearchResults(MainActivity mainActivity) {
        mainActivity.updateSearchResults();
    }

    public static BaseListAdapter getSearchAdapter(MainActivity mainActivity) {
        return mainActivity.adapter;
    }

    public static ImageView getSearchIcon(MainActivity mainActivity) {
        return mainActivity.searchIcon;
    }

    public static ImageView getPlayStateView(MainActivity mainActivity) {
        return mainActivity.playStateView;
    }

    public static ImageView getPlayModeView(MainActivity mainActivity) {
        return mainActivity.playModeView;
    }

    public static SeekBar getSeekBar(MainActivity mainActivity) {
        return mainActivity.seekBar;
    }

    public static TextView getTotalLengthView(MainActivity mainActivity) {
        return mainActivity.totalLengthView;
    }

    public static TextView getCurrentProgressView(MainActivity mainActivity) {
        return mainActivity.currentProgressView;
    }

    public static ImageView getPlayingStateView(MainActivity mainActivity) {
        return mainActivity.playingStateView;
    }

    public static void refreshMusicInfo(MainActivity mainActivity) throws NullPointerException {
        mainActivity.updateMusicInfo();
    }

    public static BarVisualizer getVisualizerView(MainActivity mainActivity) {
        return mainActivity.visualizerView;
    }

    public static Visualizer getVisualizerFor(MainActivity mainActivity, int sessionId) {
        return mainActivity.getVisualizer(sessionId);
    }

    public static void setLoadingVisibleFor(MainActivity mainActivity, boolean visible) {
        mainActivity.setLoadingVisible(visible);
    }

    /**
     * Subscription of the running search, kept so cancelSearch can dispose it; null when no search
     * is tracked.
     */
    public Disposable searchDisposable = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While the toolbar is in search mode (menuIcon tagged "search"), back leaves search mode
        // and keeps the activity open instead of finishing it.
        if (menuIcon != null && menuIcon.getTag().equals("search")) {
            exitSearchMode();
            return;
        }

        super.onBackPressed();
    }

    public void initViews() {
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigation);
        currentProgressView = findViewById(R.id.currentProgress);
        totalLengthView = findViewById(R.id.totalLength);
        seekBar = findViewById(R.id.seekbar);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        playingStateView = findViewById(R.id.playingState);
        playStateView = findViewById(R.id.playState);
        playModeView = findViewById(R.id.playMode);
        pageCoverView = findViewById(R.id.pageCover);
        blurBackgroundView = findViewById(R.id.blurBackground);
        searchRecycler = findViewById(R.id.searchRecycler);
        loadingLayout = findViewById(R.id.loadingLayout);
        mainContentToolLayout = findViewById(R.id.main_content_tool_linear);
        bannerContainer = findViewById(R.id.bannerContainer);
        // The loading overlay starts hidden; setLoadingVisible shows it while a search runs.
        loadingLayout.setVisibility(View.GONE);
        equalizerView = findViewById(R.id.equalizer);
        menuIcon = findViewById(R.id.menu);
        // The string tags on menuIcon and searchIcon hold the search-mode state: "menu" means
        // normal mode, and onMenu, onSearch, onBackPressed and onDestroy branch on them.
        menuIcon.setTag("menu");
        pageTitleView = findViewById(R.id.pageTitle);
        searchText = findViewById(R.id.searchText);
        searchIcon = findViewById(R.id.search);
        searchIcon.setTag("menu");
        mainTopLayout = findViewById(R.id.main_top_linear);
        favoriteIcon=findViewById(R.id.faverite);
        visualizerView = findViewById(R.id.visualizerview_id);

        playStateView.setOnClickListener(new PlayAllClickListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initViews();
        // Needs navigationView from initViews; it adds the drawer header and binds the header
        // views that updateMusicInfo and onMenu write song details into.
        initNavigationHeader();

        // Counts launches through two preference flags and shows the rating dialog on the second
        // launch.
        checkFirstRun();
    }

    public final void updateCoverImages() {
        // Callers must ensure currentMusic is non-null; updateMusicInfo checks it before calling.
        ImageLoader.loadPlaceholderImage(pageCoverView.getContext(), pageCoverView, currentMusic.pic, R.mipmap.ic_place);
        ImageLoader.loadBlurredImage(blurBackgroundView.getContext(), blurBackgroundView, currentMusic.pic);

        // navHeaderImage stays null if initNavigationHeader hit an exception before binding it, so
        // it is checked here.
        if (navHeaderImage != null) {
            ImageLoader.loadPlaceholderImage(navHeaderImage.getContext(), navHeaderImage, currentMusic.pic, R.mipmap.ic_place);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the bar view and every Visualizer created by getVisualizer.
        if (visualizerView != null) {
            visualizerView.release();
        }
        for (Visualizer visualizer : visualizers.values()) {
            visualizer.release();
        }

        // Leaving search mode detaches the text watcher and clears the adapter before the activity
        // goes away.
        if (menuIcon != null && menuIcon.getTag().equals("search")) {
            exitSearchMode();
        }

        if (navigationView != null) {
            navigationView.removeAllViews();
        }

        super.onDestroy();
    }

    public void onDownload(View view) {
        startActivity(new Intent(this, DriveDownloadActivity.class));
    }

    public void onDrive(View view) {
        startActivity(new Intent(this, DriveManagerActivity.class));
    }

    public void onEqualizer(View view) {
        startActivity(new Intent(this, EqualizerActivity.class));
    }

    /**
     * Toggles the current song in the favorites song list stored under the fixed menu key,
     * switching the favorite icon to match; with no current song it only shows a hint.
     */
    public void onFaverite(View view) {
        if(currentMusic!=null){
            if(isFavorite(currentMusic)){// 取消收藏
                favoriteIcon.setImageResource(R.mipmap.ic_faverite_normal);
                PlayerDatabase.getInstance().deleteMenuSong(this,"0x0x0x0x0x0x0x0x",currentMusic.id);
            }else{
                favoriteIcon.setImageResource(R.mipmap.ic_faverite_pressed);
                PlayerDatabase.getInstance().addMenuSong(this,"0x0x0x0x0x0x0x0x",currentMusic);
            }
        }else{
            Toast.makeText(this, getString(R.string.click_song_play), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        // Called by CountdownHub when the countdown ends: if music is playing, playOrPause pauses
        // it; a paused player is left alone, so the timer never starts playback.
        if (BridgeController.getInstance().getPlayState().equals("_music_playing_")) {
            BridgeController.getInstance().playOrPause();
        }
    }

    public void onMenu(View view) {
        // In search mode the menu button acts as back; otherwise it toggles the drawer and, when
        // opening it, refreshes the header with the current song.
        if (menuIcon.getTag().equals("search")) {
            exitSearchMode();
            return;
        }

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);

            if (currentMusic != null) {
                ImageLoader.loadPlaceholderImage(navHeaderImage.getContext(), navHeaderImage, currentMusic.pic, R.mipmap.ic_place);
                navSongSubtitle.setText(currentMusic.author);
                navSongTitle.setText(currentMusic.title);
            }
        }
    }

    public void onMoreApp(View view) {
        startActivity(new Intent(this, CrossActivity.class));
    }

    public void onNext(View view) {
        if (currentMusic == null) {
            Toast.makeText(this, getString(R.string.click_song_play), Toast.LENGTH_SHORT).show();
        } else {
            BridgeController.getInstance().playNext();
        }
    }

    public void onOverflow(View view) {
        showOverflowMenu();
    }

    public void onPay(View view) {
        startActivity(new Intent(this, AdvancedActivity.class));
    }

    public void onPlayingList(View view) {
        new NowPlayingDialog(this).show();
    }

    public void onPlaylist(View view) {
        startActivity(new Intent(this, LocalMusicActivity.class));
    }

    public void onPrevious(View view) {
        if (currentMusic == null) {
            Toast.makeText(this, getString(R.string.click_song_play), Toast.LENGTH_SHORT).show();
        } else {
            BridgeController.getInstance().playPrevious();
        }
    }

    public void onSearch(View view) {
        // Tag "menu" enters search mode and "search_close" cancels the running search; the
        // "search" branch, which is the tag right after enterSearchMode, does nothing.
        if (searchIcon.getTag().equals("menu")) {
            enterSearchMode();

        } else if (searchIcon.getTag().equals("search_close")) {
            cancelSearch();

        } else if (searchIcon.getTag().equals("search")) {

        }
    }

    public void onSetting(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void onShowDownload(View view) {
        // Flips the _drive_download_only_ preference and mirrors it on the key icon; for example a
        // stored false becomes true and the icon is selected.
        boolean value = PreferenceUtils.getBoolean(this, "_drive_download_only_", false);
        PreferenceUtils.put(this, "_drive_download_only_", !value);
        downloadKeyIcon.setSelected(!value);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs before registering with PlayerEventDispatcher, so the screen starts from the
        // controller's current state and later changes arrive as events.
        syncPlaybackState();

        PlayerEventDispatcher.getInstance().addListener(this);

        initPlayMode();

        updateDownloadVisibility();

        // Unpaid users get the banner task posted at once; paid users have the banner removed and
        // hidden.
        if (!PayManager.isPaid(this)) {
            scheduleBannerHide(false);

        } else {
            hideBanner();
        }

        CountdownHub.getInstance().addListener(this);

        if (visualizerView != null) {
            visualizerView.show();
        }

        // isFavorite returns false for a null song, so with nothing playing the normal icon is
        // shown.
        if(!isFavorite(currentMusic)){
            favoriteIcon.setImageResource(R.mipmap.ic_faverite_normal);
        }else{
            favoriteIcon.setImageResource(R.mipmap.ic_faverite_pressed);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistering both listeners pairs with onStart, so no events are posted for a stopped
        // activity; the pending banner task is also dropped.
        CountdownHub.getInstance().removeListener(this);

        PlayerEventDispatcher.getInstance().removeListener(this);

        MainHandler.getInstance().removeCallbacks(bannerHideTask);

        if (visualizerView != null) {
            visualizerView.hide();
        }
    }

    public void onVisualizer(View view) {
        new EffectDialog(this).show();
    }

    public final void initNavigationHeader() {
        // An exception while inflating or binding the header is logged and leaves the header
        // fields not yet bound as null.
        try {
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_navigation_view, navigationView, false);
            navigationView.addHeaderView(inflate);
            navHeaderImage = inflate.findViewById(R.id.nav_header);
            navSongTitle = inflate.findViewById(R.id.song_tittle);
            navSongSubtitle = inflate.findViewById(R.id.song_subtittle);
            downloadKeyIcon = inflate.findViewById(R.id.keyShowDownload);
            downloadLayout = inflate.findViewById(R.id.layoutDownload);
            downloadKeyLayout = inflate.findViewById(R.id.layoutDownloadKey);
            // The key icon starts out matching the saved _drive_download_only_ flag that
            // onShowDownload toggles.
            boolean value = PreferenceUtils.getBoolean(this, "_drive_download_only_", false);
            downloadKeyIcon.setSelected(value);

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public final void initPlayMode() {
        // A missing preference counts as cycle mode; a value matching none of the three leaves the
        // current icon in place.
        String playMode = PreferenceUtils.getString(this, "_music_mode_", "_music_mode_cycle_");

        if (playMode.equals("_music_mode_cycle_")) {
            playModeView.setImageResource(R.mipmap.ic_cycle);

        } else if (playMode.equals("_music_mode_single_")) {
            playModeView.setImageResource(R.mipmap.ic_single);

        } else if (playMode.equals("_music_mode_random_")) {
            playModeView.setImageResource(R.mipmap.ic_random);
        }

        playModeView.setOnClickListener(new PlayModeClickListener(this));
    }

    public final void syncPlaybackState() {
        // updateMusicInfo skips its work when the controller has no current song.
        currentMusic = BridgeController.getInstance().getCurrentMusic();

        updateMusicInfo();

        // Only the "_music_playing_" state starts the indicator animation and hooks up the
        // visualizer; any other state stops the animation. The cast requires playingStateView to
        // hold an AnimationDrawable.
        if (BridgeController.getInstance().getPlayState().equals("_music_playing_")) {
            playStateView.setSelected(true);

            ((AnimationDrawable) playingStateView.getDrawable()).start();

            // The Visualizer follows the player's audio session. A failure here is
            // logged so the rest of the state still updates.
            try {
                visualizerView.setVisualizer(getVisualizer(BridgeController.getInstance().getAudioSessionId()));

            } catch (Exception err) {
                err.printStackTrace();
            }

        } else {
            playStateView.setSelected(false);

            ((AnimationDrawable) playingStateView.getDrawable()).stop();
        }
    }


    public final void scheduleBannerHide(boolean delay) {
        // Removing first keeps at most one copy of bannerHideTask queued; delay true posts it
        // after 45000 ms (45 s), false posts it to run as soon as the handler reaches it.
        MainHandler.getInstance().removeCallbacks(bannerHideTask);

        if (delay) {
            MainHandler.getInstance().postDelayed(bannerHideTask, 45000);

        } else {
            MainHandler.getInstance().post(bannerHideTask);
        }
    }

    public final void hideBanner() {
        // Drops any banner views and collapses the container so it takes no space.
        bannerContainer.removeAllViews();
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long remainingMs) {
    }

    @Override
    public void onProgressChanged(int cur, int total) {
        // Each player callback wraps its data in a task posted to MainHandler, so view updates run
        // as handler tasks rather than inside the dispatcher's call; note this task receives total
        // before cur.
        MainHandler.getInstance().post(new ProgressUpdateTask(this, total, cur));
    }

    public final void setLoadingVisible(boolean visible) {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStateChanged(String state) {
        MainHandler.getInstance().post(new PlayingStateTask(this, state));
    }

    @Override
    public void onMusicChanged(Music music) {
        MainHandler.getInstance().post(new MusicSetTask(this, music));
    }

    @Override
    public void onModeChanged(int mode) {
        // The mode number is handed to VisualizerTask.
        MainHandler.getInstance().post(new VisualizerTask(this, mode));
    }

    public final void exitSearchMode() {
        // Restores normal mode: both tags back to "menu", title, equalizer and tool row shown,
        // search views hidden.
        menuIcon.setTag("menu");
        menuIcon.setImageResource(R.drawable.ic_menu);
        searchIcon.setTag("menu");
        searchIcon.setImageResource(R.drawable.ic_search);
        pageTitleView.setVisibility(View.VISIBLE);
        searchText.setVisibility(View.GONE);
        searchRecycler.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        equalizerView.setVisibility(View.VISIBLE);
        searchRecycler.setAdapter(null);
        // The watcher is removed before the text is cleared below, so clearing the field does not
        // fire it.
        searchText.removeTextChangedListener(searchWatcher);
        mainContentToolLayout.setVisibility(View.VISIBLE);
        searchText.setText("");

        // Dropping the adapter makes the next updateSearchResults build a new one and reattach the
        // layout manager.
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        mainTopLayout.setBackgroundColor(Color.TRANSPARENT);
        MediaUtils.hideKeyboard(this);
    }

    // One Visualizer is kept per audio session id
    public final Visualizer getVisualizer(int sessionId) {
        Visualizer visualizer;
        // A session id seen before reuses its Visualizer, so repeated syncs for one session create
        // no extra instances; a new id adds an entry that onDestroy releases.
        if (visualizers.containsKey(sessionId)) {
            visualizer = visualizers.get(sessionId);

        } else {
            visualizer = new Visualizer(sessionId);
            visualizers.put(sessionId, visualizer);
        }
        return visualizer;
    }

    public final void enterSearchMode() {
        menuIcon.setTag("search");
        menuIcon.setImageResource(R.mipmap.ic_back_white);
        searchIcon.setTag("search");
        equalizerView.setVisibility(View.GONE);
        searchIcon.setImageResource(R.mipmap.ic_search_white);
        pageTitleView.setVisibility(View.GONE);
        searchText.setVisibility(View.VISIBLE);
        searchRecycler.setVisibility(View.VISIBLE);
        mainContentToolLayout.setVisibility(View.GONE);
        // The watcher added here is the same instance exitSearchMode removes; onSearch only enters
        // from the "menu" tag, so entering again requires leaving first.
        searchText.setOnEditorActionListener(new SearchEditorListener(this));
        mainTopLayout.setBackgroundColor(Color.BLACK);

        searchText.addTextChangedListener(searchWatcher);
    }
    /**
     * One shared watcher instance, so removeTextChangedListener in exitSearchMode matches the one
     * added.
     */
    public TextWatcher searchWatcher = new SearchTextWatcher(this);
    /**
     * Unlike exitSearchMode it stays in search mode; it only stops the query, hides the loading
     * overlay and clears the field.
     */
    public final void cancelSearch() {
        // 如果正在搜索，取消搜索
        if (searchDisposable != null) {
            if (!searchDisposable.isDisposed()) {
                searchDisposable.dispose();
            }

            searchDisposable = null;
        }

        setLoadingVisible(false);

        searchText.setText("");
        MediaUtils.hideKeyboard(this);
    }

    public final void startSearch(String query) {
        setLoadingVisible(true);
        MediaUtils.hideKeyboard(this);

        // The query is mapped by MainSearchFunction on an io thread; the result goes to
        // MainSongListConsumer and any error to MainErrorHandler on the main thread, and the
        // disposable is kept for cancelSearch.
        searchDisposable = Observable.just(query).map(new MainSearchFunction(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainSongListConsumer(this), new MainErrorHandler(this));
    }

    public void showOverflowMenu() {
        SongListSelectDialog dialog = new SongListSelectDialog(this);
        // The choice made in the dialog is handled by MainSonglistCallback.
        dialog.setCallback(new MainSonglistCallback(this));
        dialog.show();
    }

    public final void updateSearchResults() {
        if (searchRecycler != null) {
            searchRecycler.setVisibility(View.VISIBLE);
        }

        // The first call (adapter null) creates a MusicAdapter over musicList with a vertical
        // LinearLayoutManager; later calls pass the new list to setItems on the existing adapter.
        if (adapter == null) {
            adapter = new MusicAdapter(musicList);
            adapter.setListener(new MusicItemListener(this));

            LinearLayoutManager lm = new LinearLayoutManager(this);
            searchRecycler.setLayoutManager(lm);
            searchRecycler.setAdapter(adapter);

        } else {
            adapter.setItems(musicList);
        }
    }

    public final void checkFirstRun() {
        // Both flags default to true. The first onCreate clears parse_1 and shows nothing; the
        // second finds parse_1 false, clears parse_2 and shows RatingDialog; from the third on
        // both are false and nothing happens.
        boolean parse1 = PreferenceUtils.getBoolean(this, "parse_1", true);
        if (parse1) {
            PreferenceUtils.put(this, "parse_1", false);

        } else {
            boolean parse2 = PreferenceUtils.getBoolean(this, "parse_2", true);
            if (parse2) {
                PreferenceUtils.put(this, "parse_2", false);
                new RatingDialog(this).show();
            }
        }
    }
    public final void updateDownloadVisibility() {
        try {
            // Download rows show only when GoogleSignInHelper reports a signed-in account; a
            // NullPointerException is caught and leaves the rows not yet updated as they were.
            boolean show = GoogleSignInHelper.isSignedIn(this);
            downloadLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            downloadKeyLayout.setVisibility(show ? View.VISIBLE : View.GONE);

        } catch (NullPointerException err) {
        }
    }
    public final void updateMusicInfo() throws NullPointerException {
        // Does nothing when there is no current song.
        if (currentMusic != null) {
            titleView.setText(currentMusic.title);
            subtitleView.setText(currentMusic.author);
            // Writes the drawer header too; if those views were not bound this throws the
            // NullPointerException the method declares.
            navSongSubtitle.setText(currentMusic.author);
            navSongTitle.setText(currentMusic.title);

            // A missing picture is looked up from the album id and stored on the Music object, so
            // later calls reuse it.
            if (currentMusic.pic == null) {
                currentMusic.pic = MediaStoreHelper.getAlbumArt(getContentResolver(), currentMusic.albumId);
            }

            updateCoverImages();

            if(!isFavorite(currentMusic)){
                favoriteIcon.setImageResource(R.mipmap.ic_faverite_normal);
            }else{
                favoriteIcon.setImageResource(R.mipmap.ic_faverite_pressed);
            }

        }
    }

    /**
     * Returns the song it stores.
     */
    public static Music setCurrentMusic(MainActivity mainActivity, Music music) {
        mainActivity.currentMusic = music;

        return music;
    }

    public final boolean isFavorite(Music music){
        if(music==null)  return false ;
        // Reads the whole favorites list from PlayerDatabase on each call and compares ids with
        // equals; a null song, an empty list or no matching id gives false.
        List<Music> list=PlayerDatabase.getInstance().getMenuSongs(this, "0x0x0x0x0x0x0x0x");
        if(list.size()>0){
            for(int i=0;i<list.size();i++){
                if(list.get(i).id.equals(music.id)){
                  return true;
                }
            }
        }
         return false ;
    }


}
