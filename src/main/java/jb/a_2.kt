package jb

import ib.e_2

abstract class a_2 : d {

    override fun a(youTubePlayer: e_2) {
    }

    override fun b(youTubePlayer: e_2, videoId: String) {
    }

    final override fun c(youTubePlayer: e_2) {
    }

    final override fun h(
        youTubePlayer: e_2,
        playbackQuality: ib.b_2
    ) {
    }

    final override fun i(
        youTubePlayer: e_2,
        playbackRate: ib.a_2
    ) {
    }

    override fun f(youTubePlayer: e_2, state: ib.d) {
    }
    override fun j(youTubePlayer: e_2, error: ib.c_2) {
    }
    override fun d(youTubePlayer: e_2, second: Float) {
    }
    final override fun e(youTubePlayer: e_2) {
    }

    final override fun g(youTubePlayer: e_2) {
    }
}
