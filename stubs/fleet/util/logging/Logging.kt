// Stand-in for the host IDE's logging: warnings always print; trace lines print when the JVM is
// started with -Dtrace.
package fleet.util.logging

import kotlin.reflect.KClass

class KLogger(private val name: String?) {
  fun trace(message: () -> Any?) {
    if (System.getProperty("trace") != null) println("TRACE $name: ${message()}")
  }

  fun warn(message: () -> Any?) = println("WARN $name: ${message()}")
}

object KLoggers {
  fun logger(owner: KClass<*>) = KLogger(owner.simpleName)
}
