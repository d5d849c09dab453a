// Stand-in for the host IDE's kernel: transactions on the one store, reactive reads, sagas.
package fleet.kernel

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.Db
import fleet.kernel.plugins.PluginScope
import fleet.kernel.rete.asValuesFlow
import fleet.kernel.rete.query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

suspend fun <T> change(f: ChangeScope.() -> T): T = ChangeScope().f().also { Db.version.value++ }

fun <T> queryAsFlow(f: () -> T): Flow<T> = query(f).asValuesFlow()

fun PluginScope.saga(f: suspend CoroutineScope.() -> Unit): Job = launch(block = f)
