package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

/** An ad material that a Holder binds (its fields are read by no code in the tree). */
public class MaterialDto {
}
