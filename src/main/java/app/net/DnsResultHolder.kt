/*
 * Pairs a one-shot latch with an atomic slot that holds a DNS lookup's success or failure.
 */
package app.net

import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * 持有 DNS 查询结果的容器，通过 CountDownLatch 等待结果
 */
class DnsResultHolder {
    val latch = CountDownLatch(1)
    val result = AtomicReference<Result<List<InetAddress>>>()
}
