// Stand-in for ExoPlayer's DataSink: only the Factory type, named by CacheDataSourceFactory.
package com.google.android.exoplayer2.upstream;

public interface DataSink {

    interface Factory {
    }
}
