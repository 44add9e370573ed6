package com.valdarix.fling.utils

import android.view.View
import io.github.hyuwah.draggableviewlib.DraggableView

/**
 * A floating overlay is shown and hidden through the draggable wrapper itself.
 */
fun <T : View> DraggableView<T>.asShowHideProxy() =
    ShowHideProxy(this, onShow = { it.show() }, onHide = { it.hide() })
