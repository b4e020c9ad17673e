package com.cynorix.examonline.vimeo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynorix.examonline.vimeo.listeners.VimeoPlayerErrorListener;
import com.cynorix.examonline.vimeo.listeners.VimeoPlayerReadyListener;
import com.cynorix.examonline.vimeo.listeners.VimeoPlayerStateListener;
import com.cynorix.examonline.vimeo.listeners.VimeoPlayerTimeListener;
import com.cynorix.examonline.vimeo.listeners.VimeoPlayerVolumeListener;
import com.cynorix.examonline.vimeo.model.TextTrack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a Vimeo video in a WebView: the page embeds the Vimeo player for the video id and reports
 * ready, state, time, volume and errors back through the "JsBridge" JavaScript interface to the
 * added listeners. A "Full Screen" label over the player calls the full screen click listener.
 */
public class VimeoPlayerView extends FrameLayout {

    /**
     * Player settings handed on to VimeoPlayerActivity with the video.
     */
    public static class Options {
        /**
         * Player colour as the Vimeo page takes it: six hex digits without "#".
         */
        public String topicColor = "00adef";
        public boolean loop = false;
        /**
         * Width over height; the view takes its height from its width when the layout leaves the
         * height open.
         */
        public float aspectRatio1 = 16f / 9f;
    }

    public final Options defaultOptions = new Options();
    private final WebView webView;
    private final TextView lblFullScreen;
    private final List<VimeoPlayerReadyListener> readyListeners = new ArrayList<>();
    private final List<VimeoPlayerStateListener> stateListeners = new ArrayList<>();
    private final List<VimeoPlayerTimeListener> timeListeners = new ArrayList<>();
    private final List<VimeoPlayerErrorListener> errorListeners = new ArrayList<>();
    private final List<VimeoPlayerVolumeListener> volumeListeners = new ArrayList<>();
    private String videoId = "", hashKey = "", baseUrl = "https://vimeo.com";
    private float currentTimeSeconds = 0f;

