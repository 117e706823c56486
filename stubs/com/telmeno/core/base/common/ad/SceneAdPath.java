/*
 * Stand-in for the ad SDK's ad-path bean (where an ad was asked from: its group and scene), which
 * its service interfaces take. Called members only.
 */
package com.telmeno.core.base.common.ad;

public class SceneAdPath {
    private final String group;
    private final String scene;

    public SceneAdPath(String group, String scene) {
        this.group = group;
        this.scene = scene;
    }
}
