package com.lanlatix.frame.base

/**
 * Outcome of a call: [Success] with its data or [Failure] with an [AppError].
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>() {
        val value: T get() = data
    }

    data class Failure(val error: AppError) : Resource<Nothing>() {
        val exception: AppError get() = error
    }
}
