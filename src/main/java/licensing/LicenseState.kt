package licensing

data class LicenseState(val result: Boolean, val message: String)
