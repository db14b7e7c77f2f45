/*
 * Names the ad slots a screen can request; CONTENT is the only one.
 */
package com.ixlerel.dev728180.app984777.ads;

/** Where on a screen an ad is shown. */
public enum AdPlacements {
    CONTENT
}
