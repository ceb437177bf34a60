// Stand-in for ExoPlayer's DashDownloadAction: only its deserializer.
package com.google.android.exoplayer2.source.dash.offline;

import com.google.android.exoplayer2.offline.DownloadAction;

public final class DashDownloadAction extends DownloadAction {

    public static final Deserializer DESERIALIZER = new Deserializer();
}
