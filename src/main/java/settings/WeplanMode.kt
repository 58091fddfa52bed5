package settings

/** How the network data is shared */
enum class WeplanMode { OFF, ON }
