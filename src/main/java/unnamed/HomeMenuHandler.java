/*
 * Routes a row index chosen in the home screen's menus to the matching action on HomeActivity. In
 * mode 0 the index selects one of fourteen settings entries. Most of them build an AlertDialog,
 * restyle its buttons and hand the follow-up work to small callback objects that carry a mode
 * number. Any other mode treats index 0 as the font menu and every other index as the language
 * menu. The remote-control entry also starts the server, builds its dialog view in code and
 * registers a listener through a static weak reference.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.golden8k.iptv.R;
import com.valterel.code.HomeActivity;

import java.lang.ref.WeakReference;

/**
 * Ana ekranin menu/dialog geri caglari.
 *
 *  mode 0 = Ayarlar menusu
 *  diger  = Yazi boyu / Dil
 */
public final class HomeMenuHandler implements DialogChoiceCallback {
    public final int mode;
    public final HomeActivity activity;

    public HomeMenuHandler(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onMenuAction(int which) {
        HomeActivity act = activity;
        switch (mode) {
            case 0: // mode 0 = Ayarlar
                switch (which) {
                    case 0: // Abonelikler
                        // Each missing or empty subscription field is shown as a dash; the
                        // remaining-time field is tested only for emptiness.
                        String ea = (AppPrefs.subscriptionAccount != null && !AppPrefs.subscriptionAccount.isEmpty()) ? AppPrefs.subscriptionAccount : "-",
                            sa = (AppPrefs.subscriptionServer != null && !AppPrefs.subscriptionServer.isEmpty()) ? AppPrefs.subscriptionServer : "-";
                        String rem = AppPrefs.subscriptionRemaining.isEmpty() ? "-" : AppPrefs.subscriptionRemaining;
                        String exp = (AppPrefs.subscriptionExpiry != null && !AppPrefs.subscriptionExpiry.isEmpty()) ? AppPrefs.subscriptionExpiry : "-";
                        // Shown when the package lookup throws. Any exception is swallowed so the
                        // dialog still opens.
                        String version = "1.0.0";
                        try {
                            version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
                        } catch (Exception ignored) {
                        }
                        // The five values fill sub_info in this order: remaining, expiry, account,
                        // server, version.
                        AlertDialog dA = new AlertDialog.Builder(act)
                            .setTitle(act.getString(R.string.sub_title))
                            .setMessage(act.getString(R.string.sub_info,
                                rem, exp, ea, sa, version))
                            .setPositiveButton(act.getString(R.string.ok), null)
                            .show();
                        // Runs after show(), because an AlertDialog creates its buttons only once
                        // it is shown.
                        act.styleDialogButtons(dA);
                        break;
                    case 1: // Verileri Yenile
	                    act.reloadContent();
	                    break;
                    case 2: // Varsayilan siralama (kategori sec)
                        CharSequence[] ol = {act.getString(R.string.order_pick_live),
                            act.getString(R.string.order_pick_movies),
                            act.getString(R.string.order_pick_series)};
                        // Type codes line up with the three labels by index and go to
                        // SectionPickListener mode 15 together with the activity.
                        int[] oTypes = {0, 1, 2};
                        act.showOptionDialog(act.getString(R.string.order_pick_title),
                            ol, new SectionPickListener(15, act, oTypes));
                        break;
                    case 3: // Son izlenenleri temizle
                        // The clearing work runs only through the positive button's
                        // ExitClickListener: mode 2 here, 3 for favorites and 1 for the access
                        // code. The null negative listener just dismisses.
                        AlertDialog dD = new AlertDialog.Builder(act)
                            .setTitle(act.getString(R.string.clear_history_title))
                            .setMessage(act.getString(R.string.clear_history_msg))
                            .setPositiveButton(act.getString(R.string.clear), new ExitClickListener(act, 2))
                            .setNegativeButton(act.getString(R.string.cancel), null).show();
                        act.styleDialogButtons(dD);
                        break;
                    case 4: // Favorileri temizle
                        AlertDialog d = new AlertDialog.Builder(act)
                                .setTitle(act.getString(R.string.clear_fav_title))
                                .setMessage(act.getString(R.string.clear_fav_msg))
                                .setPositiveButton(act.getString(R.string.clear), new ExitClickListener(act, 3))
                                .setNegativeButton(act.getString(R.string.cancel), null).show();
                			act.styleDialogButtons(d);
                        break;
                    case 5: // Erisim kodunu degistir
                        AlertDialog d5 = new AlertDialog.Builder(act)
                                .setTitle(act.getString(R.string.change_code_title))
                                .setMessage(act.getString(R.string.change_code_msg))
                                .setPositiveButton(act.getString(R.string.change_code_btn), new ExitClickListener(act, 1))
                                .setNegativeButton(act.getString(R.string.cancel), null).show();
                			act.styleDialogButtons(d5);
                        break;
                    case 6: // Hakkinda
                        String ver = "1.0.0";
                        try {
                            ver = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
                        } catch (Exception ignored) {
                        }
                        AlertDialog dH = new AlertDialog.Builder(act)
                            .setTitle(act.getString(R.string.about_title))
                            .setMessage(act.getString(R.string.about_msg, ver))
                            .setPositiveButton(act.getString(R.string.ok), null)
                            .show();
                        act.styleDialogButtons(dH);
                        break;
                    case 7: // Baglanti tanilama
                        // Created and shown before the thread starts, so the worker gets a live
                        // dialog.
                        final AlertDialog dialog = new AlertDialog.Builder(act)
                                .setTitle(act.getString(R.string.diag_title))
                                .setMessage(act.getString(R.string.diag_running))
                                .setNegativeButton(act.getString(R.string.close), null).create();
                        dialog.show();
                		act.styleDialogButtons(dialog);
                        // The diagnostics runnable receives the dialog and runs on a new
                        // background thread, which keeps its work off the main thread.
                        new Thread(new PairDispatchRunnable(14, act, dialog)).start();
                        break;
                    case 8:
                        AppPrefs.showPinSettings(act);
                        break;
                    case 9: // Uygulama dili
                        act.showLanguageMenu();
                        break;
                    case 10: // Zayif internet modu
                        // Sec = 3 secenek (Otomatik/Acik/Kapali); aktifi isaretle.
                        final String[] netMs = {"auto", "on", "off"};
                        // Falls back to auto when preferences are missing or the key is unset.
                        String curNet = "auto";
                        final SharedPreferences spN = AppPrefs.prefs;
                        if (spN != null) curNet = spN.getString("net_mode", "auto");
                        final String[] netLabels = {act.getString(R.string.weaknet_auto),
                            act.getString(R.string.weaknet_on),
                            act.getString(R.string.weaknet_off)};
                        final CharSequence[] netNames = new CharSequence[3];
                        // Marks the active mode. For example, with net_mode set to on, only the
                        // second row gets the check prefix and the other rows get spaces in place
                        // of the mark.
                        for (int i = 0; i < 3; i++)
                            netNames[i] = (netMs[i].equals(curNet) ? "✓  " : "     ")
                                + netLabels[i];
                        // MultiTargetCallback mode 4 receives both the values and the labels, so
                        // the picked index maps back to auto, on or off.
                        act.showOptionDialog(act.getString(R.string.weaknet_title),
                            netNames, new MultiTargetCallback(act, 4, netMs, netLabels));
                        break;
                    case 11:
                        AppPrefs.showMoreOptions(act);
                        break;
                    case 12: // Uzak mobil kumanda dialogu
                        // Kumanda sunucusunu baslat; remote_on kapaliysa once ac.
                        final SharedPreferences remotePrefs = AppPrefs.prefs;
                        // If remote_on is already set, the server is started. Otherwise the flag
                        // is turned on first and then the server is started. With no preferences
                        // at all, neither happens.
                        if (remotePrefs != null && remotePrefs.getBoolean("remote_on", false))
                            RemoteControlServer.startServer();
                        else {
                            if (remotePrefs != null) {
                                remotePrefs.edit().putBoolean("remote_on", true).apply();
                                RemoteControlServer.startServer();
                            }
                        }
                        // All sizes are dp values scaled by density; at density 2.0 the padding is
                        // 44 px and the QR view is 380 px square.
                        final float dd = act.getResources().getDisplayMetrics().density;
                        final LinearLayout body = new LinearLayout(act);
                        body.setOrientation(LinearLayout.HORIZONTAL);
                        body.setGravity(Gravity.CENTER_VERTICAL);
                        final int pad = (int) (22 * dd);
                        body.setPadding(pad, pad, pad, pad);
                        GradientDrawable bg = new GradientDrawable();
                        // Near-opaque dark fill with rounded corners. The window's own background
                        // is made transparent after show() so that these corners show.
                        bg.setColor(0xF01A1A1E);
                        bg.setCornerRadius(18 * dd);
                        body.setBackground(bg);
                        final ImageView qr = new ImageView(act);
                        final int qrSize = (int) (190 * dd);
                        final LinearLayout.LayoutParams qlp = new LinearLayout.LayoutParams(qrSize, qrSize);
                        qlp.setMarginEnd(pad);
                        body.addView(qr, qlp);
                        final LinearLayout textCol = new LinearLayout(act);
                        textCol.setOrientation(LinearLayout.VERTICAL);
                        body.addView(textCol);
                        final TextView title = AppPrefs.makeTextView(act, "📱  "
                            + act.getString(R.string.remote_title), 20, true, 0xFFFFFFFF);
                        textCol.addView(title);
                        final TextView how = AppPrefs.makeTextView(act, act.getString(R.string.remote_how),
                            14, false, 0xFFB8C2CC);
                        how.setPadding(0, (int) (6 * dd), 0, (int) (10 * dd));
                        how.setMaxWidth((int) (380 * dd));
                        textCol.addView(how);
                        final TextView link = AppPrefs.makeTextView(act, "", 17, true, 0xFF7FB3FF);
                        textCol.addView(link);
                        final TextView code = AppPrefs.makeTextView(act, "", 34, true, 0xFFFFFFFF);
                        code.setLetterSpacing(0.3f);
                        code.setPadding(0, (int) (6 * dd), 0, (int) (4 * dd));
                        textCol.addView(code);
                        final TextView note = AppPrefs.makeTextView(act, "", 13, false, 0xFF9AA6B2);
                        textCol.addView(note);
                        // Created but not shown yet, so the off button can capture it before the
                        // dialog appears.
                        final android.app.Dialog dlg = new AlertDialog.Builder(act)
                            .setView(body).create();
                        final LinearLayout btns = new LinearLayout(act);
                        btns.setOrientation(LinearLayout.HORIZONTAL);
                        btns.setPadding(0, (int) (14 * dd), 0, 0);
                        textCol.addView(btns);
                        // One refresher fills the link, code, QR image and note views; the forget
                        // button reuses it through IndexedTask mode 3.
                        final RemoteControlDialogRefresh repaint = new RemoteControlDialogRefresh(link, act, code, qr, dd, note);
                        btns.addView(AppPrefs.makeButton(dd, act, new IndexedTask(repaint, 3),
                            act.getString(R.string.remote_forget)));
                        btns.addView(AppPrefs.makeButton(dd, act, new DialogTask(7, dlg, act), act.getString(R.string.remote_off)));
                        final RemoteDialogListener listener = new RemoteDialogListener(repaint, act);
                        // The holder keeps the listener only through a weak reference.
                        RemoteListenerHolder.listenerRef = new WeakReference<>(listener);
                        dlg.setOnDismissListener(new RemoteDialogDismissListener());
                        dlg.show();
                        // getWindow() is checked for null before the background is replaced.
                        if (dlg.getWindow() != null)
                            dlg.getWindow().setBackgroundDrawable(
                                new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                        // The refresher runs once right away and once more 300 ms later.
                        body.postDelayed(repaint, 300);
                        repaint.run();
                        // Queued on the first button, so it runs on a later main-thread pass after
                        // show() has returned.
                        btns.getChildAt(0).post(new ViewTask(btns, 1));
                        break;
                    case 13: // Yazi boyu
                        act.showFontMenu();
                        break;
                    default:
						break;
                }
                break;
            default: // Yazi boyu / Dil
	            // Outside mode 0, index 0 opens the font menu and every other index, negatives
	            // included, opens the language menu.
	            if (which == 0) act.showFontMenu();
	            else act.showLanguageMenu();
	            break;
		}
	}
}
