// Stand-in for ExoPlayer's SsDownloadAction: only its deserializer.
package com.google.android.exoplayer2.source.smoothstreaming.offline;

import com.google.android.exoplayer2.offline.DownloadAction;

public final class SsDownloadAction extends DownloadAction {

    public static final Deserializer DESERIALIZER = new Deserializer();
}
