/*
 * Mutable text fields for a question, its answer and its explanation.
 */
package com.branevan.page8_tab3

open class BaseBean {
    var question = ""
    var answer = ""
    var explain = ""
}
