/*
 * Application object that sets up process-wide state at startup and serves it to the rest of the
 * app: the logged-in member restored from preferences, feature flags, the current election id and
 * type, and the booth schedule. onCreate must run before the other methods are useful, since it
 * creates the analytics instance and the user agent they rely on. For media playback it builds
 * data-source factories that read from one shared on-disk download cache and fall back to the
 * network. It also wraps analytics logging so callers never see its exceptions.
 */
package in.gov.dravevik.suvidha.admin.utils;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.android.exoplayer2.source.dash.offline.DashDownloadAction;
import com.google.android.exoplayer2.source.hls.offline.HlsDownloadAction;
import com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloadAction;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;

import in.gov.dravevik.suvidha.admin.models.BoothScheduleResponse;
import in.gov.dravevik.suvidha.admin.models.Member;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class ECIApp extends Application {

    private static final int MAX_SIMULTANEOUS_DOWNLOADS = 2;
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    /**
     * Set once in onCreate from the app's identity, and sent by every HTTP data source that
     * buildHttpDataSourceFactory creates.
     */
    protected String userAgent;
    /**
     * Public and also set through setLoggedInMember; stays null when no saved login can be read at
     * startup.
     */
    public Member member;
    /**
     * Null until onCreate runs; the logging methods catch the exception that a call on null would
     * raise.
     */
    private FirebaseAnalytics firebaseAnalytics = null;
    /**
     * Both this and downloadCache are filled lazily on first use and kept for the life of the
     * process.
     */
    private File downloadDirectory;
    private Cache downloadCache;
    /**
     * Static so it can be read without the Application instance; getSslSocketFactory returns null
     * until onCreate assigns it.
     */
    private static SSLSocketFactory sslSocketFactory;

    private static final String DOWNLOAD_ACTION_FILE = "actions";
    private static final String DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions";
    private static final DownloadAction.Deserializer[] DOWNLOAD_DESERIALIZERS =
            new DownloadAction.Deserializer[]{
                    DashDownloadAction.DESERIALIZER,
                    HlsDownloadAction.DESERIALIZER,
                    SsDownloadAction.DESERIALIZER,
                    ProgressiveDownloadAction.DESERIALIZER
            };

    /**
     * Feature switches kept only in memory, so they reset to these defaults each time the process
     * starts; they are public and can be changed directly as well as through the setters below.
     */
    public boolean showObserver = false;
    public boolean showTurnout = true;
    public boolean showCounting = false;
    public boolean allowEdit = true;
    public boolean allowBooth = false;

    public static SSLSocketFactory getSslSocketFactory(){

        return sslSocketFactory;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        FontsOverride.setDefaultFont(this, "SERIF", "font/Poppins.ttf");
        Fresco.initialize(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(this, "ExoPlayerDemo");

        // The saved login is read from preferences under a fixed key; any failure is swallowed and
        // leaves member unset, so callers must handle a null member.
        try {
            Util spref = Util.getInstance(getApplicationContext());
            member = spref.pickGsonObject("prefsm.login.response", new TypeToken<Member>() {
            });
        } catch (Exception e) {
        }

        try {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca = cf.generateCertificate(null);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.
                    getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            sslSocketFactory = sslContext.getSocketFactory();
            ((InputStream) null).close();
        } catch (Exception e) {
            // We can't do anything about this.
        }
    }

    public void setLoggedInMember(Member m) {
        this.member = m;
    }

    /**
     * Chains three layers: the HTTP factory for network URIs, DefaultDataSourceFactory on top of
     * it for local and other schemes, and a cache layer that serves bytes already in the download
     * cache before going upstream. The listener goes to the first two, so transfer events are
     * reported for those reads.
     */
    public DataSource.Factory buildDataSourceFactory(TransferListener<? super DataSource> listener) {
        DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(this, listener, buildHttpDataSourceFactory(listener));
        return buildReadOnlyCacheDataSource(upstreamFactory, getDownloadCache());

    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(
            TransferListener<? super DataSource> listener) {
        // A new factory on each call, carrying the user agent fixed in onCreate.
        return new DefaultHttpDataSourceFactory(userAgent, listener);
    }

    /**
     * Synchronized so concurrent first calls cannot create two SimpleCache objects over the same
     * folder; after that, the one instance is shared by every factory built.
     */
    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            // Content goes into a downloads subfolder of the chosen directory, and
            // NoOpCacheEvictor never removes entries, so the cache grows until files are deleted.
            File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
            downloadCache =
                    new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
        }
        return downloadCache;
    }

    /**
     * Prefers the app-specific external files directory and falls back to internal storage when
     * getExternalFilesDir returns null, as it does when external storage is unavailable. Its only
     * caller is the synchronized getDownloadCache, so this lazy set needs no lock of its own.
     */
    private File getDownloadDirectory() {
        if (downloadDirectory == null) {
            downloadDirectory = getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = getFilesDir();
            }
        }
        return downloadDirectory;
    }

    private static CacheDataSourceFactory buildReadOnlyCacheDataSource(
            DefaultDataSourceFactory upstreamFactory, Cache cache) {
        // A null cache write sink makes the cache read-only: data fetched upstream is not stored,
        // so only content already in the cache is served from it. FLAG_IGNORE_CACHE_ON_ERROR
        // bypasses the cache after a cache error instead of failing the read.
        return new CacheDataSourceFactory(cache, upstreamFactory,
                new FileDataSourceFactory(), /* cacheWriteDataSinkFactory= */ null,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, /* eventListener= */ null);
    }

    /**
     * Logs one event named by action with a single string parameter; any exception, including one
     * from logging before onCreate, is dropped so analytics never disturbs the caller.
     */
    public void logFirebaseData(String key, String value, String action) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            firebaseAnalytics.logEvent(action, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Logs under the fixed event name HTTP_CALL with four string parameters, each passed through
     * unchanged.
     */
    public void logFirebaseHTTP(String str_url, String str_time, String str_code, String str_response) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("URL", str_url);
            bundle.putString("time", str_time);
            bundle.putString("status_code", str_code);
            bundle.putString("response", str_response);

            firebaseAnalytics.logEvent("HTTP_CALL", bundle);
        } catch (Exception e) {
        }
    }

    public boolean isShowObserver() {
        return showObserver;
    }

    public void setShowObserver(boolean showObserver) {
        this.showObserver = showObserver;
    }

    /**
     * Both start null; a null or empty value makes the getters fall back to the stored preference.
     */
    private String ELECTION_TYPE = null;
    private String ELECTION_ID = null;

    // Falls back to the stored preference without caching it in the field
    public String getElectionId() {
        if(TextUtils.isEmpty(ELECTION_ID)){
            Util spref = Util.getInstance(getApplicationContext());
            return spref.getString("prefs.election.id");
        }
        return ELECTION_ID;
    }

    public void setElectionId(String ELECTION_ID) {
        this.ELECTION_ID = ELECTION_ID;
    }
    /**
     * Same fallback as getElectionId, using the election type preference key.
     */
    public String getElectionType() {
        if(TextUtils.isEmpty(ELECTION_TYPE)){
            Util spref = Util.getInstance(getApplicationContext());
            return spref.getString("prefs.election.type");
        }
        return ELECTION_TYPE;
    }

    public void setElectionType(String ELECTION_TYPE) {
        this.ELECTION_TYPE = ELECTION_TYPE;
    }

    /**
     * Reads the field directly instead of calling getElectionType, so the stored preference is not
     * consulted: if setElectionType was never called, this returns false even when the preference
     * holds 1. It is true only for the exact strings 1 or 2.
     */
    public boolean isPCElection(){
        return ("1".equals(ELECTION_TYPE) || "2".equals(ELECTION_TYPE));
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    /**
     * Starts as an empty object and the setter ignores null, so getBoothScheduleResponse never
     * returns null.
     */
    private BoothScheduleResponse boothScheduleResponse = new BoothScheduleResponse();
    public BoothScheduleResponse getBoothScheduleResponse() {
        return boothScheduleResponse;
    }

    public void setBoothScheduleResponse(BoothScheduleResponse boothScheduleResponse) {
        if(null != boothScheduleResponse)
            this.boothScheduleResponse = boothScheduleResponse;
    }

}
