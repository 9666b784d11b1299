package com.valterel.code;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppPrefs;
import unnamed.AppPrefs2;

/** Sets up the state a login leaves (the saved code and the content it stored), or none. */
public final class Session {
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
        AppPrefs2.prefs = null;
        AppPrefs2.init(ctx);
        AppPrefs2.liveChannels.clear();
        AppPrefs2.movies.clear();
        AppPrefs2.series.clear();
        AppPrefs2.watchHistory.clear();
        AppPrefs2.liveCache.clear();
        AppPrefs2.vodCache.clear();
        AppPrefs2.seriesCache.clear();
        AppPrefs2.firstLaunch = true;
        return ctx;
    }

    /** Signed in with a code: the content file as the login stored it, loaded by the app's own code. */
    public static Context signedIn() throws Exception {
        Context ctx = reset();
        AppPrefs2.prefs.edit().putString("code", "482913").commit();
        Files.write(new File(ctx.getFilesDir(), "content.json").toPath(), CONTENT.getBytes(StandardCharsets.UTF_8));
        if (!AppPrefs.hasSession(ctx)) throw new IllegalStateException("content not loaded");
        return ctx;
    }
}
