/*
 * Adds the two option texts, filled by Gson parsing, to the base fields.
 */
package com.branevan.page8_tab3

class QuestionsBean:BaseBean() {
    var option_A = ""
    var option_B = ""
}
