/* Part of the SDK support pages' stand-in (see ../SupportFunctions): the settings page's options (the page's JSON). */
package com.telmeno.core.support.functions.setting;

public class SettingBean {
}
