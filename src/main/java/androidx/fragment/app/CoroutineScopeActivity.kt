/*
 * Runs coroutines on the main dispatcher, bound to a Job that is created in onCreate and cancelled
 * in onDestroy, so work started here stops with the activity. coroutineContext reads the lateinit
 * job, so launching before onCreate throws.
 */
package androidx.fragment.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CoroutineScopeActivity : AppCompatActivity(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    lateinit var job: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    fun loadDataFromUI() = launch {
        // Produces the result on the IO dispatcher and awaits it back on main.
        val ioData = async(Dispatchers.IO) {
            ""
        }

        val anything = ioData.await()
    }
}
