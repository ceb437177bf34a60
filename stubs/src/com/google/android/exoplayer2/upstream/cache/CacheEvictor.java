// Stand-in for ExoPlayer's CacheEvictor: only the type, named by SimpleCache.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
