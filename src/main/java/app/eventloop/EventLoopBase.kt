package app.eventloop

/**
 * Base of the app's event loops.
 */
internal abstract class EventLoopBase
