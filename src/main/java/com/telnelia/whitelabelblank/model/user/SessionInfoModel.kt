package com.telnelia.whitelabelblank.model.user

/**
 * Представляет модель данных сессии пользователя
 *
 */
interface SessionInfoModel {
    /**
     * Получить фамилию пользователя
     *
     * @return фамилия пользователя
     */
    val lastName: String?

    /**
     * Пользователь авторизован в системе?
     *
     * @return пользователь авторизован в системе?
     */
    val isAuthorized: Boolean

    /**
     * Установить Токен сессии
     *
     * @param token токен сессии
     */
    fun setToken(token: String?)

    /**
     * Очистить данные сессии пользователя
     */
    fun clear()

    /**
     * Получить отчество пользователя
     *
     * @return отчество пользователя
     */
    val middleName: String?

    /**
     * Установить отчество пользователя
     *
     * @param middleName отчество пользователя
     */
    fun setMiddleName(middleName: String?)

    /**
     * Установить телефон пользователя
     *
     * @param phone телефон пользователя
     */
    fun setPhone(phone: String?)

    /**
     * Получить имя пользователя
     *
     * @return имя пользователя
     */
    val firstName: String?

    /**
     * Получить телефон пользователя
     *
     * @return телефон пользователя
     */
    val phone: String?

    /**
     * Установить города пользователя
     *
     * @param cityCode код города для сохранения
     */
    fun setCity(cityCode: String?)

    /**
     * Очистить данные о ФИО пользователя
     */
    fun clearNames()

    /**
     * Установить имя пользователя
     */
    fun setFirstName(name: String?)

    /**
     * Установить фамилию пользователя
     */
    fun setLastName(lastName: String?)

    /**
     * Получить код города пользователя
     * @return код города пользователя
     */
    val city: String?

    /**
     * Получить токен пользователя
     * @return токен пользователя
     */
    val token: String?
}
