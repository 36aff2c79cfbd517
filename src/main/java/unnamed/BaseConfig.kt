package unnamed

/** Base of a recogniser's settings (XunfeiRecognizer.RecognizerConfig). */
open class BaseConfig