    public VimeoPlayerView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public VimeoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setBackgroundColor(Color.BLACK);
        webView.addJavascriptInterface(new JsBridge(), "JsBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page counts; a failed image or script inside it does not.
                if (request.isForMainFrame()) {
                    for (VimeoPlayerReadyListener listener : readyListeners) {
                        listener.onInitFailed();
                    }
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        lblFullScreen = new TextView(context);
        lblFullScreen.setText("Full Screen");
        lblFullScreen.setTextColor(Color.WHITE);
        lblFullScreen.setBackgroundColor(Color.argb(128, 0, 0, 0));
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        lblFullScreen.setPadding(padding, padding / 2, padding, padding / 2);
        lblFullScreen.setVisibility(View.GONE);
        addView(lblFullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void initialize(boolean autoPlay, String videoId) {
        initialize(autoPlay, videoId, hashKey, baseUrl, 0f);
    }

    /**
     * Loads the player page for videoId. hashKey opens an unlisted video, baseUrl is the page
     * address the player sees (for videos limited to a domain) and startAt the second to start
     * from.
     */
    public void initialize(boolean autoPlay, String videoId, String hashKey, String baseUrl, float startAt) {
        this.videoId = videoId == null ? "" : videoId;
        this.hashKey = hashKey == null ? "" : hashKey;
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
        currentTimeSeconds = startAt;
        String src = "https://player.vimeo.com/video/" + this.videoId
                + "?autoplay=" + (autoPlay ? 1 : 0)
                + "&loop=" + (defaultOptions.loop ? 1 : 0)
                + "&color=" + getTopicColor()
                + (this.hashKey.isEmpty() ? "" : "&h=" + this.hashKey)
                + (startAt > 0 ? "#t=" + (int) startAt + "s" : "");
        String html = "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>html,body{margin:0;height:100%;background:#000;overflow:hidden}"
                + "iframe{position:absolute;width:100%;height:100%;border:0}</style>"
                + "<script src=\"https://player.vimeo.com/api/player.js\"></script></head><body>"
                + "<iframe id=\"player\" src=\"" + src + "\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe>"
                + "<script>"
                + "var player = new Vimeo.Player(document.getElementById('player'));"
                + "Promise.all([player.getVideoTitle(), player.getDuration(), player.getTextTracks()])"
                + ".then(function (v) { JsBridge.onReady(v[0], v[1], JSON.stringify(v[2])); })"
                + ".catch(function () { JsBridge.onInitFailed(); });"
                + "player.on('play', function (d) { JsBridge.onPlaying(d.seconds); });"
                + "player.on('pause', function (d) { JsBridge.onPaused(d.seconds); });"
                + "player.on('ended', function (d) { JsBridge.onEnded(d.seconds); });"
                + "player.on('timeupdate', function (d) { JsBridge.onTimeUpdate(d.seconds); });"
                + "player.on('volumechange', function (d) { JsBridge.onVolumeChange(d.volume); });"
                + "player.on('error', function (e) { JsBridge.onError(e.name, e.message, e.method); });"
                + "</script></body></html>";
        webView.loadDataWithBaseURL(this.baseUrl, html, "text/html", "utf-8", null);
    }

    public void setFullscreenVisibility(boolean visible) {
        lblFullScreen.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFullscreenClickListener(View.OnClickListener listener) {
        lblFullScreen.setOnClickListener(listener);
    }

    public void addReadyListener(VimeoPlayerReadyListener listener) {
        readyListeners.add(listener);
    }

    public void addStateListener(VimeoPlayerStateListener listener) {
        stateListeners.add(listener);
    }

    public void addTimeListener(VimeoPlayerTimeListener listener) {
        timeListeners.add(listener);
    }

    public void addErrorListener(VimeoPlayerErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addVolumeListener(VimeoPlayerVolumeListener listener) {
        volumeListeners.add(listener);
    }

    public String getVideoId() {
        return videoId;
    }

    public String getHashKey() {
        return hashKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Last position the page reported, or the start position until it reports one.
     */
    public float getCurrentTimeSeconds() {
        return currentTimeSeconds;
    }

    public String getTopicColor() {
        return defaultOptions.topicColor;
    }

    public boolean getLoop() {
        return defaultOptions.loop;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && defaultOptions.aspectRatio1 > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / defaultOptions.aspectRatio1);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the page, and with it the sound, once the screen holding the player is gone.
        webView.destroy();
    }

    /**
     * Called by the page's script on the WebView's own thread; every call is passed on to the
     * listeners on the main thread.
     */
    private class JsBridge {
        @JavascriptInterface
        public void onReady(String title, float duration, String textTracksJson) {
            List<TextTrack> tracks = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(textTracksJson);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject track = array.getJSONObject(i);
                    tracks.add(new TextTrack(track.optString("label"), track.optString("kind"), track.optString("language")));
                }
            } catch (JSONException e) {
                // A video without readable tracks is still ready; it is reported with none.
            }
            TextTrack[] textTracks = tracks.toArray(new TextTrack[0]);
            post(() -> {
                for (VimeoPlayerReadyListener listener : readyListeners) {
                    listener.onReady(title, duration, textTracks);
                }
            });
        }

        @JavascriptInterface
        public void onInitFailed() {
            post(() -> {
                for (VimeoPlayerReadyListener listener : readyListeners) {
                    listener.onInitFailed();
                }
            });
        }

        @JavascriptInterface
        public void onPlaying(float seconds) {
            post(() -> {
                for (VimeoPlayerStateListener listener : stateListeners) {
                    listener.onPlaying(seconds);
                }
            });
        }

        @JavascriptInterface
        public void onPaused(float seconds) {
            post(() -> {
                for (VimeoPlayerStateListener listener : stateListeners) {
                    listener.onPaused(seconds);
                }
            });
        }

        @JavascriptInterface
        public void onEnded(float seconds) {
            post(() -> {
                for (VimeoPlayerStateListener listener : stateListeners) {
                    listener.onEnded(seconds);
                }
            });
        }

        @JavascriptInterface
        public void onTimeUpdate(float seconds) {
            post(() -> {
                currentTimeSeconds = seconds;
                for (VimeoPlayerTimeListener listener : timeListeners) {
                    listener.onCurrentSecond(seconds);
                }
            });
        }

        @JavascriptInterface
        public void onVolumeChange(float volume) {
            post(() -> {
                for (VimeoPlayerVolumeListener listener : volumeListeners) {
                    listener.onVolumeChanged(volume);
                }
            });
        }

        @JavascriptInterface
        public void onError(String error, String message, String errorId) {
            post(() -> {
                for (VimeoPlayerErrorListener listener : errorListeners) {
                    listener.onError(error, message, errorId);
                }
            });
        }
    }
}
