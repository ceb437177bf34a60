// Stand-in for ExoPlayer's DownloadAction: only the Deserializer type, named by its action type.
package com.google.android.exoplayer2.offline;

public abstract class DownloadAction {

    public static class Deserializer {

        public final String type;

        public Deserializer(String type) {
            this.type = type;
        }
    }
}
