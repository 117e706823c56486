package com.base.channel

/** The app's base service, registered by AppCore.initCommonSDK. */
class BaseServiceImpl
