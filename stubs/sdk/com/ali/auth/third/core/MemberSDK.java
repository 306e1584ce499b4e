/*
 * Plain stand-in for Alibaba's sign-in SDK, which no registry serves. It holds only what this app
 * calls.
 */
package com.ali.auth.third.core;

public class MemberSDK {
    public static void turnOnDebug() {
    }
}
