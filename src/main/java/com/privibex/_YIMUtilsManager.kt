package com.privibex

/**
 * Has no members beyond the shared instance, which getInstance always returns.
 */
class _YIMUtilsManager {

    companion object {
        private val instance: _YIMUtilsManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMUtilsManager()
        }

        fun getInstance(): _YIMUtilsManager {
            return instance
        }
    }

}
