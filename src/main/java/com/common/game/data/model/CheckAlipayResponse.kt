/*
 * Adds a nullable bind flag to the inherited status fields.
 */
package com.common.game.data.model

class CheckAlipayResponse(
    val bind: Boolean?
) : ResponseData()
