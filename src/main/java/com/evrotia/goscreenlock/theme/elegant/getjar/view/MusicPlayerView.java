/*
 * Draws a play/pause button with previous and next buttons on either side, over a curve image. It
 * hands each click to MusicControlCenter's static player calls. After any click, scheduleUpdate
 * posts the shared UpdateTask one second later, and that task calls refreshPlayState and then
 * clears the scheduled flag. The flag and the single reused task keep at most one refresh pending.
 * The MusicControlCenter instance is set up in the constructor with this view as its listener, and
 * recycleResources releases it.
 */
package com.evrotia.goscreenlock.theme.elegant.getjar.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.elegant.getjar.R;
import com.evrotia.goscreenlock.theme.elegant.getjar.music.MusicControlCenter;
import com.evrotia.goscreenlock.theme.elegant.getjar.music.MusicStateListener;

public final class MusicPlayerView extends FrameLayout implements View.OnClickListener, MusicStateListener, Recyclable {

    private MusicControlCenter musicCenter;

    private ImageView           playButton;
    private ImageView           previousButton;

    private ImageView           nextButton;
    /**
     * Last known player state. Both places that set it read it from MusicControlCenter.isPlaying
     * rather than flipping the old value, and it picks the icon.
     */
    private boolean             playing    = false;

    /**
     * A Handler made with no arguments binds to the looper of the thread running the constructor,
     * so UpdateTask runs on that thread.
     */
    private Handler             handler;
    private UpdateTask          updateTask;
    /**
     * Package-private so UpdateTask can reset it after it has run. It is true while a refresh is
     * posted and not yet run.
     */
    boolean                     scheduled;

    public MusicPlayerView(Context context) {
        super(context);

        LayoutParams lp;
        int size;

        playButton = new ImageView(context);
        playButton.setImageResource(R.drawable.play);
        size = DimenUtil.scaleHeight(120);
        lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DimenUtil.scaleHeight(703);
        playButton.setOnClickListener(this);
        addView(playButton, lp);

        previousButton = new ImageView(context);
        previousButton.setImageResource(R.drawable.previous);
        size = DimenUtil.scaleHeight(40);
        lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DimenUtil.scaleHeight(751);
        // A right margin on a centred child moves it left, so the previous button sits 210 left of
        // centre and the next button 210 right of it.
        lp.rightMargin = DimenUtil.scaleWidth(210);
        previousButton.setOnClickListener(this);
        addView(previousButton, lp);

        nextButton = new ImageView(context);
        nextButton.setImageResource(R.drawable.next);
        // This reuses size from the previous button (40), so both side buttons are the same size.
        lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DimenUtil.scaleHeight(751);
        lp.leftMargin = DimenUtil.scaleWidth(210);
        nextButton.setOnClickListener(this);
        addView(nextButton, lp);

        ImageView bgView = new ImageView(context);
        bgView.setImageResource(R.drawable.musiccurve);
        int bgHeight = DimenUtil.scaleHeight(233);
        lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bgHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DimenUtil.scaleHeight(410);
        addView(bgView, lp);

        handler = new Handler();

        musicCenter = new MusicControlCenter();
        musicCenter.init(getContext());
        musicCenter.setListener(this);
        // The play button shows the player's real state from the start.
        refreshPlayState();
    }

    // refresh the play button once a second after a click, at most one pending refresh
    private void scheduleUpdate() {
        // Example: a click at 0 ms posts a refresh for 1000 ms. A second click at 500 ms finds
        // scheduled true and posts nothing. The single refresh at 1000 ms reflects both clicks.
        if (!scheduled) {
            scheduled = true;
            // The task is created once and reused, so repeated clicks do not allocate new
            // runnables.
            if (updateTask == null) {
                updateTask = new UpdateTask(this);
            }
            handler.postDelayed(updateTask, 1000);
        }
    }

    /**
     * Reads the real player state and matches the icon to it. It runs at start, and one second
     * after a click through UpdateTask.
     */
    public final void refreshPlayState() {
        playing = MusicControlCenter.isPlaying(getContext());
        playButton.setImageResource(playing ? R.drawable.pause : R.drawable.play);
    }

    @Override
    public final void onClick(View v) {
        if (v == previousButton) {
            MusicControlCenter.previous(getContext());
            scheduleUpdate();
        } else if (v == playButton) {
            // Reads the real state before acting, so a stale playing field cannot send pause to a
            // stopped player. The icon is swapped at once, and the delayed refresh replaces it if
            // the player did not follow.
            playing = MusicControlCenter.isPlaying(getContext());
            if (playing) {
                MusicControlCenter.pause(getContext());
                playButton.setImageResource(R.drawable.play);
            } else {
                MusicControlCenter.play(getContext());
                playButton.setImageResource(R.drawable.pause);
            }
            scheduleUpdate();
        } else if (v == nextButton) {
            MusicControlCenter.next(getContext());
            scheduleUpdate();
        }
    }

    @Override
    public final void recycleResources() {
        if (musicCenter != null) {
            musicCenter.release(getContext());
        }
    }
}
