package com.bralatec.lib_base.vm

/** Request tag: the key a request's notifier is kept under. */
typealias Tag = Any

/** A request's arguments, handed back with its result. */
typealias Args = Any?

/** A request's result data (null when it failed). */
typealias Data = Any?

/** Loading title shown while a request runs. */
typealias Title = String

/** Whether the loading UI may be cancelled. */
typealias Cancelable = Boolean
