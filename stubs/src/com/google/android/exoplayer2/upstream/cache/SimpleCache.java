// Stand-in for ExoPlayer's SimpleCache: takes a folder and an evictor; stores nothing.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache implements Cache {

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
    }
}
