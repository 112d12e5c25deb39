/*
 * Another getter for the one lazily built, shared StorageService.
 */
package com.lanlatix.frame

fun getStorageService(): StorageService = storageService
