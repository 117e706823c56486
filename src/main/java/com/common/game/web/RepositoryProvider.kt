package com.common.game.web

import com.common.game.data.repository.AppRepository

internal object RepositoryProvider : () -> AppRepository {
    override fun invoke(): AppRepository = AppRepository()
}
