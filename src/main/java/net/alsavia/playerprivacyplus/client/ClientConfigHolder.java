package net.alsavia.playerprivacyplus.client;

/**
 * Holds the latest server-side config state received via the playerprivacyplus:config
 * plugin-channel packet. All fields are nullable/volatile so first-read code can
 * distinguish "not yet received" from "received and set to false".
 */
public class ClientConfigHolder {

    /** null = not yet received; non-null = latest server value. */
    public static volatile Boolean hidePlayerList = null;

    /** null = not yet received; non-null = latest server value. */
    public static volatile Boolean hidePlayerListForOps = null;

    /** null = not yet received; non-null = server's disableInGameText value. */
    public static volatile Boolean disableInGameText = null;

    /** Whether the config has been requested from the server. */
    public static volatile boolean configRequested = false;
}
