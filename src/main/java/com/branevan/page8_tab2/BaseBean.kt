/*
 * Holds one riddle's question, answer and explain text, each empty until set.
 */
package com.branevan.page8_tab2

open class BaseBean {
    var question = ""
    var answer = ""
    var explain = ""
}
