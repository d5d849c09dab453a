// Stand-in for the host IDE's reactive queries: a query is re-read after every change.
package fleet.kernel.rete

import com.jetbrains.rhizomedb.Db
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.byEntityType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/** The values that match now. */
class Query<T>(val read: () -> List<T>)

fun <T> query(f: () -> T): Query<T> = Query { listOf(f()) }

fun <T : Any> queryNotNull(f: () -> T?): Query<T> = Query { listOfNotNull(f()) }

fun <E : Entity> each(entityClass: KClass<E>): Query<E> = Query { byEntityType(entityClass) }

fun <T> Query<T>.filter(p: (T) -> Boolean): Query<T> = Query { read().filter(p) }

fun <T, R> Query<T>.map(f: (T) -> R): Query<R> = Query { read().map(f) }

fun <T> Query<T>.asValuesFlow(): Flow<T> =
  Db.version.map { read() }.distinctUntilChanged().transform { values -> values.forEach { emit(it) } }

suspend fun <T> Query<T>.collect(f: suspend (T) -> Unit) = asValuesFlow().collect { f(it) }

/** Runs [f] for each value while it matches, and cancels it when it stops matching. */
suspend fun <T> Query<T>.launchOnEach(f: suspend CoroutineScope.(T) -> Unit) = coroutineScope {
  val jobs = HashMap<T, Job>()
  Db.version.map { read().toSet() }.distinctUntilChanged().collect { values ->
    (jobs.keys - values).forEach { jobs.remove(it)!!.cancel() }
    (values - jobs.keys).forEach { value -> jobs[value] = launch { f(value) } }
  }
}
