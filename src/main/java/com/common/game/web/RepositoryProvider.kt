package com.common.game.web

import com.common.game.data.repository.GameRepository

internal object RepositoryProvider : () -> GameRepository {
    override fun invoke(): GameRepository = GameRepository()
}
