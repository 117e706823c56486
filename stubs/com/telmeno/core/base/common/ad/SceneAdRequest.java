/*
 * Stand-in for the ad SDK's request of one ad position (see AdWorkerExt). Called members only.
 */
package com.telmeno.core.base.common.ad;

public class SceneAdRequest {
    private final String positionId;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
