/*
 * Stand-in for the captcha SDK's settings, which no registry here serves.
 */
package com.geetest.captcha;

public class d_2 {
}
