/*
 * Rewrites URLs whose path is /web/{project}/... into URLs on the same scheme and host, moving the
 * project from the path into a projectname query parameter. isWebUrl gates redirectUrl.
 * redirectUrl splits the path, picks a new path from the project name and the remaining resource,
 * rebuilds the URI and logs the result.
 */
package com.lanlatix.frame.cynerix.util

import android.net.Uri
import app.AppHolder

internal object WebUrlRedirectUtil {

    /**
     * 检查给定的 URL 是否是网页游戏地址
     * 比如：path 形如 /web/{项目名}/index.html 的地址
     */
    fun isWebUrl(url: String): Boolean {
        return try {
            // 1. 解析 URL，获取路径部分
            // 例如：path 部分形如 /web/{项目名}/index.html
            val path = Uri.parse(url).path.orEmpty()

            // 2. 定义网页游戏路径的正则表达式
            // 这个正则的意思是：
            // ^                表示从头开始匹配
            // /web/            表示必须是 /web/ 开头
            // [a-zA-Z0-9_-]+   表示游戏名称，只包含字母、数字、下划线和连字符，不包含斜杠
            // (?:/.*)?         表示可选的 / 后面跟着任何内容
            // $                表示到路径结束
            val pattern = Regex("^/web/[a-zA-Z0-9_-]+(?:/.*)?$")

            // 3. 检查路径是否匹配网页游戏的格式
            pattern.matches(path)
        } catch (e: Exception) {
            // 如果 URL 解析出错，返回 false
            false
        }
    }

    /**
     * 构建 redirectUrl
     */
    fun redirectUrl(originalUrl: String): String? {
        if (!isWebUrl(originalUrl)) {
            return null
        }
        return try {
            val uri = Uri.parse(originalUrl)

            // Empty segments are dropped, so doubled or trailing slashes vanish: /web/shop/ leaves
            // no resource path and redirects to /index.
            val pathSegments = uri.path.orEmpty()
                .split("/")
                .filter { it.isNotEmpty() } // 去掉空字符串

            val queryString = uri.encodedQuery

            if (pathSegments.size < 2 || pathSegments[0] != "web") {
                return null
            }

            val projectName = pathSegments[1]

            val resourcePath = if (pathSegments.size > 2) {
                pathSegments.drop(2).joinToString("/")
            } else {
                ""
            }
            val redirectPath = buildRedirectPath(projectName, resourcePath)
            val redirectQuery = buildQuery(projectName, queryString)

            // For path /web/shop/pages/a.html with query x=1, this builds path /pages/a.html and
            // query projectname=shop&x=1. Any fragment is not carried over.
            val redirectUrl = Uri.Builder()
                .scheme(uri.scheme)
                .encodedAuthority(uri.encodedAuthority)
                .path(redirectPath)
                .encodedQuery(redirectQuery)
                .build()
                .toString()

            AppHolder.getLogger().logDebug("WebUrlRedirectUtil", "Original URL: $originalUrl")
            AppHolder.getLogger().logDebug("WebUrlRedirectUtil", "Redirected URL: $redirectUrl")
            AppHolder.getLogger().logDebug("WebUrlRedirectUtil", "Query params: $redirectQuery")
            redirectUrl
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The prefix checks come first and ignore the resource path: any project starting with game
     * goes to the root, and one starting with wyak-auth goes to /index.
     */
    private fun buildRedirectPath(projectName: String, resourcePath: String): String {
        return when {
            projectName.startsWith("game") -> "/"

            projectName.startsWith("wyak-auth") -> "/index"

            resourcePath.isNotEmpty() -> "/$resourcePath"

            else -> "/index"
        }
    }

    /**
     * The incoming query stays in its already-encoded form and is appended after projectname,
     * which is encoded here to match.
     */
    private fun buildQuery(projectName: String, queryString: String?): String {
        val encodedProject = Uri.encode(projectName)

        val baseQuery = "projectname=$encodedProject"
        return if (!queryString.isNullOrEmpty()) {
            "$baseQuery&$queryString"
        } else {
            baseQuery
        }
    }
}
