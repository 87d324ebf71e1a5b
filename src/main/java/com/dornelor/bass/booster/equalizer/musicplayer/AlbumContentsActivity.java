/*
 * Lists the songs of one album named by the intent's "id" extra, under a header with a vertical
 * two-colour gradient backdrop and a rounded cover. The intent goes through onNewIntent on both
 * first launch and reuse, which sets the title and starts an RxJava lookup. The lookup maps the id
 * on an IO thread and delivers songs or an error on the main thread. When setMusicList receives
 * the songs, loadCover starts an asynchronous Palette pass on the first song's picture or on a
 * placeholder. drawGradient paints the header from two colours and reuses one bitmap, canvas and
 * paint across calls.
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

import app.ui.listeners.AlbumErrorHandler;
import app.ui.listeners.AlbumPaletteFallbackListener;
import app.ui.listeners.AlbumPaletteListener;
import app.ui.listeners.AlbumSearchFunction;
import app.ui.listeners.AlbumSongsConsumer;
import app.util.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

/**
 * 专辑
 */

public class AlbumContentsActivity extends BaseContentsActivity {

    public ImageView topImage;
    public ImageView coverImage;
    public TextView pageTitle;

    public static void toggleLoading(AlbumContentsActivity activity, boolean visible) {
        activity.setContainerVisible(visible);
    }

    public void initViews() {
        pageTitle = findViewById(R.id.album_content_pageTitle);
        recyclerView = findViewById(R.id.album_content_recyclerView);
        container = findViewById(R.id.loadingLayout);
        topImage = findViewById(R.id.album_content_topImg);
        coverImage = findViewById(R.id.album_content_img);
    }

    /**
     * Routing the launch intent through onNewIntent keeps first start and later reuse on one code
     * path, and a null intent ends the activity instead.
     */
    public void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            onNewIntent(intent);
        }
    }

    public final void loadCover(String path) {
        // path must be non-null, and the empty string selects the bundled placeholder, which gets
        // no cover image load.
        if (path.length() == 0) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_place);
            Palette.from(bmp).generate(new AlbumPaletteListener(this));
        } else {
            Bitmap b = BitmapFactory.decodeFile(path);
            // Palette generation runs asynchronously, so its listener receives the colours later,
            // while the cover view loads the file as a rounded image with the placeholder
            // resource.
            Palette.from(b).generate(new AlbumPaletteFallbackListener(this));
            ImageLoader.loadRoundedImage(this, coverImage, path, R.mipmap.ic_place);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_contents);
        initViews();

        handleIntent();
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter, clearing it and nulling the field before super.onDestroy keeps
        // the list view from holding on to the song data after the screen goes away.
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
        // id is null when the extra is missing, and RxJava 2's Observable.just rejects null with a
        // NullPointerException.
        loadMusic(id);
    }

    public static void setGradientColors(AlbumContentsActivity activity, int start, int end) {
        activity.drawGradient(start, end);
    }

    public Paint paint;
    public Canvas canvas;
    public Bitmap gradientBitmap;

    @Override
    public void setMusicList(ArrayList<Music> musicList) {
        super.setMusicList(musicList);
        // super runs first so the base class gets the list in every case, and both an empty list
        // and a first song with a null or empty pic fall back to the placeholder.
        if (musicList.size() == 0) {
            loadCover("");
        } else {
            Music music = musicList.get(0);
            if (music.pic == null || music.pic.length() == 0) {
                loadCover("");
            } else {
                loadCover(music.pic);
            }

        }

    }

    public void loadMusic(String id) {
        // The subscription is stored in the inherited disposable field, the map runs on
        // Schedulers.io, and both consumers run on the main thread, where views may be touched.
        disposable =  Observable.just(id)
                .map(new AlbumSearchFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlbumSongsConsumer(this) , new AlbumErrorHandler(this));

    }

    public final void drawGradient(int start, int end) {
        int[] colors = new int[]{start, end};  //颜色数组
        float[] position = new float[]{0.3f, 1f};
        // The bitmap is sized from topImage on the first call only. topImage must already be laid
        // out with a non-zero size, because createBitmap rejects zero, and later size changes are
        // not followed.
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
        // With stops at 0.3 and 1 and CLAMP, the top 30% stays in the start colour and the rest
        // blends to the end colour at the bottom. For a height of 200 px, rows 0–60 are solid and
        // rows 60–200 fade.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, gradientBitmap.getHeight(), colors, position, Shader.TileMode.CLAMP);
        paint.setShader(mLinearGradient);
        RectF r = new RectF(0, 0, gradientBitmap.getWidth(), gradientBitmap.getHeight());
        canvas.drawRect(r, paint);
        topImage.setImageBitmap(gradientBitmap);
    }
}
