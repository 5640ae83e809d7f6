// Stand-in for the maker's rebrand library (com.rtx.rebrand), which is not published: it decrypts the
// DNS list that the app-config server sends. This stand-in and the config server of stubs/ share
// one plain scheme: the DNS text is Base64.
package com.rtx.rebrand.mXtrem

import android.util.Base64

object turutturuttrurttrurtrtrurtrtrurtrtrururtrtrurtrurtrtrtrrurtrtrtrurtrurtrurtrtrtrurtrurtrurtrtrtrurtrurtrurtrurururtrurtrurtrurtrtrtrurtrurtrurtrrururtruyrtrurtrurtrtrtrurtrurtrurtrurtrurtrurtrurtrurtrrurtru {
    fun decrypt(text: String?): String = String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
}
