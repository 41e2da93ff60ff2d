/*
 * Process-wide registry of PlayerManager instances keyed by any module object the caller chooses;
 * a manager is created only when createNew is true.
 */
package com.bralatec.lib_player.cache

object PlayerManagerProvider {
    private val managers: MutableMap<Any, PlayerManager> = mutableMapOf()

    /**
     * Removal does not stop players; call releasePlayer on the returned manager to do that.
     */
    fun removePlayerManager(module: Any): PlayerManager? {
        return managers.remove(module)
    }

    fun getPlayerManager(module: Any): PlayerManager? {
        return getPlayerManager(module, false)
    }

    fun getPlayerManager(module: Any, createNew: Boolean): PlayerManager? {
        var manager = managers[module]

        if (manager == null && createNew) {
            manager = PlayerManager()
            managers[module] = manager
        }

        return manager
    }
}
