// Stand-in for ExoPlayer's TransferListener: only the type, passed on to the data source factories.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
