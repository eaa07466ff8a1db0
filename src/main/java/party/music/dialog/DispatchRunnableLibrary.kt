/*
 * A Runnable whose work is chosen by kind: kind 3 reads a cache file of logged events, parses it
 * into event names with attribute maps, deletes the file and then replays each event on the
 * EventLogReader given as payload, while every other kind casts payload to l0 and passes it to
 * l0.b.f. The payload must match its kind, or the cast throws ClassCastException.
 */
package party.music.dialog

// The kinds of the R8 bin DispatchRunnable that app code does not construct, moved out verbatim
// (lead decision on mixed bins): a library internal (Vungle's l0 runnable) and one unreached app
// kind (3, the event log reader eventlog.EventLogReader with eventfile.EventFileNames, which stand
// nowhere). This file stays out of the build.
import android.util.Log
import com.vungle.ads.l0
import eventfile.EventFileNames
import eventlog.EventLogReader
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class DispatchRunnableLibrary(
    val payload: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val reader = (payload as EventLogReader)
                val eventNames = mutableListOf<String>()
                val attrList = mutableListOf<Map<String, String>>()

                val context = reader.context
                if (context != null) {
                    val file = File(context.getExternalCacheDir().toString() + File.separator + EventFileNames.FILE_NAME)
                    var reader: BufferedReader? = null
                    try {
                        reader = BufferedReader(InputStreamReader(FileInputStream(file)))
                        // event starts empty, so the first "Event code: " line flushes nothing,
                        // and any "key: value" lines read before it end up in the first event's
                        // map.
                        var event: String? = ""
                        var attr = HashMap<String, String>()

                        // For the lines "Event code: open", "screen: home" and "Event code:
                        // close", the result is the names [open, close] with the maps
                        // [{screen=home}, {}].
                        var line = reader.readLine()
                        while (line != null) {
                            if (line.startsWith("Event code: ")) {
                                if (event!!.isNotEmpty()) {
                                    eventNames.add(event!!)
                                    attrList.add(attr)
                                    attr = HashMap()
                                }

                                event = line.substring("Event code: ".length)
                                line = reader.readLine()
                                continue
                            }

                            if (line.contains(": ")) {
                                // The limit of 2 keeps a value that itself contains ": " whole, so
                                // "url: a: b" gives the key "url" and the value "a: b".
                                val parts = line.split(": ".toRegex(), limit = 2)
                                attr[parts[0]] = parts[1]
                            }

                            line = reader.readLine()
                        }

                        // The last event has no later code line to flush it, so it is added here.
                        if (event!!.isNotEmpty()) {
                            eventNames.add(event!!)
                            attrList.add(attr)
                        }
                    } catch (e2: IOException) {
                        Log.e("FileUtils", "Error reading event from file", e2)
                    } finally {
                        try {
                            reader?.close()
                        } catch (e3: IOException) {
                            Log.e("FileUtils", "Error closing BufferedReader", e3)
                        }

                        // The file is deleted whether or not reading succeeded, so events that
                        // were not parsed are not read again.
                        if (file.exists() && !file.delete()) {
                            Log.e("FileUtils", "Error deleting file")
                        }
                    }
                }

                // Replay runs only after the file is closed and deleted; with a null context both
                // lists stay empty and onEvent is never called.
                for (index in eventNames.indices) {
                    reader.onEvent(eventNames[index], attrList[index])
                }
            }
            else -> {
                l0.b.f(payload as l0)
            }
        }
    }
}
