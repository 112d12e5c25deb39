/*
 * Builds runtime implementations of service interfaces with java.lang.reflect.Proxy. Each
 * interface call is turned into a ServiceMethod, parsed once per Method with the configured call
 * and converter factories and then cached. Calls declared on Object bypass parsing. The Builder
 * fills in default factories for any that are left unset.
 */
package app.network.proxy

import call.CallFactories.CallFactory
import call.DefaultCallFactory
import converter.ConverterFactories.ConverterFactory
import converter.DefaultConverters
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import method.ServiceMethod
import method.ServiceMethodParser

/**
 * 用于创建服务代理对象的工厂类
 */
class ServiceProxyFactory(
    val callFactory: CallFactory,
    val converterFactory: ConverterFactory
) {

    class Builder {
        var callFactory: CallFactory? = null
        var converterFactory: ConverterFactory? = null

        fun callFactory(callFactory: CallFactory) = this.also {
            this.callFactory = callFactory
        }

        fun converterFactory(converterFactory: ConverterFactory) = this.also {
            this.converterFactory = converterFactory
        }

        fun build(): ServiceProxyFactory {
            // Unset factories fall back to DefaultCallFactory.Factory and
            // DefaultConverters.Factory, so an empty Builder still builds a working factory.
            val cf = callFactory ?: DefaultCallFactory.Factory()
            val conf = converterFactory ?: DefaultConverters.Factory()
            return ServiceProxyFactory(cf, conf)
        }
    }

    /**
     * Shared by all proxies this factory creates, and keyed by reflected Method, so a given
     * interface method is parsed at most once per factory.
     */
    val methodCache = ConcurrentHashMap<Method, ServiceMethod<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T {
        return Proxy.newProxyInstance(
            service.classLoader, arrayOf<Class<*>>(service),
            object : InvocationHandler {
                override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? {
                    // If the method is a method from Object then defer to normal invocation.
                    return if (method.declaringClass === Any::class.java) {
                        method.invoke(this, *(args ?: emptyArray()))
                    } else loadServiceMethod<Any?>(method).invoke(args)
                }
            }) as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> loadServiceMethod(method: Method): ServiceMethod<T> {
        // Lock-free read first; the lock is taken only on a miss, and the lookup is repeated
        // inside it so two threads missing together parse the method once and share one instance.
        val result = methodCache[method]
        if (result != null) return result as ServiceMethod<T>

        synchronized(methodCache) {
            var result2 = methodCache[method]
            if (result2 == null) {
                result2 = ServiceMethodParser.parse<T>(callFactory, converterFactory, method)
                methodCache[method] = result2
            }
            return result2 as ServiceMethod<T>
        }
    }
}
