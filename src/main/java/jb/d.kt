package jb

import ib.e_2

interface d {

    fun a(youTubePlayer: e_2)

    fun b(youTubePlayer: e_2, videoId: String)

    fun j(youTubePlayer: e_2, error: ib.c_2)

    fun c(youTubePlayer: e_2)

    fun d(youTubePlayer: e_2, second: Float)

    fun f(youTubePlayer: e_2, state: ib.d)

    fun h(youTubePlayer: e_2, playbackQuality: ib.b_2)

    fun i(youTubePlayer: e_2, playbackRate: ib.a_2)

    fun e(youTubePlayer: e_2)

    fun g(youTubePlayer: e_2)

}
