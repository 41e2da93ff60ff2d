/*
 * Holds a runtime-selectable environment (dev 1, pre 2, prod 3) that is backed by SharedPrefs and
 * cached in memory. Every public method first checks isEnvConfigurable(). Because that returns
 * false, each one returns false, null or -1 without touching storage. When the check passes,
 * configEnv stores the value and a configured flag, and getEnv and getEnvText load the stored
 * value on first use.
 */
package com.bralatec.lib_base.config

import com.bralatec.lib_base.store.SharedPrefs

object AppConfig {

    /**
     * true：系统提供api接口提供动态切换
     * false：编译时写死的常量
     */
    fun isEnvConfigurable(): Boolean {
        return false
    }
    /**
     * Caches the stored configured flag after the first read in isEnvConfigured; null means it has
     * not been read yet.
     */
    private var isEnvConfigurable : Boolean? = null

    /**
     * -1 means no valid environment is loaded. Any value that fails checkEnv makes the getters
     * fall back to reading storage.
     */
    private var env = -1

    fun isEnvConfigured() : Boolean {
        if (!isEnvConfigurable()) {
            return false
        }
        if (isEnvConfigurable != null) {
            return isEnvConfigurable!!
        }

        val configured = SharedPrefs.deserializePref("_app_env_config_", Boolean::class.java, false, false)
        isEnvConfigurable = configured

        return configured
    }

    fun getEnvText() : String? {
        if (!isEnvConfigurable()) {
            return null
        }

        if (checkEnv(env)) {
            return envToText(env)
        } else {
            val envFromDisk = SharedPrefs.deserializePref("_app_env_", Int::class.java, false, -1)
            if (checkEnv(envFromDisk)) {
                env = envFromDisk
                return envToText(env)
            }
        }

        return null
    }

    fun getEnv() : Int {
        if (!isEnvConfigurable()) {
            return -1
        }

        if (checkEnv(env)) {
            return env
        } else {
            val envFromDisk = SharedPrefs.deserializePref("_app_env_", Int::class.java, false, -1)
            if (checkEnv(envFromDisk)) {
                env = envFromDisk
                return env
            }
        }
        return -1
    }

    fun configEnv(env: Int) : Boolean {
        if (!isEnvConfigurable()) {
            return false
        }

        // A valid value is kept in memory and written together with the configured flag. An
        // invalid one, such as 4, only resets the cache to -1 and leaves storage as it was.
        return if (checkEnv(env)) {
            this.env = env
            SharedPrefs.serializePref("_app_env_", env, Int::class.java, false)
            SharedPrefs.serializePref("_app_env_config_", true, Boolean::class.java, false)
            true
        } else {
            this.env = -1
            false
        }
    }

    private fun checkEnv(env: Int) : Boolean {
        return env == ENV_DEV || env == ENV_PRE || env == ENV_PROD
    }

    private fun envToText(env: Int) : String? {
        return when (env) {
            ENV_PROD -> "prod"
            ENV_PRE -> "pre"
            ENV_DEV -> "dev"
            else -> null
        }
    }

    //正式环境
    const val ENV_PROD = 3

    //会前环境
    const val ENV_PRE = 2

    //开发环境
    const val ENV_DEV = 1
}
