// Stand-in for ExoPlayer's Cache: only the type.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
