/*
 * Collects HTTP-style headers as a flat list of alternating names and values, which build turns
 * into a HeaderSet and send wraps in a HeaderReport. The list exists only when the Int constructor
 * is used; set validates each pair through HeaderChecks before it is added.
 */
package net.selrelio

import gpx.GpxParser
import http.HeaderSet
import org.json.JSONObject
import text.RichTextUtils
import util.HeaderChecks

public class HeaderList {

    /**
     * Holds names at even indices and their values at the following odd index.
     */
    @JvmField
    var values: ArrayList<String>?

    public constructor(specialQueue: Int) {
        values = when (specialQueue) {
            // Only the network interceptor queue gets an initial capacity of 20, room for ten
            // pairs.
            QUEUE_NETWORK_INTERCEPTOR -> ArrayList(20)
            else -> ArrayList()
        }
    }

    public constructor() {
        values = null
    }

    /**
     * Does nothing when values is null or empty, and discards any exception thrown while
     * dispatching.
     */
    fun send(raw: String, backednr: JSONObject) {
        if (!GpxParser.isNullOrEmpty(values)) {
            // The report receives a copy, so later edits to values do not change what is sent.
            val headers = ArrayList<String>(values!!)
            val dispatcher = RichTextUtils.shared
            val report = HeaderReport(
                backednr,
                raw,
                headers
            )
            try {
                dispatcher.handlerFor(report).send(report)
            } catch (e: Throwable) {
                // Ошибки отправки игнорируются
            }
        }
    }

    fun set(name: String, value: String) {
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        HeaderChecks.addHeader(
            this,
            name,
            value
        )
    }

    fun build(): HeaderSet {
        return HeaderSet(values!!.toTypedArray())
    }

    companion object {

        internal const val QUEUE_NETWORK_INTERCEPTOR = 2
    }

    /**
     * The name comparison ignores case; after removing a pair, index i is checked again because
     * the next pair has shifted into it.
     */
    fun removeByName(queue: String) {
        var i = 0
        while (true) {
            if (i >= values!!.size) {
                return
            }
            if (queue.equals(values!![i], ignoreCase = true)) {
                values!!.removeAt(i)
                values!!.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }
}
