package com.telmeno.core.deviceActivate;

/** What a PrejudgeChecker checks (its fields are read by no code in the tree). */
public class PrejudgeNatureBean {
}
