/*
 * A BaseBean that adds no members of its own.
 */
package com.branevan.page8_tab2

class AfterABreakBean: BaseBean()
