package com.common.game.data.model

/** The WeChat login answer: the app's access token for the signed-in user. */
class AuthResponse(
    val accessToken: String?
) : ResponseData()
