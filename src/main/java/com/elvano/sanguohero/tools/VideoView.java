/*
 * Drives one MediaPlayer from the SurfaceView's lifecycle. The player is created with the view,
 * setVideo loads it and prepares it asynchronously, onPrepared starts it, and the surface
 * callbacks attach or detach the display. On completion the player is released and the field set
 * to null, so later surface callbacks skip it.
 */
package com.elvano.sanguohero.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video from an asset on a surface. Playback starts as soon as the video is prepared;
 * the listener hears when it ends, and the player is then released.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {
    /**
     * Live from construction until completion, then null.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    private VideoFinishListener mListener;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
    }

    /**
     * Offset and length limit reading to the asset's own bytes inside the package file;
     * MediaPlayer accepts a data source only in its idle state, so call this once.
     */
    public void setVideo(AssetFileDescriptor afd) throws IOException {
        mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        // Returns at once; onPrepared runs when the player is ready.
        mPlayer.prepareAsync();
    }

    public void setOnVideoFinishListener(VideoView.VideoFinishListener listener) {
        mListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts without waiting for the surface; if the surface is created later, surfaceCreated
        // attaches it.
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        // Cleared so the surface callbacks never touch a released player.
        mPlayer = null;
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detached because the surface is going away.
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }

    public interface VideoFinishListener {
        void onFinish();
    }
}
