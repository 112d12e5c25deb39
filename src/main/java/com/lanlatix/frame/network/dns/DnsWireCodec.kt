package com.lanlatix.frame.network.dns

import app.net.DnsRecord
import okio.Buffer
import okio.ByteString
import java.io.IOException
import java.net.InetAddress

/**
 * The DNS wire format (RFC 1035) of one DoH query and its answer: A (1) and AAAA (28) records.
 */
internal object DnsWireCodec {
    private const val TYPE_A = 1
    private const val TYPE_AAAA = 28
    private const val CLASS_IN = 1

    /** A query for [hostname] of [type], id 0 and recursion desired, as RFC 8484 asks. */
    fun encodeQuery(hostname: String, type: Int): ByteString = Buffer().apply {
        writeShort(0) // id
        writeShort(0x0100) // flags: recursion desired
        writeShort(1) // one question
        writeShort(0)
        writeShort(0)
        writeShort(0)
        hostname.trimEnd('.').split('.').forEach { label ->
            val bytes = label.toByteArray(Charsets.UTF_8)
            if (bytes.isEmpty() || bytes.size > 63) throw IOException("bad label in $hostname")
            writeByte(bytes.size)
            write(bytes)
        }
        writeByte(0)
        writeShort(type)
        writeShort(CLASS_IN)
    }.readByteString()

    /** The A and AAAA records of the answer; an error code in the header fails. */
    fun parseAnswers(hostname: String, bytes: ByteString): List<DnsRecord> {
        val buffer = Buffer().write(bytes)
        buffer.readShort() // id
        val flags = buffer.readShort().toInt() and 0xffff
        val rcode = flags and 0xf
        if (rcode == 3) throw java.net.UnknownHostException("$hostname: NXDOMAIN")
        if (rcode != 0) throw IOException("$hostname: DNS error code $rcode")
        val questions = buffer.readShort().toInt() and 0xffff
        val answers = buffer.readShort().toInt() and 0xffff
        buffer.readShort()
        buffer.readShort()
        repeat(questions) {
            skipName(buffer)
            buffer.readInt() // type and class
        }
        val records = ArrayList<DnsRecord>()
        repeat(answers) {
            skipName(buffer)
            val type = buffer.readShort().toInt() and 0xffff
            buffer.readShort() // class
            val ttl = buffer.readInt().toLong() and 0xffffffffL
            val length = buffer.readShort().toInt() and 0xffff
            if ((type == TYPE_A && length == 4) || (type == TYPE_AAAA && length == 16)) {
                records += DnsRecord(InetAddress.getByAddress(hostname, buffer.readByteArray(length.toLong())), type, ttl)
            } else {
                buffer.skip(length.toLong())
            }
        }
        return records
    }

    /** A name: labels up to a 0 byte, or a 2-byte pointer (top bits 11) that ends it. */
    private fun skipName(buffer: Buffer) {
        while (true) {
            val length = buffer.readByte().toInt() and 0xff
            when {
                length == 0 -> return
                length and 0xc0 == 0xc0 -> {
                    buffer.readByte()
                    return
                }
                else -> buffer.skip(length.toLong())
            }
        }
    }
}
