// Stand-in for ExoPlayer's HlsDownloadAction: only its deserializer.
package com.google.android.exoplayer2.source.hls.offline;

import com.google.android.exoplayer2.offline.DownloadAction;

public final class HlsDownloadAction extends DownloadAction {

    public static final Deserializer DESERIALIZER = new Deserializer();
}
