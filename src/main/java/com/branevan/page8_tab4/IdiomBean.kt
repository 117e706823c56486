package com.branevan.page8_tab4

/**
 * One entry of idiom.json: the idiom and its explanation.
 */
class IdiomBean {
    /**
     * Both start as empty strings, not null, until set.
     */
    var name: String = ""
    var info: String = ""
}
