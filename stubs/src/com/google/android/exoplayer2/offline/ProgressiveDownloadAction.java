// Stand-in for ExoPlayer's ProgressiveDownloadAction: only its deserializer.
package com.google.android.exoplayer2.offline;

public final class ProgressiveDownloadAction extends DownloadAction {

    public static final Deserializer DESERIALIZER = new Deserializer();
}
