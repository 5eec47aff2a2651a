package com.telnelia.whitelabelblank.model.user

import io.reactivex.Observable

/**
 * Представляет модель изменений сессии пользователя
 *
 */
interface SessionChangeSource {
    /**
     * Подписаться на изменения сессии пользователя
     *
     * @return подписка на изменения
     */
    fun observeChanges(): Observable<*>
}
