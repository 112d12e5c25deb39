/*
 * Builds DNS answer messages by hand with okio and feeds them to DnsWireCodec.parseAnswers. It
 * checks that A and AAAA records are read with their ttl while other record types are skipped, and
 * that an NXDOMAIN reply throws UnknownHostException.
 */
package com.lanlatix.frame.network.dns

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.UnknownHostException

class DnsWireCodecTest {

    /** An answer to the query for a.example: the question, then [answers] records named by a pointer to it. */
    private fun answer(rcode: Int, vararg answers: Pair<Int, ByteArray>) = Buffer().apply {
        writeShort(0)
        // Response flags with recursion desired and available; the rcode fills the low four bits.
        writeShort(0x8180 or rcode)
        writeShort(1)
        writeShort(answers.size)
        writeShort(0)
        writeShort(0)
        // Drops the 12-byte header of an encoded query, leaving its question section to echo.
        write(DnsWireCodec.encodeQuery("a.example", 1).substring(12))
        answers.forEach { (type, data) ->
            writeShort(0xc00c) // pointer to the question's name
            writeShort(type)
            // Class IN, then a ttl of 300 seconds.
            writeShort(1)
            writeInt(300)
            writeShort(data.size)
            write(data)
        }
    }.readByteString()

    @Test
    fun `the A and AAAA records of an answer are read with their ttl, other records skipped`() {
        val records = DnsWireCodec.parseAnswers(
            "a.example",
            answer(0, 5 to byteArrayOf(1, 2), 1 to byteArrayOf(10, 0, 0, 7), 28 to ByteArray(16) { if (it == 15) 1 else 0 }),
        )
        // Java prints IPv6 addresses uncompressed, hence 0:0:0:0:0:0:0:1.
        assertEquals(listOf("10.0.0.7", "0:0:0:0:0:0:0:1"), records.map { it.address.hostAddress })
        assertEquals(300L, records.first().ttl)
    }

    @Test(expected = UnknownHostException::class)
    fun `NXDOMAIN fails the lookup`() {
        DnsWireCodec.parseAnswers("a.example", answer(3))
    }
}
