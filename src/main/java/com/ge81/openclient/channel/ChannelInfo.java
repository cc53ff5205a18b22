package com.ge81.openclient.channel;

/**
 * The distribution channel this build is published on.
 */
public final class ChannelInfo {
    public static String getChannel() {
        return "google";
    }

    public static String getChannelName() {
        return "Google Play";
    }
}
