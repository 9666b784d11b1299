package com.valterel.code;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.golden8k.iptv.R;

import org.json.JSONObject;

import java.net.URLEncoder;

import unnamed.AppPrefs;
import unnamed.CallbackAdapter;
import unnamed.LoginResult;
import unnamed.ResponseCache;

/**
 * The login, which is the app's purchase check: an access code (code mode) or a user name and
 * password (user mode) that the content backend accepts or refuses.
 */
public class LoginActivity extends Activity {
    public static final String[] USER_ENDPOINTS = {"login", "packages", "channels", "movies_cat", "series_cat", "series_list"};

    public final Handler handler = new Handler(Looper.getMainLooper());
    public EditText codeField;
    public EditText userField;
    public EditText passField;
    public Button signIn;
    public TextView status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.init(this);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFF101418);
        int pad = (int) (48 * dp);
        root.setPadding(pad, pad, pad, pad);
        root.addView(AppPrefs.makeTextView(this, getString(R.string.app_name), 28, true, 0xFFFFFFFF));
        codeField = field(root, R.string.login_code_hint, InputType.TYPE_CLASS_TEXT);
        userField = field(root, R.string.login_user_hint, InputType.TYPE_CLASS_TEXT);
        passField = field(root, R.string.login_pass_hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        signIn = new Button(this);
        signIn.setText(getString(R.string.login_btn));
        signIn.setOnClickListener(v -> signIn());
        root.addView(signIn);
        status = AppPrefs.makeTextView(this, "", 15, false, 0xFFFFB4A8);
        root.addView(status);
        setContentView(root);

        SharedPreferences sp = AppPrefs.prefs;
        codeField.setText(sp.getString("code", ""));
        userField.setText(sp.getString("user", ""));
        passField.setText(sp.getString("pass", ""));
        if (getIntent().getBooleanExtra("AUTO_LOGIN", false)
                && (!sp.getString("code", "").isEmpty() || !sp.getString("user", "").isEmpty())) {
            signIn();
        }
    }

    public EditText field(LinearLayout root, int hint, int type) {
        EditText e = new EditText(this);
        e.setHint(getString(hint));
        e.setSingleLine(true);
        e.setInputType(type);
        e.setTextColor(0xFFFFFFFF);
        e.setHintTextColor(0xFF8899AA);
        root.addView(e, new LinearLayout.LayoutParams((int) (420 * getResources().getDisplayMetrics().density), -2));
        return e;
    }

    /** Code mode unless a user name is typed; an empty field is refused before any request. */
    public void signIn() {
        String code = codeField.getText().toString().trim();
        String user = userField.getText().toString().trim();
        String pass = passField.getText().toString();
        if (user.isEmpty() ? code.isEmpty() : pass.isEmpty()) {
            status.setText(getString(R.string.login_empty));
            return;
        }
        signIn.setEnabled(false);
        status.setText(getString(R.string.login_progress, 0));
        new Thread(() -> {
            LoginResult result;
            try {
                result = user.isEmpty() ? AppPrefs.login(code, getFilesDir(), new CallbackAdapter(this, 11))
                        : loginUser(user, pass);
            } catch (Exception e) {
                result = new LoginResult();
                result.message = getString(R.string.diag_no_reply);
            }
            LoginResult done = result;
            handler.post(() -> finishSignIn(done, code, user, pass));
        }).start();
    }

    /** User mode: each endpoint's reply is kept in ResponseCache; the login reply decides. */
    public LoginResult loginUser(String user, String pass) throws Exception {
        String query = "?username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(pass, "UTF-8");
        LoginResult result = new LoginResult();
        for (String endpoint : USER_ENDPOINTS) {
            String reply = AppPrefs.httpGet(AppPrefs.backendUrl() + "/api/" + endpoint + query);
            ResponseCache.put(endpoint, reply);
            if (!endpoint.equals("login")) continue;
            if (reply == null) throw new java.io.IOException("no reply");
            JSONObject o = new JSONObject(reply);
            result.status = o.optInt("status");
            result.message = o.optString("msg", "");
            if (result.status != 200) return result;
            // Kept as code mode keeps it, so the session outlasts a restart.
            try (java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(getFilesDir(), "content.json"))) {
                out.write(reply.getBytes("UTF-8"));
            }
            AppPrefs.loadContent(o, getFilesDir(), result);
        }
        return result;
    }

    public void finishSignIn(LoginResult result, String code, String user, String pass) {
        if (isDestroyed()) return;
        signIn.setEnabled(true);
        if (result.status != 200) {
            status.setText(result.message.isEmpty() ? getString(R.string.diag_rejected) : result.message);
            return;
        }
        AppPrefs.prefs.edit().putString("code", user.isEmpty() ? code : "").putString("user", user)
                .putString("pass", user.isEmpty() ? "" : pass).apply();
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    public void showProgress(long bytes) {
        status.setText(getString(R.string.login_progress, (int) (bytes / 1024)));
    }
}
