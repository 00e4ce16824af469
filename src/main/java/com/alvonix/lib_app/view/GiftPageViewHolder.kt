package com.alvonix.lib_app.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a prebuilt gift page RecyclerView from giftPages directly; nothing is inflated.
 */
internal class GiftPageViewHolder(view: View) : RecyclerView.ViewHolder(view)
