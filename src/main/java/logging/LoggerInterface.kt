package logging

interface LoggerInterface {
    fun log(title: String, message: String)
}
