package com.telmeno.core.adcore.ad.view.style;

/** The look an ad is shown in, handed to BaseAdShow (no code in the tree reads it). */
public class AdStyle {
}
