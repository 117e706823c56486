/*
 * Stand-in for the ad SDK's ad-path bean (where an ad was asked from), which its service interfaces
 * take. No member of it is called.
 */
package com.telmeno.core.base.common.ad;

public class SceneAdPath {
}
