/*
 * Stand-in for the captcha SDK's client class, which no registry here serves (its captcha server
 * can't be had either). It shows and dismisses the dialog and keeps the last result; nothing is
 * fetched and no captcha is solved.
 */
package com.geetest.captcha;

import android.content.Context;

public class e_2 {
    public static String lastResult;

    /** Shows the dialog for the settings. */
    public static void a(e_2 client, Context context, d_2 settings, g0_2 dialog) {
        dialog.settings = settings;
        dialog.showing = true;
    }

    /** Dismisses the dialog. */
    public static void a(g0_2 dialog) {
        dialog.showing = false;
    }

    /** Takes the captcha's result. */
    public static void a(String result) {
        lastResult = result;
    }
}
