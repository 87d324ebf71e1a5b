/*
 * Lists the songs of one artist named by the intent's "id" extra, under a gradient header and a
 * rounded cover picture. initViews binds the views and at once starts a Palette pass on the
 * placeholder. The launch intent then goes through onNewIntent, which sets the title and maps the
 * id to songs on an IO thread, with results handled on the main thread. setMusicList starts a
 * second Palette pass on the first song's picture, or on the placeholder again. drawGradient
 * reuses one lazily created bitmap, canvas and paint to paint the header.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.ArtistHeaderPaletteListener;
import app.ui.listeners.ArtistErrorHandler;
import app.ui.listeners.ArtistPaletteFallbackListener;
import app.ui.listeners.ArtistPaletteListener;
import app.ui.listeners.ArtistSearchFunction;
import app.ui.listeners.ArtistSongsConsumer;
import app.util.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

/**
 * 歌手
 */

public class ArtistContentsActivity extends BaseContentsActivity {

    public ImageView topImage;
    public ImageView coverImage;
    public TextView pageTitle;

    /**
     * Declares IllegalArgumentException because the createBitmap call inside drawGradient throws
     * it when topImage has zero width or height, as before layout.
     */
    public static void setGradientColors(ArtistContentsActivity activity, int start, int end) throws IllegalArgumentException {
        activity.drawGradient(start, end);
    }

    public void initViews() {
        topImage = findViewById(R.id.artist_content_topImg);
        coverImage = findViewById(R.id.artist_content_img);
        pageTitle = findViewById(R.id.artist_content_pageTitle);
        recyclerView = findViewById(R.id.artist_content_recyclerView);
        container = findViewById(R.id.loadingLayout);

        // This Palette pass runs as soon as the views are bound and does not depend on the song
        // list or on any later loadCover call.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_place);
        Palette.from(bmp).generate(new ArtistPaletteListener(this));
    }

    public void handleIntent() {
        Intent intent = getIntent();
        // Both first launch and reuse go through onNewIntent, and a missing intent ends the
        // screen.
        if (intent == null) {
            finish();
        } else {
            onNewIntent(intent);
        }
    }

    public final void loadCover(String path) {
        // The empty string stands for "no picture" and path must not be null. Only a real path
        // also loads the rounded cover into coverImage.
        if (path.length() == 0) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_place);
            Palette.from(bmp).generate(new ArtistPaletteFallbackListener(this));
        } else {
            Bitmap b = BitmapFactory.decodeFile(path);
            Palette.from(b).generate(new ArtistHeaderPaletteListener(this));
            ImageLoader.loadRoundedImage(this, coverImage, path, R.mipmap.ic_place);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_content);
        initViews();
        handleIntent();

    }

    @Override
    public void onDestroy() {

        // Detaching and clearing the adapter before super.onDestroy keeps the recycler view from
        // holding on to the song data after the activity ends.
        if(recyclerView != null){
            recyclerView.setAdapter(null);
        }
        if(adapter!=null){
            adapter.clear();
        }
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        if (title != null) {
            pageTitle.setText(title);
        }
        // A missing "id" extra gives null, which Observable.just in RxJava 2 rejects with a
        // NullPointerException.
        loadMusic(id);
    }

    public static void toggleLoading(ArtistContentsActivity activity, boolean visible) {
        activity.setContainerVisible(visible);
    }

    @Override
    public void setMusicList(ArrayList<Music> list) {
        super.setMusicList(list);
        // super stores the list first. An empty list, or a first song with null or empty pic,
        // picks the placeholder, so loadCover always gets a non-null path.
        if (list.size() == 0) {
            loadCover("");
        } else {
            Music music = list.get(0);
            if (music.pic == null || music.pic.length() == 0) {
                loadCover("");
            } else {
                loadCover(music.pic);
            }

        }
    }

    public void loadMusic(String id) {
       // Kept in the inherited disposable field. The lookup runs on Schedulers.io, and the song
       // consumer and error handler run on the main thread.
       disposable = Observable.just(id)
               .map(new ArtistSearchFunction(this))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ArtistSongsConsumer(this) , new ArtistErrorHandler(this));
    }

    public Paint paint;
    public Canvas canvas;
    public Bitmap gradientBitmap;

    public final void drawGradient(int start, int end) throws IllegalArgumentException {
        int[] colors = new int[]{start, end};  //颜色数组
        float[] position = new float[]{0.3f, 1f};
        // Created once with topImage's size at the first call and reused afterwards, so the view
        // must be measured before the first call and resizing is not tracked. ARGB_4444 uses two
        // bytes per pixel.
        if (gradientBitmap == null) {
            gradientBitmap = Bitmap.createBitmap(topImage.getWidth(), topImage.getHeight(), Bitmap.Config.ARGB_4444);
        }
        if (canvas == null) {
            canvas = new Canvas();
        }
        if (paint == null) {
            paint = new Paint();
        }
        canvas.setBitmap(gradientBitmap);
        //supply a clear bitmap
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The vertical gradient spans the full bitmap height. CLAMP holds the start colour above
        // the 0.3 stop, so on a 300 px header rows 0–90 are solid and rows 90–300 blend to the end
        // colour.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, gradientBitmap.getHeight(), colors, position, Shader.TileMode.CLAMP);
        paint.setShader(mLinearGradient);
        RectF r = new RectF(0, 0, gradientBitmap.getWidth(), gradientBitmap.getHeight());
        canvas.drawRect(r, paint);
        topImage.setImageBitmap(gradientBitmap);
    }
}
