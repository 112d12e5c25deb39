package com.opensource.svgaplayer.datasource

/**
 * Hears a [DataSource]: each new result or progress step, its failure, its cancellation.
 */
abstract class DataSourceSubscriber<T> {
    abstract fun onProgressUpdate(dataSource: DataSource<T>)

    abstract fun onFailure(dataSource: DataSource<T>)

    abstract fun onCancellation(dataSource: DataSource<T>)
}
