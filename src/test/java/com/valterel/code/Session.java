/*
 * Test fixture that puts the app's static state into a known form. reset() drops whatever an
 * earlier test left in AppPrefs, much as a new process would. signedIn() then stores a code and
 * writes CONTENT as the content file, and AppPrefs.hasSession loads it, so the lists the tests
 * check are built by the app's own code.
 */
package com.valterel.code;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppPrefs;

/** Sets up the state a login leaves (the saved code and the content it stored), or none. */
public final class Session {
    /**
     * Uses unquoted keys and single-quoted strings. It holds two live categories, three live
     * channels, one movie, and one series with two episodes. Channel 1's programme runs from 1000
     * to a far-off end, so it is always current.
     */
    public static final String CONTENT = "{status:200,base_url:'http://panel.golden8k.tv:8080',"
            + "subscription:{account:'acc1',server:'srv1',remaining:'30 days',expiry:'2027-01-15'},"
            + "live_categories:[{id:10,name:'News'},{id:11,name:'Sport'}],"
            + "movie_categories:[{id:20,name:'Action'}],series_categories:[{id:78,name:'Netflix'}],"
            + "live:[{id:1,category_id:10,name:'One',quality:'HD',info:'Now news',start:1000,end:99999999999},"
            + "{id:2,category_id:10,name:'Two'},{id:3,category_id:11,name:'Three'}],"
            + "movies:[{id:50,category_id:20,name:'Film',rating:'7.5'}],"
            + "series:[{id:70,category_id:78,name:'Show',episodes:[{id:701,name:'E1',info:''},{id:702,name:'E2',info:''}]}]}";

    /** Forgets every static of the app's session, as a new process would. */
    public static Context reset() {
        Context ctx = RuntimeEnvironment.getApplication();
        // prefs is nulled before init, so no instance left by an earlier test is kept.
        AppPrefs.prefs = null;
        AppPrefs.init(ctx);
        AppPrefs.liveChannels.clear();
        AppPrefs.movies.clear();
        AppPrefs.series.clear();
        AppPrefs.watchHistory.clear();
        AppPrefs.liveCache.clear();
        AppPrefs.vodCache.clear();
        AppPrefs.seriesCache.clear();
        // firstLaunch is set back to true, as it would be after a fresh start.
        AppPrefs.firstLaunch = true;
        return ctx;
    }

    /** Signed in with a code: the content file as the login stored it, loaded by the app's own code. */
    public static Context signedIn() throws Exception {
        Context ctx = reset();
        // commit() writes synchronously, so the code is stored before the content is loaded.
        AppPrefs.prefs.edit().putString("code", "482913").commit();
        Files.write(new File(ctx.getFilesDir(), "content.json").toPath(), CONTENT.getBytes(StandardCharsets.UTF_8));
        // Fails at once if the app does not accept the written file as a session, instead of
        // letting a later assertion fail for a less clear reason.
        if (!AppPrefs.hasSession(ctx)) throw new IllegalStateException("content not loaded");
        return ctx;
    }
}
