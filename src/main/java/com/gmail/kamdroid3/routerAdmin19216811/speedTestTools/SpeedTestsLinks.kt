/*
 * Maps a size choice to an ordered list of download URLs for SpeedTestCoroutine, which tries them
 * in turn until one works. Every list holds the same nine URLs. Only the order changes, so files
 * of the chosen size come first. If the system property is set, each URL keeps its path but is
 * sent to that server.
 */
package com.gmail.kamdroid3.routerAdmin19216811.speedTestTools

import java.net.URI

/**
 * Hold Urls for diffecnt download data sizes.
 */
@Suppress("MemberVisibilityCanBePrivate")
class SpeedTestsLinks {

    /**
     * Only 0, 50 and 100 have their own order. Any other value, for example 25, gets the default
     * list.
     */
    fun getLinks(userLengthChoice: Int) = when (userLengthChoice) {
        0   -> defaultLinks()
        50  -> linksFor50Mb()
        100 -> linksFor100Mb()
        else -> defaultLinks()
    }.onServer()

    /** the same paths on the server named by the system property "speedtest.server" (e.g. http://127.0.0.1:8080), if set */
    private fun Array<String>.onServer(): Array<String> {
        val server = System.getProperty("speedtest.server") ?: return this
        // rawPath keeps percent-escapes and drops scheme, host and query. So the 5 MB image link
        // becomes the server plus /wikipedia/commons/2/2d/Snake_River_%285mb%29.jpg. Because each
        // path starts with a slash, a server value ending in a slash yields a double slash.
        return Array(size) { server + URI(this[it]).rawPath }
    }


    private fun defaultLinks(): Array<String> {
        return arrayOf(first_url_1_mb, second_url_1_mb, third_link_1_mb, fourth_link_1_mb,
                url_5_mb, url_5_mb_image, third_url_10_mb, fourth_url_10_mb, fifth_link_10_mb
        )
    }

    private fun linksFor50Mb(): Array<String> {
        return arrayOf(url_5_mb, url_5_mb_image, first_url_1_mb, second_url_1_mb, third_link_1_mb, fourth_link_1_mb,
                third_url_10_mb, fourth_url_10_mb, fifth_link_10_mb
        )
    }

    private fun linksFor100Mb(): Array<String> {
        return arrayOf(third_url_10_mb, fourth_url_10_mb, fifth_link_10_mb,
                url_5_mb, url_5_mb_image, first_url_1_mb, second_url_1_mb, third_link_1_mb, fourth_link_1_mb
        )
    }

    private companion object {

        const val first_url_1_mb = "http://www.ovh.net/files/1Mio.dat"
        const val second_url_1_mb = "http://speedtest.ftp.otenet.gr/files/test1Mb.db"
        const val third_link_1_mb = "http://ipv4.ikoula.testdebit.info/1M.iso"
        const val fourth_link_1_mb = "http://speedtest.tele2.net/1MB.zip"

        const val url_5_mb = "http://212.183.159.230/5MB.zip"
        const val url_5_mb_image = "https://upload.wikimedia.org/wikipedia/commons/2/2d/Snake_River_%285mb%29.jpg"

        const val third_url_10_mb = "http://speedtest.ftp.otenet.gr/files/test10Mb.db"
        const val fourth_url_10_mb = "http://www.ovh.net/files/10Mio.dat"
        const val fifth_link_10_mb = "http://speedtest.tele2.net/10MB.zip"

    }
}
