// Stand-in for the DownloadX library: downloads with OkHttp into savePath/saveName.
package zlc.season.downloadx

import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

fun CoroutineScope.download(url: String, saveName: String, savePath: String): DownloadTask =
    DownloadTask(this, url, File(savePath, saveName))

class DownloadTask(private val scope: CoroutineScope, private val url: String, private val file: File) {
    private val progress = MutableStateFlow(Progress(0, 0))
    // This stub only ever moves state from None to Succeed or Failed. The library's task also
    // passes through states such as Waiting and Downloading.
    private val state = MutableStateFlow<State>(State.None)

    fun progress(): Flow<Progress> = progress

    fun state(): Flow<State> = state

    /**
     * Runs on Dispatchers.IO in the task's scope; cancelling the scope stops the download.
     */
    fun start() {
        scope.launch(Dispatchers.IO) {
            try {
                // This fetches the whole file in one request, where the library can download in
                // ranges and resume a partial file.
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP ${response.code()}")
                    val total = body.contentLength()
                    file.parentFile?.mkdirs()
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var done = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                ensureActive()
                                output.write(buffer, 0, n)
                                done += n
                                progress.value = Progress(done, total)
                            }
                        }
                    }
                }
                state.value = State.Succeed
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.value = State.Failed(e)
            }
        }
    }
}

/**
 * totalSize is -1 while the server gives no length.
 */
class Progress(private val downloadSize: Long, private val totalSize: Long) {
    fun percent(): Double = if (totalSize <= 0) 0.0 else downloadSize * 100.0 / totalSize
}

sealed class State {
    object None : State()
    object Succeed : State()
    class Failed(val error: Throwable) : State()
}
