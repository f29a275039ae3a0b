package com.elvano.sanguohero.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.SurfaceView;

public class VideoView extends android.view.SurfaceView {
    public VideoView(Context context) { super(context); }
    public void setVideo(AssetFileDescriptor afd) {  }
    public void setOnVideoFinishListener(VideoView.VideoFinishListener listener) {  }
    public interface VideoFinishListener {
        void onFinish();
    }
}
