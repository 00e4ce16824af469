/*
 * Holds a bare placeholder view that GiftPageAdapter returns for out-of-range view types.
 */
package com.alvonix.lib_app.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BlankViewHolder(view: View) : RecyclerView.ViewHolder(view)
