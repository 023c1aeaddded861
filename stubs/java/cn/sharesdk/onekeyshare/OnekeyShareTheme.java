/*
 * Plain stand-in for OnekeyShare's theme (cn.sharesdk.onekeyshare), not served: the look of the
 * platform list.
 */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
