/* Part of the ad/account SDK stand-in (see adcore/core/SceneAdSdk): the privacy agreement's callback. */
package com.telmeno.core.privacyAgreement;

public interface PrivacyAgreementCallback {
    /** The user agreed. */
    void onAgree();

    /** A step of the agreement: 0 shown, 2 refused. */
    void onStep(int code);
}
