package com.telmeno.core.base.services;

import unnamed.ServiceHandle;

/**
 * The SDK's user service: whether its user has authorized Alipay.
 */
public interface IUserService extends ServiceHandle {

    boolean hasBindAliInfo();
}
