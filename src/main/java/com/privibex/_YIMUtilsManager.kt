/*
 * Holds only a lazily created shared instance; the class declares no members.
 */
package com.privibex

class _YIMUtilsManager {

    companion object {
        val instance: _YIMUtilsManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            _YIMUtilsManager()
        }
    }

}
