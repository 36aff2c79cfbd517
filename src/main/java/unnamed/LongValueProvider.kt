package unnamed

/**
 * Declares a class implementing Continuation2 with Long as its type argument.
 */
class LongValueProvider : Continuation2<Long>
