// Stand-in for ExoPlayer's DownloadAction: only the Deserializer type.
package com.google.android.exoplayer2.offline;

public abstract class DownloadAction {

    public static class Deserializer {
    }
}
