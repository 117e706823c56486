/*
 * Stand-in for the account SDK's user bean, which its user callbacks hand on. No member of it is
 * called.
 */
package com.telmeno.core.base.common.account;

public class UserInfoBean {
}
