// Stand-in for the archive host, which cannot be had here: a small file server, written with the
// JDK's com.sun.net.httpserver, that serves the files of a folder at their paths on 127.0.0.1.
package stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.Executor

/**
 * The executor runs each answer; the default runs it on the server's own thread.
 */
class FileServer(root: File, executor: Executor? = null) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * What the download's host setting points at, e.g. "http://127.0.0.1:40123".
     */
    val address: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val file = File(root, exchange.requestURI.path)
            if (!file.isFile) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                // The JDK sets no Content-Length on an answer to HEAD unless it is set here.
                exchange.responseHeaders.set("Content-Length", file.length().toString())
                val head = exchange.requestMethod == "HEAD"
                // Range headers are ignored here, so every GET gets the whole file with status
                // 200, where an HTTP server honouring a range request answers 206 with only those
                // bytes.
                exchange.sendResponseHeaders(200, if (head) -1 else file.length())
                if (!head) file.inputStream().use { it.copyTo(exchange.responseBody) }
            }
            exchange.close()
        }
        server.executor = executor
        server.start()
    }

    fun stop() = server.stop(0)
}
