package jb

import android.view.View
import mb.i_2

interface b_2 {

    fun a(view: View, controller: i_2.a)

    fun b()
}
