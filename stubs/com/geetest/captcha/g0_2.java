/*
 * Stand-in for the captcha SDK's dialog, which no registry here serves: it only records whether it
 * shows and for which settings.
 */
package com.geetest.captcha;

public class g0_2 {
    public d_2 settings;
    public boolean showing;
}
