// Stand-in for libVLC's MediaPlayer (see README): keeps the state the app sets and reads, and decodes nothing; tracks are only those a caller gives it.
package org.videolan.libvlc;

import android.view.SurfaceView;

import org.videolan.libvlc.interfaces.IVLCVout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayer {
    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int Vout = 0x112;
        public static final int ESAdded = 0x114;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private static final class Vout implements IVLCVout {
        private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
        private boolean attached;
        private int width;
        private int height;

        @Override
        public void setVideoView(SurfaceView videoView) {
        }

        @Override
        public void attachViews() {
            // Fires the callbacks synchronously on every call, even when no view has been set.
            attached = true;
            for (Callback c : callbacks) c.onSurfacesCreated(this);
        }

        @Override
        public void detachViews() {
            attached = false;
            for (Callback c : callbacks) c.onSurfacesDestroyed(this);
        }


        @Override
        public void setWindowSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWindowWidth() {
            return width;
        }

        @Override
        public int getWindowHeight() {
            return height;
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

    }

    private final IVLCVout vout = new Vout();
    private EventListener listener;
    private Media media;
    private boolean playing;
    private long time;
    private long length = -1;
    private TrackDescription[] audioTracks;
    private TrackDescription[] spuTracks;
    private int audioTrack = -1;
    private int spuTrack = -1;
    private float scale;
    private String aspectRatio;

    public MediaPlayer(LibVLC libVLC) {
    }

    /**
     * Calls the listener at once on the caller's thread, while libVLC raises events
     * asynchronously.
     */
    private void send(int type) {
        if (listener != null) listener.onEvent(new Event(type));
    }

    private static boolean has(TrackDescription[] tracks, int id) {
        if (id == -1) return true;
        if (tracks != null) for (TrackDescription t : tracks) if (t.id == id) return true;
        return false;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    /**
     * Reports Playing at once, without the Opening and Buffering events libVLC sends first.
     */
    public void play() {
        playing = true;
        send(Event.Playing);
    }

    public void pause() {
        playing = false;
        send(Event.Paused);
    }

    public void stop() {
        playing = false;
        send(Event.Stopped);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return time;
    }

    /**
     * Only stores the value: unlike libVLC, nothing seeks, and time never advances or raises
     * TimeChanged.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public TrackDescription[] getAudioTracks() {
        return audioTracks;
    }

    public void setAudioTracks(TrackDescription[] tracks) {
        audioTracks = tracks;
        send(Event.ESAdded);
    }

    public TrackDescription[] getSpuTracks() {
        return spuTracks;
    }

    public void setSpuTracks(TrackDescription[] tracks) {
        spuTracks = tracks;
        send(Event.ESAdded);
    }



    public int getAudioTrack() {
        return audioTrack;
    }

    public boolean setAudioTrack(int id) {
        if (!has(audioTracks, id)) return false;
        audioTrack = id;
        return true;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public boolean setSpuTrack(int id) {
        if (!has(spuTracks, id)) return false;
        spuTrack = id;
        return true;
    }


    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void release() {
        listener = null;
        playing = false;
    }
}
