// Stand-in for ExoPlayer's NoOpCacheEvictor: an evictor that never evicts.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
}
