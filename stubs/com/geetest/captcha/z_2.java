/*
 * Stand-in for the captcha SDK's class that z_2.a updates, which no registry here serves: it keeps
 * the flag and the payload.
 */
package com.geetest.captcha;

public class z_2 {
    public boolean enabled;
    public String payload;

    public static void a(z_2 target, boolean enabled, String payload) {
        target.enabled = enabled;
        target.payload = payload;
    }
}
