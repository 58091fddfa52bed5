package com.gmail.kamdroid3.routerAdmin19216811.macVendorLookup

/** Finds the maker of a network card from the first three bytes of its MAC address (mac_vendors.txt) */
class MacVendorLookUp {

    fun getVendor(mac: String): String {
        val prefix = mac.uppercase().replace('-', ':').take(8)
        return vendors[prefix] ?: "N/A"
    }

    companion object {
        private val vendors: Map<String, String> by lazy {
            MacVendorLookUp::class.java.getResourceAsStream("mac_vendors.txt")!!.bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() }.associate { it.substringBefore('\t') to it.substringAfter('\t') }
            }
        }
    }
}
