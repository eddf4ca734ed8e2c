/*
 * Stand-in for the captcha SDK's result handler, which no registry here serves: it keeps the last
 * result.
 */
package com.geetest.captcha;

public class d0_2$b_2$a {
    public static String lastResult;

    public static void a(String result) {
        lastResult = result;
    }
}
