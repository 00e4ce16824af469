package app.host

import com.alvonix.wlheartspace.activity.MainActivity

/** The launcher that the app channel's handlers act on; MainActivity records itself here. */
object ActivityHolder {
    private var current: MainActivity? = null

    fun setActivity(activity: MainActivity) {
        current = activity
    }

    fun getActivity(): MainActivity = current ?: throw IllegalStateException("MainActivity has not started")
}
