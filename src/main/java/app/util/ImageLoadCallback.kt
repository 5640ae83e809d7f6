package app.util

import android.graphics.drawable.Drawable
import app.adapters.ItemAdapter
import app.ui2.ImageLoadListener
import l3.f_2

class ImageLoadCallback(holder: ItemAdapter.ItemHolder?) : f_2<Drawable?> {
    val listener: ImageLoadListener? = holder

    override fun b() {
        listener?.onSuccess()
    }

    override fun a(resource: Drawable?) {
        listener?.onError()
    }
}
